package gb

import com.daldeno.devbox.core.base.BasePresenter
import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.CreateOrder
import store.blindbox.net.request.LockNrtBox

/**
 * Requests of a box screen: the machine's boxes, locking, ordering and waiting for the order.
 * Results go to the [NrtBoxView].
 */
interface NrtBoxPresenter : BasePresenter<NrtBoxView> {
    fun fetchBlindBoxes(ids: BoxIds)

    fun lockRtBoxes(gameId: String?, gameNo: String?, machineId: String?, gameIndex: String?, boxIds: List<Int>?)

    /** Asks for the pending order's result after [timestamp] ms. */
    fun waitOrderResult(timestamp: Long)

    fun fetchGameBoxes(gameId: String, isNrt: Boolean)

    fun createOrder(order: CreateOrder)

    fun submitOrder(order: CreateOrder)

    fun lockBox(box: LockNrtBox)

    fun loadMachineBoxes(machineId: String)

    fun enterGame(machineId: String, gameId: String)
}
