package util

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * Fast-click guard: a click on a view that comes within [interval] ms of that view's last
 * accepted click is "fast" and should be dropped.
 */
object ClickThrottle {
    private val lastClickTimes = WeakHashMap<View, Long>()

    @JvmStatic
    @JvmOverloads
    fun isFastClick(view: View, interval: Long = 500L): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[view]
        if (last != null && now - last < interval) {
            return true
        }
        lastClickTimes[view] = now
        return false
    }
}

/** [ClickThrottle.isFastClick] for this view. */
fun View.isFastClick(interval: Long = 500L): Boolean = ClickThrottle.isFastClick(this, interval)
