/*
 * Shows the recharge screen, with the balance in the title, a two-column grid of pay items and a
 * list of payment methods. The pay configuration is taken from UserObject.payConfigInfo when it is
 * cached. Otherwise it is fetched from PayConfigApi behind a loading dialog, and it is cached only
 * when it has payment methods. getPayConfig runs from onSetupActivity and again on each onRestart,
 * and setPayConfigData rebuilds both adapters every time. A sticky String event "payItems" reads
 * the pay items adapter's selected item, so it relies on setPayConfigData having created that
 * adapter.
 */
package store.blindbox.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.toast
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.PayMentMethod
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.adapter.home.PayItemsAdapter
import store.blindbox.ui.adapter.home.PaymentMethodAdapter
import store.blindbox.ui.ObservableWrapper
import app.ui.ColorDividerDecoration
import databinding.ActivityChargeBinding
import app.api.ApiFactory
import api.PayConfigApi
import util.amountFormat
import util.formatAmount

class ChargeActivity : BaseActivity() {
    private var paymentMethodAdapter: PaymentMethodAdapter? = null
    /**
     * NONE skips locking, so bind should only be touched from the main thread.
     */
    override val bind: ActivityChargeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChargeBinding.inflate(layoutInflater)
    }
    private var payItemsAdapter: PayItemsAdapter? = null
    /**
     * Reloads the pay lists on return to the screen; with a cached config no request is made.
     */
    override fun onRestart() {
        super.onRestart()
        getPayConfig()
    }
    private fun getPayConfig() {
        // A cached config skips the network call and goes straight to setPayConfigData.
        if (UserObject.payConfigInfo == null) {
            loadingDialog.show()
            val disposable = ObservableWrapper.wrap(ApiFactory.create(PayConfigApi::class.java).getPayConfig())
                .compose(ioSingle())
                .subscribe({
                    loadingDialog.dismiss()
                    // A null response or one with no payment methods is shown as a contact-us
                    // toast and is not cached, so the next onRestart requests it again.
                    if (it != null && !it.payMethods.isNullOrEmpty()) {
                        UserObject.payConfigInfo = it
                        setPayConfigData(it)
                    } else {
                        val mess = getString(R.string.str_contact_us)
                        toast(mess)
                    }
                }, defaultErrorConsumer { loadingDialog.dismiss() })
            // The subscription is kept with the activity's other disposables.
            disposables.add(disposable)
        } else {
            setPayConfigData(UserObject.payConfigInfo)
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        bind.titleBar.titleText.text =
            resources.getString(R.string.balance) + formatAmount(UserObject.user?.fireCoinBalance!! / 100F)
        bind.titleBar.titleRight.visibility = View.VISIBLE
        (bind.titleBar.titleRight as ImageButton).setImageResource(R.drawable.ic_question2)
        //交易记录
        bind.titleBar.titleRight.setOnClickListener {
            // The web view is given the key "webUrl" and reads the target from it.
            val bundle = bundleOf("webUrl" to "dispordRecord")
            val intent = Intent(this, BaseWebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        bind.titleBar.titleBack.setOnClickListener {
            finish()
        }
        getPayConfig()
    }

    private fun setPayConfigData(info: PayMentMethod?) {
        if (info == null) return
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        bind.rvPayItems.layoutManager = gridLayoutManager
        val payAdapter = PayItemsAdapter()
        payItemsAdapter = payAdapter
        payAdapter.setNewInstance(info.payItems.toMutableList())
        // Marks position 0 on the new adapter so a default pay item is chosen before any tap.
        payAdapter.onItemClick(0)
        payAdapter.addChildClickViewIds(R.id.items_llt)
        // Taps on an item's items_llt view move the selection to that position.
        payAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.items_llt) {
                val item = adapter as PayItemsAdapter
                item.onItemClick(position)
            }
        }
        bind.rvPayItems.adapter = payAdapter

        bind.rvPayMethods.let {
            // With no payment methods the list is left as it was, including any adapter from an
            // earlier call.
            if (info.payMethods.isNullOrEmpty()) return@let
            it.layoutManager = LinearLayoutManager(it.context)
            // setPayConfigData runs again on each restart, so the divider is added only once;
            // otherwise the 15dp transparent gaps would pile up.
            if (it.itemDecorationCount == 0) it.addItemDecoration(ColorDividerDecoration(15.toPx().roundToInt(), ColorDrawable(Color.TRANSPARENT)))

            val adapter = PaymentMethodAdapter()
            paymentMethodAdapter = adapter
            adapter.setNewInstance(info.payMethods.toMutableList())
            adapter.addChildClickViewIds(
                R.id.pay_llt
            )
            adapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.pay_llt) {
                    val item = adapter as PaymentMethodAdapter
                    item.onGoodsClick(position)
                }
            }

            it.adapter = adapter
        }
    }

    /**
     * Because the subscription is sticky, the last String posted before registration is also
     * delivered when registerEventBus runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshChooseEvent(code: String) {
        // Empty codes are ignored, and "payItems" is the only code handled.
        if (TextUtils.isEmpty(code)) return
        if (code == "payItems") {
            // cash is divided by 100, so 1999 becomes 19.99 and is shown after the user's currency
            // mark.
            val amount = payItemsAdapter?.selectItem!!.cash / 100f
            // Formatting failures leave the amount as null
            val formatted = try {
                amountFormat.format(amount.toDouble())
            } catch (e: Exception) {
                null
            }
            bind.tvPayAmount.text = UserObject.user?.currencyMark + formatted
        }
    }
}
