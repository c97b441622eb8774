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

import hb.ApiException
import hb.ResponseHandler
import hb.ServiceLocator

import ib.BlindBoxApis
import ib.MachineApi

import java.util.Objects
import java.util.concurrent.TimeUnit

import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.CreateOrder
import store.blindbox.net.request.GameId
import store.blindbox.net.request.LockNrtBox
import store.blindbox.net.request.LockRtBox

/**
 * This uses the same view contract as BoxNrtPresenter, but results pass through RtResultConsumer
 * with tags 0 wait, 1 lock, 2 machine boxes, 3 create, 4 submit.
 */
class BoxRtPresenter(override var view: NrtBoxView?) : NrtBoxPresenter {
    var pendingOrderId: String? = null

    /**
     * This subscription is not bound to view disposables, and its returned handle is dropped,
     * hence the suppression.
     */
    @SuppressLint("CheckResult")
    override fun fetchBlindBoxes(ids: BoxIds) {
        // Throws NullPointerException before any request when the ids carry no machine id.
        val machineId = ids.blindboxMachineId!!
        ServiceLocator[BlindBoxApis::class.java].marketListNew(ids)
                .k(ResponseHandler())
                .g(io())
                .l(MachineBoxesConsumer(machineId, 2), defaultErrorConsumer())
    }

    /**
     * isNrt is passed on to RtGameBoxesConsumer, while the Nrt presenter ignores it.
     */
    override fun fetchGameBoxes(gameId: String, isNrt: Boolean) {
        SingleConverter.toSingle(ServiceLocator[BlindBoxApis::class.java].marketListByGameId(BoxIds(null, gameId)))
                .b(ioSingle())
                .safeBlocking(view)
                .d(RtGameBoxesConsumer(this, isNrt), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    /**
     * Same endpoint as submitOrder; they differ only by tag, 3 versus 4.
     */
    override fun createOrder(order: CreateOrder) {
        ServiceLocator[BlindBoxApis::class.java].createOrderDrawPrize(order)
                .k(ResponseHandler())
                .g(io())
                .l(RtResultConsumer(this, 3), defaultErrorConsumer { e ->
                    if (e is ApiException && e.code > 2) view?.onFailedForever()
                })
                .bindLifeCycle(view?.disposables)
    }

    /**
     * ApiException codes above 2 call onFailedForever, and other errors go to the default handler.
     */
    override fun submitOrder(order: CreateOrder) {
        ServiceLocator[BlindBoxApis::class.java].createOrderDrawPrize(order)
                .k(ResponseHandler())
                .g(io())
                .l(RtResultConsumer(this, 4), defaultErrorConsumer { e ->
                    if (e is ApiException && e.code > 2) view?.onFailedForever()
                })
                .bindLifeCycle(view?.disposables)
    }

    /**
     * Only the box's blindboxGameId is sent, to lookupLockedGame, and the response goes to
     * Consumers.DEFAULT.
     */
    override fun lockBox(box: LockNrtBox) {
        ServiceLocator[BlindBoxApis::class.java].lookupLockedGame(GameId(box.blindboxGameId))
            .k(ResponseHandler())
            .g(io())
            .l(Consumers.DEFAULT, defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    /**
     * Unlike fetchGameBoxes, this is not wrapped in safeBlocking, and its result uses tag 2.
     */
    override fun loadMachineBoxes(machineId: String) {
        SingleConverter.toSingle(ServiceLocator[MachineApi::class.java].getBoxes(BoxIds(machineId, null)))
                .b(ioSingle())
                .d(RtResultConsumer(this, 2), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun lockRtBoxes(gameId: String?, gameNo: String?, machineId: String?, gameIndex: String?, boxIds: List<Int>?) {
        // Throws NullPointerException if gameId, gameNo or machineId is null, but boxIds may be
        // null.
        val box = LockRtBox(gameId!!, gameNo!!, machineId!!, boxIds)
        ServiceLocator[BlindBoxApis::class.java].lockRtBox(box)
                .k(ResponseHandler())
                .g(io())
                .safeSchedule(view)
                .l(RtResultConsumer(this, 1), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    /**
     * The timestamp is a delay in milliseconds, and nothing happens while pendingOrderId is null.
     */
    override fun waitOrderResult(timestamp: Long) {
        val orderId = pendingOrderId ?: return
        Log.e("jdoe", "waitOrderResult: $timestamp")
        val item: Long = timestamp
        Objects.requireNonNull(item, "item is null")
        // emits once after the given delay, then queries the order result
        val delayed = o8.f_2<Long>(item).c(timestamp, TimeUnit.MILLISECONDS)
        // Tag 2 here, whereas BoxNrtPresenter passes 1.
        val mapper = IdRequestMapper(orderId, 2)
        o8.e_2(delayed, mapper).b(ioSingle())
                .safeBlocking(view)
                .d(RtResultConsumer(this, 0), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }

    override fun enterGame(machineId: String, gameId: String) {
        // IdRequestMapper gets tag 3 here, compared with 0 in BoxNrtPresenter.
        c8.e_2.j(1)
                .h(IdRequestMapper(machineId, 3))
                .h(RtEnterGameMapper(machineId, this))
                .g(io())
                .l(EnterGameConsumer(machineId, this), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }
}
