/*
 * Wraps coroutine launch so that a failing block is logged instead of reaching the scope's
 * exception handling.
 */
package com.daldeno.devbox.core.ext

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Launches [block]; an exception it throws is logged instead of crashing the scope. */
fun CoroutineScope.launchCatching(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context) {
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the job still ends as cancelled instead of being logged as a
        // failure.
        throw e
    } catch (e: Throwable) {
        Log.e("launchCatching", "coroutine failed", e)
    }
}
