package contract

import store.blindbox.net.request.BoxIds

/**
 * Requests of the real-time box screen: the user picks boxes of the machine's current game, locks
 * them, pays, and opens them.
 */
interface NrtBoxPresenter {
    /** Locks [boxes] (0-based indexes) of the machine's current game for the user. */
    fun lockBoxes(machineId: String, boxes: List<Int>)

    fun releaseBoxes(ids: BoxIds)

    /** Loads an opened game; [isRecord] tells a look at a past game from the user's own result. */
    fun loadOpenDetail(gameId: String, isRecord: Boolean)

    fun enterGame(machineId: String)

    fun loadSynthesisMap(machineId: String)

    fun payByAli(gameId: String, boxes: MutableList<Int>, redEnvelopId: String?)

    fun payByWechat(gameId: String, boxes: MutableList<Int>, redEnvelopId: String?)

    fun payByBalance(gameId: String, boxes: MutableList<Int>, redEnvelopId: String?)

    /** Asks for the pending order's result after [delay] ms. */
    fun checkPayResult(delay: Long)
}
