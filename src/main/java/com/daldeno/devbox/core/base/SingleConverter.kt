package com.daldeno.devbox.core.base

import app.api.ErrorCodeMapper
import io.reactivex.Observable
import io.reactivex.Single
import store.blindbox.net.response.Resp

/** Turns an API call's Observable into a Single of its unwrapped result. */
object SingleConverter {
    fun <T> toSingle(source: Observable<Resp<T>>): Single<T> = source.map(ErrorCodeMapper<T>()).firstOrError()
}
