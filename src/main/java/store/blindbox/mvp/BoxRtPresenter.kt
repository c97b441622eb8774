/*
 * Implements both gb.NrtBoxPresenter and contract.NrtBoxPresenter over one set of requests. Each
 * view action builds a call through ApiFactory, most calls pass ErrorCodeMapper and an io
 * scheduler, and several deliver to RtResultConsumer with this presenter and an integer. The
 * contract methods are thin wrappers. enterGame(machineId) records machineId, lockBoxes feeds
 * displayId and resultId to lockRtBoxes, payBy* build a CreateOrder for submitOrder, and
 * checkPayResult calls waitOrderResult. Because they read these mutable fields,
 * enterGame(machineId) must run before paying.
 */
package store.blindbox.mvp

import android.annotation.SuppressLint
import android.util.Log

import cb.MachineBoxesConsumer

import com.daldeno.devbox.core.base.SingleConverter
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.io
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.util.Consumers

import fb.bindLifeCycle
import fb.safeBlocking
import fb.safeSchedule

import gb.EnterGameConsumer
import gb.IdRequestMapper
import gb.NrtBoxPresenter
import gb.NrtBoxView
import gb.RtEnterGameMapper
import gb.RtGameBoxesConsumer
import gb.RtResultConsumer

import app.api.ApiException
import app.api.ApiFactory
import app.api.ErrorCodeMapper

import api.BlindBoxApis
import api.MachineApi
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Objects
import java.util.concurrent.TimeUnit

import api.BlindboxApi
import api.BoxService
import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.CreateOrder
import store.blindbox.net.request.GameId
import store.blindbox.net.request.LockNrtBox
import store.blindbox.net.request.LockRtBox
import store.blindbox.net.response.OpenGameDetail

class BoxRtPresenter(override var view: NrtBoxView?) : NrtBoxPresenter, contract.NrtBoxPresenter {
    /**
     * Nothing in this class assigns it. While it is null, waitOrderResult and checkPayResult
     * return without sending a request.
     */
    var pendingOrderId: String? = null

    /** The machine entered last, and its current game's display id and result id, which locking needs. */
    var machineId: String = ""
    /**
     * displayId and resultId are never assigned in this class. Until something sets them,
     * lockBoxes sends empty strings, which pass the !! checks in lockRtBoxes.
     */
    var displayId: String = ""
    var resultId: String = ""

    @SuppressLint("CheckResult")
    override fun fetchBlindBoxes(ids: BoxIds) {
        // Throws NullPointerException before any request if no machine id is set. The subscription
        // is never bound to the view.
        val machineId = ids.blindboxMachineId!!
        // Gives MachineBoxesConsumer 2, where BoxNrtPresenter passes 1.
        ApiFactory.create(BlindBoxApis::class.java).marketListNew(ids)
                .map(ErrorCodeMapper())
                .compose(io())
                .subscribe(MachineBoxesConsumer(machineId, 2), defaultErrorConsumer())
    }

