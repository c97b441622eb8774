package ext

import com.daldeno.devbox.core.base.BaseActivity
import io.reactivex.Single

/** Shows [activity]'s loading dialog from subscription until this Single succeeds, fails or is disposed. */
fun <T> Single<T>.withLoading(activity: BaseActivity): Single<T> =
    doOnSubscribe { activity.loadingDialog.show() }
        .doFinally { if (activity.loadingDialog.isShowing) activity.loadingDialog.dismiss() }
