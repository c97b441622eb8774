package helper

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import api.AccountService
import app.api.ApiFactory
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postEvent
import com.daldeno.devbox.core.ext.postStickyEvent
import ext.withLoading
import io.reactivex.rxkotlin.addTo
import store.blindbox.event.BoxOpenMainEvent
import store.blindbox.event.FinishAnimEvent
import store.blindbox.event.TabEvent
import store.blindbox.net.request.SynthesisMapId
import store.blindbox.net.response.SynthesisMapDetail
import store.blindbox.ui.ObservableWrapper

/**
 * What the synthesis screens' action bar does in its two states, and the dialog for a produced
 * award.
 */
object ActionStateHelper {

    /**
     * Materials are missing: back to the home tab with the map's blind box machine opened, so the
     * player can draw more; with [finnish] the calling screen closes.
     */
    fun onSynthesisNotReady(activity: BaseActivity, blindboxMachineId: String?, finnish: Boolean) {
        TabEvent(0).postStickyEvent()
        if (!blindboxMachineId.isNullOrEmpty()) {
            BoxOpenMainEvent(blindboxMachineId, false, false).postStickyEvent()
        }
        if (finnish) {
            activity.finish()
        }
    }

    /**
     * Materials are ready: synthesises the map (everything ready, whether or not [isAll]) and posts
     * the result in a FinishAnimEvent under "detail", then runs [callback].
     */
    fun onSynthesisReady(activity: BaseActivity, objectId: String, detail: SynthesisMapDetail, isAll: Boolean, callback: () -> Unit) {
        ObservableWrapper.wrap(ApiFactory.create(AccountService::class.java).synthesisAll(SynthesisMapId(objectId)))
            .compose(ioSingle())
            .withLoading(activity)
            .subscribe({ result ->
                FinishAnimEvent(Bundle().apply { putParcelable("detail", result) }).postEvent()
                callback()
            }, defaultErrorConsumer())
            .addTo(activity.disposables)
    }

    /** Shows the [index]th produced award of [detail]; [callback] runs when the dialog closes. */
    fun showProduceAward(activity: BaseActivity, detail: SynthesisMapDetail, index: Int, callback: () -> Unit) {
        val award = detail.produceAwardList?.getOrNull(index) ?: return
        AlertDialog.Builder(activity)
            .setTitle(award.goodsObj.title)
            .setMessage("x${award.count}")
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { callback() }
            .show()
    }
}
