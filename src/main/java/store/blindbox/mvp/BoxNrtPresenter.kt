/*
 * Implements NrtBoxPresenter by turning each view action into a request built from ApiFactory and
 * sending the response to a consumer. Five methods pass NrtResultConsumer this presenter and a
 * different integer, so that consumer can call back in. Every subscription except the one in
 * fetchBlindBoxes is handed to bindLifeCycle with the view's disposables. The only state is
 * pendingOrderId, which waitOrderResult needs.
 */
package store.blindbox.mvp

import android.annotation.SuppressLint
import android.util.Log

import cb.MachineBoxesConsumer

import com.daldeno.devbox.core.base.SingleConverter
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.io
import com.daldeno.devbox.core.ext.ioSingle

import fb.bindLifeCycle
import fb.safeBlocking
import fb.safeSchedule

import gb.EnterGameConsumer
import gb.IdRequestMapper
import gb.LockBoxConsumer
import gb.NrtBoxPresenter
import gb.NrtBoxView
import gb.NrtEnterGameMapper
import gb.NrtResultConsumer

import app.api.ApiException
import app.api.ApiFactory
import app.api.ErrorCodeMapper

import api.BlindBoxApis
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Objects
import java.util.concurrent.TimeUnit

import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.CreateOrder
import store.blindbox.net.request.LockNrtBox

class BoxNrtPresenter(override var view: NrtBoxView?) : NrtBoxPresenter {
    /**
     * Nothing in this class assigns it. While it is null, waitOrderResult returns without sending
     * a request.
     */
    var pendingOrderId: String? = null

    @SuppressLint("CheckResult")
    override fun fetchBlindBoxes(ids: BoxIds) {
        // Throws NullPointerException before any request if no machine id is set. The subscription
        // is not bound to the view.
        val machineId = ids.blindboxMachineId!!
        ApiFactory.create(BlindBoxApis::class.java).marketListNew(ids)
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe(MachineBoxesConsumer(machineId, 1), defaultErrorConsumer())
    }

    override fun lockRtBoxes(gameId: String?, gameNo: String?, machineId: String?, gameIndex: String?, boxIds: List<Int>?) {
        // Only machineId and gameIndex, wrapped in BoxIds, reach marketOrdery.
        ApiFactory.create(BlindBoxApis::class.java).marketOrdery(BoxIds(machineId, gameIndex))
            .map(ErrorCodeMapper())
            .compose(io())
            .safeSchedule(view)
            .subscribe(NrtResultConsumer(this, 1), defaultErrorConsumer())
            .bindLifeCycle(view?.disposables)
    }

    override fun waitOrderResult(timestamp: Long) {
        val orderId = pendingOrderId ?: return
        Log.e("jdoe", "waitOrderResult: $timestamp")
        val item: Long = timestamp
        Objects.requireNonNull(item, "item is null")
        // emits once after the given delay, then queries the order result
        val delayed = Single.just<Long>(item).delay(timestamp, TimeUnit.MILLISECONDS)
        // orderId is captured at call time, so changing pendingOrderId later leaves this wait as
        // it is. Example: timestamp 1500 emits 1500 after 1.5 s, and flatMap hands that value to
        // this mapper.
        val mapper = IdRequestMapper(orderId, 1)
        delayed.flatMap(mapper).compose(ioSingle())
            .safeBlocking(view)
            .subscribe(NrtResultConsumer(this, 0), defaultErrorConsumer())
            .bindLifeCycle(view?.disposables)
    }

    override fun fetchGameBoxes(gameId: String, isNrt: Boolean) {
        // BoxIds carries only gameId, with no machine id, and no ErrorCodeMapper step runs in this
        // chain.
        SingleConverter.toSingle(ApiFactory.create(BlindBoxApis::class.java).marketListByGameId(BoxIds(null, gameId)))
            .compose(ioSingle())
            .safeBlocking(view)
            .subscribe(NrtResultConsumer(this, 2), defaultErrorConsumer())
            .bindLifeCycle(view?.disposables)
    }

    override fun createOrder(order: CreateOrder) {
        // An ApiException whose code is above 2 (for example 3) also calls view.onFailedForever.
        // submitOrder differs only in the integer it gives NrtResultConsumer.
        ApiFactory.create(BlindBoxApis::class.java).createUnlimitedOrderDrawPrize(order)
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe(NrtResultConsumer(this, 3), defaultErrorConsumer { e ->
                if (e is ApiException && e.code > 2) view?.onFailedForever()
            })
            .bindLifeCycle(view?.disposables)
    }

    override fun submitOrder(order: CreateOrder) {
        ApiFactory.create(BlindBoxApis::class.java).createUnlimitedOrderDrawPrize(order)
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe(NrtResultConsumer(this, 4), defaultErrorConsumer { e ->
                if (e is ApiException && e.code > 2) view?.onFailedForever()
            })
            .bindLifeCycle(view?.disposables)
    }

    override fun lockBox(box: LockNrtBox) {
        ApiFactory.create(BlindBoxApis::class.java).lockMarkerBox(box)
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe(LockBoxConsumer.INSTANCE, defaultErrorConsumer())
            .bindLifeCycle(view?.disposables)
    }

    override fun loadMachineBoxes(machineId: String) {}

    override fun enterGame(machineId: String, gameId: String) {
        // The emitted 1 only starts the chain. NrtEnterGameMapper runs only after the
        // IdRequestMapper request succeeds, and a failure at either step skips EnterGameConsumer.
        Observable.just(1)
                .flatMapSingle(IdRequestMapper(machineId, 0))
                .flatMapSingle(NrtEnterGameMapper(machineId, gameId, this))
                .compose(io())
                .subscribe(EnterGameConsumer(machineId, this), defaultErrorConsumer())
                .bindLifeCycle(view?.disposables)
    }
}
