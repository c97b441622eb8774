package com.daldeno.devbox.core.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.ProgressBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/** Registers [subscriber] once; a class without @Subscribe methods is left unregistered. */
internal fun registerOnEventBus(subscriber: Any) {
    val bus = EventBus.getDefault()
    if (bus.isRegistered(subscriber)) {
        return
    }
    try {
        bus.register(subscriber)
    } catch (e: EventBusException) {
        Log.w("EventBus", "${subscriber.javaClass.name} has no @Subscribe methods", e)
    }
}

/** A progress spinner on a clear window, which a touch outside does not close. */
internal fun newLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    setContentView(ProgressBar(context))
    setCanceledOnTouchOutside(false)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
