package listener

import android.view.View
import databinding.ActivityNrtBoxBinding

/**
 * Sizes the footer's progress line to the share of the period sold: with 50 of 80 sold it spans
 * 5/8 of its parent. Posted so the parent is measured first.
 */
class ProgressUpdateTask(
    private val binding: ActivityNrtBoxBinding,
    private val soldCount: Int,
    private val totalCount: Int
) : Runnable {
    override fun run() {
        val line = binding.footer.line
        val parentWidth = (line.parent as View).width
        line.layoutParams.width = if (totalCount > 0) parentWidth * soldCount / totalCount else 0
        line.requestLayout()
    }
}
