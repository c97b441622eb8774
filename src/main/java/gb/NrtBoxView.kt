package gb

import com.daldeno.devbox.core.base.BaseView
import store.blindbox.data.SynthesisMapItem
import store.blindbox.net.response.EnterNrtGame
import store.blindbox.net.response.EnterRtGame
import store.blindbox.net.response.GameIdList
import store.blindbox.net.response.LockedBox
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.net.response.PayInfo

/**
 * What the box presenters report to a box screen. The period (NRT) and real-time (RT) screens
 * share it, and each overrides the callbacks its flow produces; the rest do nothing.
 */
interface NrtBoxView : BaseView {
    /** An order failed with an error that retrying cannot fix. */
    fun onFailedForever() {}

    fun onEnterNrtGame(game: EnterNrtGame) {}

    fun onEnterRtGame(game: EnterRtGame) {}

    /** The machine is gone from the server. */
    fun onMachineClosed() {}

    fun onGameIdsLoaded(ids: GameIdList) {}

    fun onGameDetail(detail: OpenGameDetail, isFromGame: Boolean) {}

    fun onSynthesisMapLoaded(mapList: List<SynthesisMapItem>) {}

    /** The server locked a box for the user. */
    fun onBoxLocked(lockedBox: LockedBox) {}

    fun onOpenBox(box: LockedBox) {}

    fun onAliPayInfo(info: PayInfo) {}

    fun onWxPayInfo(info: PayInfo) {}

    fun startWxPay(info: PayInfo) {}

    /** The order is paid (RT). */
    fun onPaySucceeded() {}

    /** The order is paid (NRT); the boxes open when the period sells out. */
    fun onPurchaseSuccess() {}

    /** The purchase is over and the screen can close. */
    fun onPurchaseDone() {}

    fun showOpenResult(detail: OpenGameDetail, isRecord: Boolean) {}
}
