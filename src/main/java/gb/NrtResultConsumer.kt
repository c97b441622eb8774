package gb

import io.reactivex.functions.Consumer
import store.blindbox.mvp.BoxNrtPresenter
import store.blindbox.net.request.CheckOrder
import store.blindbox.net.response.LockedBox
import store.blindbox.net.response.PayInfo

/**
 * Results of the period machine's requests, by [tag]: 0 the order check, 1 a locked box, 2 the
 * game's boxes, 3 and 4 a created order.
 */
class NrtResultConsumer(val presenter: BoxNrtPresenter, val tag: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        val view = presenter.view ?: return
        when (tag) {
            // Not paid yet: asks again a little later, for as long as the screen is open.
            0 -> if ((result as CheckOrder).isPayed) view.onPurchaseSuccess() else presenter.waitOrderResult(POLL_MS)
            1 -> view.onBoxLocked(result as LockedBox)
            3, 4 -> {
                val info = result as PayInfo
                presenter.pendingOrderId = info.objectId
                when {
                    info.Status == PAID -> view.onPurchaseSuccess()
                    info.ALIPayInfo.isNotEmpty() -> view.onAliPayInfo(info)
                    else -> view.onWxPayInfo(info)
                }
            }
        }
    }

    companion object {
        const val POLL_MS = 2000L

        /** PayInfo.Status of an order already paid, as a balance payment is at once. */
        const val PAID = 1
    }
}
