/*
 * Sends each real-time request result to the presenter's view, chosen by tag. It reuses the period
 * consumer's poll delay and paid status, so both machines follow one polling and payment rule.
 */
package gb

import io.reactivex.functions.Consumer
import store.blindbox.mvp.BoxRtPresenter
import store.blindbox.net.request.CheckOrder
import store.blindbox.net.response.GameIdList
import store.blindbox.net.response.PayInfo

/**
 * Results of the real-time machine's requests, by [tag]: 0 the order check, 1 locked boxes, 2 the
 * machine's boxes, 3 and 4 a created order.
 */
class RtResultConsumer(val presenter: BoxRtPresenter, val tag: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        // Once the screen is closed there is no view, so the result is dropped and the polling
        // chain stops here.
        val view = presenter.view ?: return
        when (tag) {
            0 -> if ((result as CheckOrder).isPayed) view.onPaySucceeded() else presenter.waitOrderResult(NrtResultConsumer.POLL_MS)
            1 -> view.onGameIdsLoaded(result as GameIdList)
            3, 4 -> {
                val info = result as PayInfo
                presenter.pendingOrderId = info.objectId
                when {
                    // A paid status is checked before any pay info, so a balance payment ends the
                    // purchase at once.
                    info.Status == NrtResultConsumer.PAID -> view.onPaySucceeded()
                    info.ALIPayInfo.isNotEmpty() -> view.onAliPayInfo(info)
                    else -> view.startWxPay(info)
                }
            }
        }
    }
}
