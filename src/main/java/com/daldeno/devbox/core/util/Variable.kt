package com.daldeno.devbox.core.util

import android.util.Log
import com.daldeno.devbox.core.ext.toast

/** The default handling of an Rx error, as used by defaultErrorConsumer. */
object Variable {

    /** Logs [throwable] and shows its message, if any, on the top live activity. */
    @JvmStatic
    fun handleError(throwable: Throwable) {
        Log.e("RxError", throwable.toString(), throwable)
        val message = throwable.message
        val activity = ActManager.getActivityList().lastOrNull()
        if (!message.isNullOrEmpty() && activity != null && !activity.isFinishing) {
            activity.runOnUiThread { activity.toast(message) }
        }
    }
}
