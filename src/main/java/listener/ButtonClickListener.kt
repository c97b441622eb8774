package listener

import android.view.View
import store.blindbox.mvp.BoxRtPresenter
import store.blindbox.net.request.CreateOrder
import store.blindbox.ui.box.NrtBoxActivity
import widgets.DialogUtils

/**
 * The period box screen's buttons, by [op]: 0 draws (locks) a random box, 1 scrolls to the
 * purchase records, 2 pays for the unpaid boxes, 3 goes back, 4 shows the awards and their odds.
 */
class ButtonClickListener(private val activity: NrtBoxActivity, private val op: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (op) {
            0 -> activity.presenter.lockRtBoxes(
                activity.getGameObjectId(), activity.gameInfo.displayId, activity.getMachineObjectId(),
                activity.getGameObjectId(), null
            )
            1 -> activity.bind.bottomSheet.smoothScrollTo(0, activity.bind.rvBoxes.top)
            2 -> checkout()
            3 -> activity.finish()
            else -> activity.showAwardDialog()
        }
    }

    /** Offers the ways to pay for the boxes not paid yet; the chosen one creates the order. */
    private fun checkout() {
        val boxes = activity.selectAdapter.data.filter { !it.lockedByMe }.map { it.seqIndex }.toMutableList()
        if (boxes.isEmpty()) return
        val machine = activity.machine
        fun order(payway: Int, redEnvelopId: String?) = activity.presenter.createOrder(
            CreateOrder(
                activity.getGameObjectId(), machine.objectId, machine.ChooseBoxMode, boxes.size, boxes, "",
                payway, redEnvelopId
            )
        )
        activity.payDialog = DialogUtils.showPayDialog(
            activity, machine.ticketPrice / 100.0 * boxes.size, machine.title, boxes, {},
            { order(BoxRtPresenter.PAYWAY_ALI, it) },
            { order(BoxRtPresenter.PAYWAY_WECHAT, it) },
            "余额支付",
            { order(BoxRtPresenter.PAYWAY_BALANCE, it) }
        )
    }
}
