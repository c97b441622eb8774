package widgets

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.daldeno.devbox.core.ext.toast
import store.blindbox.data.SynthesisMapItem
import util.decimalFormat

/** Dialogs of the box machine screens. */
object DialogUtils {

    /**
     * Asks how to pay [total] (yuan) for the boxes [boxes] of [title]: Alipay, WeChat Pay or the
     * balance ([balanceText] labels that button). Each pay callback gets the red envelope to use, none ("")
     * here. Closing the dialog without choosing runs [onCancel].
     */
    fun showPayDialog(
        activity: Activity,
        total: Double,
        title: String,
        boxes: MutableList<Int>,
        onCancel: () -> Unit,
        onAliPay: (String?) -> Unit,
        onWechatPay: (String?) -> Unit,
        balanceText: String,
        onBalancePay: (String?) -> Unit
    ): MaterialDialog {
        var chosen = false
        return MaterialDialog(activity).show {
            title(text = title)
            message(text = "共${boxes.size}盒，合计 ￥${decimalFormat.format(total)}")
            positiveButton(text = balanceText) { chosen = true; onBalancePay("") }
            negativeButton(text = "支付宝") { chosen = true; onAliPay("") }
            neutralButton(text = "微信支付") { chosen = true; onWechatPay("") }
            onDismiss { if (!chosen) onCancel() }
        }
    }

    /** Shows what the award at [position] of the machine synthesises from, and how much of it the user has. */
    fun showSynthesisDialog(activity: Activity, items: List<SynthesisMapItem>, position: Int) {
        val item = items.getOrNull(position)
        if (item == null) {
            activity.toast("暂无合成信息")
            return
        }
        MaterialDialog(activity).show {
            title(text = item.goodsObj.title)
            message(text = "集齐${item.synthesisConsumeCount}件可合成，已有${item.materialCount}件")
            positiveButton(text = "知道了")
        }
    }
}
