package fb

import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.BaseView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps this subscription with [disposables] so it ends with the view; without a view it runs on. */
fun Disposable.bindLifeCycle(disposables: CompositeDisposable?) {
    disposables?.add(this)
}

/** Shows the view's loading dialog while the request runs; nothing is shown without a view. */
fun <T> Observable<T>.safeSchedule(view: BaseView?): Observable<T> {
    val activity = view as? BaseActivity ?: return this
    return doOnSubscribe { activity.loadingDialog.show() }
        .doFinally { if (!activity.isDestroyed) activity.loadingDialog.dismiss() }
}

/** Shows the view's loading dialog, which blocks the screen, while the request runs. */
fun <T> Single<T>.safeBlocking(view: BaseView?): Single<T> {
    val activity = view as? BaseActivity ?: return this
    return doOnSubscribe { activity.loadingDialog.show() }
        .doFinally { if (!activity.isDestroyed) activity.loadingDialog.dismiss() }
}
