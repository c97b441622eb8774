package listener

import store.blindbox.ui.box.NrtBoxActivity

/**
 * The end of the period screen's draw animation: the flying box image, moved by [destX] across and
 * shrunk, is hidden and put back where it started, then [endAction] runs. [op] 0 is the draw
 * animation.
 */
class ActivityEndAction(
    private val activity: NrtBoxActivity,
    private val endAction: () -> Unit,
    private val destX: Float,
    private val op: Int
) : Runnable {
    override fun run() {
        with(activity.bind.ivContentBg) {
            visibility = android.view.View.GONE
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
        endAction()
    }
}
