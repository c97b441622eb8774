package com.daldeno.devbox.core.ext

import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** True when this runs in the app's main process, whose name is the package name. */
fun Context.isMainProcess(): Boolean {
    val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
    // An unknown name is taken as the main process.
    return processName == null || processName == packageName
}

fun Any.postEvent() {
    EventBus.getDefault().post(this)
}

fun Any.postStickyEvent() {
    EventBus.getDefault().postSticky(this)
}

/** The call form, postStickyEvent(event), of [Any.postStickyEvent]. */
@JvmName("postStickyEventOf")
fun postStickyEvent(event: Any) = event.postStickyEvent()

fun Any.removeFromStickyEvents() {
    EventBus.getDefault().removeStickyEvent(this)
}

/** The call form, removeFromStickyEvents(event), of [Any.removeFromStickyEvents]. */
@JvmName("removeFromStickyEventsOf")
fun removeFromStickyEvents(event: Any) = event.removeFromStickyEvents()

/** This many dp in pixels, by the screen's density. */
fun Int.toPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.toPxInt(): Int = toPx().roundToInt()

fun dp2px(dp: Int): Float = dp.toPx()

fun copyToClipboard(text: String, context: Context) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText("text", text))
}

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** Lays the items out in a vertical list. */
fun RecyclerView.useDefaultLayoutManager(context: Context) {
    layoutManager = LinearLayoutManager(context)
}

/** These epoch milliseconds as local "yyyy-MM-dd HH:mm:ss". */
fun Long.toDateStr(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this))