    override fun fetchGameBoxes(gameId: String, isNrt: Boolean) {
        // Unlike BoxNrtPresenter, isNrt is forwarded to RtGameBoxesConsumer. No ErrorCodeMapper
        // step runs in this chain.
        SingleConverter.toSingle(ApiFactory.create(BlindBoxApis::class.java).marketListByGameId(BoxIds(null, gameId)))
                .compose(ioSingle())
                .safeBlocking(view)
                .subscribe(RtGameBoxesConsumer(this, isNrt), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun createOrder(order: CreateOrder) {
        // Uses createOrderDrawPrize rather than the unlimited endpoint. An ApiException with a
        // code above 2 also calls view.onFailedForever.
        ApiFactory.create(BlindBoxApis::class.java).createOrderDrawPrize(order)
                .map(ErrorCodeMapper())
                .compose(io())
                .subscribe(RtResultConsumer(this, 3), defaultErrorConsumer { e ->
                    if (e is ApiException && e.code > 2) view?.onFailedForever()
                })
                .bindLifeCycle(view?.disposables)
    }

    override fun submitOrder(order: CreateOrder) {
        // Same request as createOrder, apart from the integer 4. The payBy* methods all come
        // through here.
        ApiFactory.create(BlindBoxApis::class.java).createOrderDrawPrize(order)
                .map(ErrorCodeMapper())
                .compose(io())
                .subscribe(RtResultConsumer(this, 4), defaultErrorConsumer { e ->
                    if (e is ApiException && e.code > 2) view?.onFailedForever()
                })
                .bindLifeCycle(view?.disposables)
    }

    override fun lockBox(box: LockNrtBox) {
        // Nothing is locked here. Only box.BlindboxGameId goes to lookupLockedGame, and the
        // response goes to Consumers.DEFAULT rather than back to the presenter or the view.
        ApiFactory.create(BlindBoxApis::class.java).lookupLockedGame(GameId(box.BlindboxGameId))
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe(Consumers.DEFAULT, defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun loadMachineBoxes(machineId: String) {
        // Calls MachineApi rather than BlindBoxApis, with no ErrorCodeMapper and no safeBlocking.
        SingleConverter.toSingle(ApiFactory.create(MachineApi::class.java).getBoxes(BoxIds(machineId, null)))
                .compose(ioSingle())
                .subscribe(RtResultConsumer(this, 2), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun lockRtBoxes(gameId: String?, gameNo: String?, machineId: String?, gameIndex: String?, boxIds: List<Int>?) {
        // A null gameId, gameNo or machineId throws NullPointerException before any request. A
        // null boxIds becomes an empty list.
        val box = LockRtBox(gameId!!, gameNo!!, machineId!!, boxIds.orEmpty())
        ApiFactory.create(BlindBoxApis::class.java).lockRtBox(box)
                .map(ErrorCodeMapper())
                .compose(io())
                .safeSchedule(view)
                .subscribe(RtResultConsumer(this, 1), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun waitOrderResult(timestamp: Long) {
        val orderId = pendingOrderId ?: return
        Log.e("jdoe", "waitOrderResult: $timestamp")
        val item: Long = timestamp
        Objects.requireNonNull(item, "item is null")
        // emits once after the given delay, then queries the order result
        val delayed = Single.just<Long>(item).delay(timestamp, TimeUnit.MILLISECONDS)
        // Example: timestamp 2000 waits 2 s, emits 2000 and queries the order captured now. A
        // later change to pendingOrderId does not alter this wait.
        val mapper = IdRequestMapper(orderId, 2)
        delayed.flatMap(mapper).compose(ioSingle())
                .safeBlocking(view)
                .subscribe(RtResultConsumer(this, 0), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun enterGame(machineId: String, gameId: String) {
        // The emitted 1 only starts the chain. RtEnterGameMapper runs only after the
        // IdRequestMapper request succeeds, and a failure skips EnterGameConsumer.
        Observable.just(1)
                .flatMapSingle(IdRequestMapper(machineId, 3))
                .flatMapSingle(RtEnterGameMapper(machineId, this))
                .compose(io())
                .subscribe(EnterGameConsumer(machineId, this), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun enterGame(machineId: String) {
        // This is the only assignment of machineId. Calling the two-argument enterGame directly
        // leaves the payBy* methods with the previous value, or "".
        this.machineId = machineId
        enterGame(machineId, "")
    }

    /** Locks the picked boxes of the game entered last; the locked ids go to onGameIdsLoaded. */
    override fun lockBoxes(machineId: String, boxes: List<Int>) {
        // displayId fills the gameId slot and resultId the gameNo slot, and gameIndex is null.
        lockRtBoxes(displayId, resultId, machineId, null, boxes)
    }

    /** Not bound to the view: it also runs when the screen closes. */
    @SuppressLint("CheckResult")
    override fun releaseBoxes(ids: BoxIds) {
        // The response goes to Consumers.DEFAULT, and errors go only to defaultErrorConsumer.
        ApiFactory.create(BlindBoxApis::class.java).releaseRtBox(ids)
                .map(ErrorCodeMapper())
                .compose(io())
                .subscribe(Consumers.DEFAULT, defaultErrorConsumer())
    }

    override fun loadOpenDetail(gameId: String, isRecord: Boolean) {
        // Uses BlindboxApi, not BlindBoxApis. isRecord is passed through unchanged to
        // view.showOpenResult. If the view is null by then, nothing is shown.
        ApiFactory.create(BlindboxApi::class.java).getBlindboxGameDetail(GameId(gameId))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .safeBlocking(view)
                .subscribe({ detail: OpenGameDetail -> view?.showOpenResult(detail, isRecord) }, defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun loadSynthesisMap(machineId: String) {
        // BoxIds carries only the machine id. The list goes to the view as returned, without
        // safeBlocking.
        ApiFactory.create(BoxService::class.java).querySynthesis(BoxIds(machineId, null))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe({ list -> view?.onSynthesisMapLoaded(list) }, defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    /**
     * The three payBy* methods differ only in payway. The machine id comes from the machineId
     * field, not from a parameter, and the count is boxes.size. Example: boxes [3, 7] gives a
     * count of 2, and an empty list gives 0.
     */
    override fun payByAli(gameId: String, boxes: MutableList<Int>, redEnvelopId: String?) =
            submitOrder(CreateOrder(gameId, machineId, CHOOSE_BOXES, boxes.size, boxes, "", PAYWAY_ALI, redEnvelopId))

    override fun payByWechat(gameId: String, boxes: MutableList<Int>, redEnvelopId: String?) =
            submitOrder(CreateOrder(gameId, machineId, CHOOSE_BOXES, boxes.size, boxes, "", PAYWAY_WECHAT, redEnvelopId))

    override fun payByBalance(gameId: String, boxes: MutableList<Int>, redEnvelopId: String?) =
            submitOrder(CreateOrder(gameId, machineId, CHOOSE_BOXES, boxes.size, boxes, "", PAYWAY_BALANCE, redEnvelopId))

    /**
     * The delay is both how long to wait and the value emitted into IdRequestMapper.
     */
    override fun checkPayResult(delay: Long) = waitOrderResult(delay)

    companion object {
        /** CreateOrder.ChooseBoxMode: the user picked the boxes. */
        const val CHOOSE_BOXES = 1

        /** CreateOrder.Payway values. */
        const val PAYWAY_ALI = 1
        const val PAYWAY_WECHAT = 2
        const val PAYWAY_BALANCE = 3
    }
}
