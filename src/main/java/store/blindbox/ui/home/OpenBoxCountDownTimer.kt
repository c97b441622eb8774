/*
 * Ticks each second and prints the remaining seconds. On finish it advances posVideoIndex,
 * restarts the videos, starts the award animation unless isShowingAnim is set, then reloads self
 * info.
 */
package store.blindbox.ui.home

class OpenBoxCountDownTimer(
  private val activity: OpenBoxAnim,
  millisInFuture: Long
): android.os.CountDownTimer(millisInFuture, 1000) {
  override fun onFinish() {
    activity.posVideoIndex = activity.posVideoIndex + 1
    activity.startVideos()
    if (!activity.isShowingAnim) {
      activity.startOpenAwardAnim(activity.gameDetail)
    }
    activity.loadSelfInfo()
  }
  override fun onTick(ms: Long) {
    println("----${ms / 1000}")
  }
}
