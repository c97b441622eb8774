@file:JvmName("GsonExtensions")

package com.daldeno.devbox.core.ext

/**
 * The Kotlin forms of GsonExtKt's helpers, so Kotlin callers can write `x.toJson()` and
 * `str.toGsonModel(cls)`.
 */
fun Any.toJson(): String = GsonExtKt.toJson(this)

fun <T> String.toGsonModel(cls: Class<T>): T? = GsonExtKt.toGsonModel(this, cls)
