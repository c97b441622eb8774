package com.daldeno.devbox.core.ext

import com.daldeno.devbox.core.util.Variable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> ioSingle(): SingleTransformer<T, T> = SingleTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> io(): ObservableTransformer<T, T> = ObservableTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/** Reports the error (log and toast), then passes it to [onError] if given. */
fun defaultErrorConsumer(onError: ((Throwable) -> Unit)? = null): Consumer<Throwable> = Consumer {
    Variable.handleError(it)
    onError?.invoke(it)
}
