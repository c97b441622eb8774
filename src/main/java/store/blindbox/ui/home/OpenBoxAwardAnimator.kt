/*
 * Runs the box-opening award animation on the activity's buyIntroWarning view as a chain of
 * ViewPropertyAnimator steps, then reveals the result views. The box shrinks to 0.6 scale, becomes
 * visible, moves to translation -219 and grows back to scale 1. showResultViews then picks which
 * views to show from the refund flag, isBalancePay and isSelfOccupy, and moves the box to
 * translation 115. start sets isShowingAnim, which the countdown timer reads, and showResultViews
 * sets canBack.
 */
package store.blindbox.ui.home

import com.daldeno.devbox.core.ext.postStickyEvent
import store.blindbox.UserObject
import store.blindbox.event.FinishAnimEvent

object OpenBoxAwardAnimator {
  // Each step of the award animation starts the next one from its start or end action.
  fun start(activity: OpenBoxAnim) {
    // Set before any animation runs so that OpenBoxCountDownTimer.onFinish does not launch this
    // sequence a second time.
    activity.isShowingAnim = true
    activity.mVibrator.cancel()
    activity.bind.buyIntroWarning.animate().scaleX(0.6f).setDuration(120L).withStartAction(Runnable {
      shrinkBox(activity)
    })
        .start()
  }
  /**
   * Adds the vertical half of the shrink to the view's animator; its end action leads on to
   * showBox.
   */
  fun shrinkBox(activity: OpenBoxAnim) {
    activity.bind.buyIntroWarning.animate().let {
      it.scaleY(0.6f)
      it.setDuration(120)
      it.withEndAction(Runnable { showBox(activity) })
      it.start()
    }
  }
  fun showBox(activity: OpenBoxAnim) {
    // showBox runs from shrinkBox's end action, so the box becomes visible only once it is at 0.6
    // scale.
    activity.bind.buyIntroWarning.visibility = android.view.View.VISIBLE
    activity.bind.buyIntroWarning.animate().translationY(-219f).setDuration(105L).withStartAction(Runnable { raiseBox(activity) })
            .start()
  }
  fun raiseBox(activity: OpenBoxAnim) {
    // translationY sets an absolute offset, here the same -219 target that showBox set; this
    // step's end action leads on to the growth steps.
    activity.bind.buyIntroWarning.animate().translationY(-219f).setDuration(105L).withEndAction(Runnable { growBoxX(activity) })
            .start()
  }
  fun growBoxX(activity: OpenBoxAnim) {
    activity.bind.buyIntroWarning.animate().scaleX(1f).setDuration(200L).withStartAction(Runnable { growBoxY(activity) })
            .start()
  }
  fun growBoxY(activity: OpenBoxAnim) {
    activity.bind.buyIntroWarning.animate().scaleY(1f).setDuration(200L).withEndAction(Runnable { showResultViews(activity) })
            .start()
  }
  fun showResultViews(activity: OpenBoxAnim) {
    activity.canBack = true
    activity.bind.buyIntroOpenBoxResult.visibility = android.view.View.VISIBLE
    // The reward list shows only when the user can get a refund and the purchase was not paid from
    // balance; in every other case it is set to GONE, which removes it from layout.
    if (UserObject.getUserCanRefunde() && !activity.isBalancePay) {
      activity.bind.conchRewardList.visibility = android.view.View.VISIBLE
    } else {
      activity.bind.conchRewardList.visibility = android.view.View.GONE
    }
    activity.bind.endDesc.visibility = android.view.View.VISIBLE
    activity.bind.helpText.visibility = android.view.View.VISIBLE
    // Self-occupied results show the convert text and the video view and hide the step text and
    // the repeat count; other results do the reverse, and each branch sets its own halfBtn
    // background resource.
    if (activity.isSelfOccupy) {
      activity.bind.convertText.visibility = android.view.View.VISIBLE
      activity.bind.buyIntroStep.visibility = android.view.View.GONE
      activity.bind.halfBtn.setBackgroundResource(2131231040)
      activity.bind.repeatNum.visibility = android.view.View.GONE
      activity.bind.resultVideoView.visibility = android.view.View.VISIBLE
    } else {
      activity.bind.buyIntroStep.visibility = android.view.View.VISIBLE
      activity.bind.convertText.visibility = android.view.View.GONE
      activity.bind.repeatNum.visibility = android.view.View.VISIBLE
      activity.bind.resultVideoView.visibility = android.view.View.GONE
      activity.bind.halfBtn.setBackgroundResource(2131231038)
    }
    activity.getPropsList()
    postStickyEvent(FinishAnimEvent(activity.arguments))
    activity
        .bind
        .buyIntroStep
        .animate()
        .scaleY(1.4f)
        .setDuration(100L).withEndAction(Runnable {
          enlargeButtonX(activity)
        })
    // Going from -219 to 115, the box travels 334 pixels down over 200 ms.
    activity
        .bind
        .buyIntroWarning
        .animate()
        .translationY(115f)
        .setDuration(200L).withStartAction(Runnable {
          moveBoxDown(activity)
        })
        .start()
  }
  fun enlargeButtonX(activity: OpenBoxAnim) {
    activity.bind.buyIntroStep.animate()
        .scaleX(1.4f).setDuration(100L)
        .withEndAction(Runnable {
          resetButtonY(activity)
        })
  }
  fun resetButtonY(activity: OpenBoxAnim) {
    activity.bind.buyIntroStep.animate()
        .scaleY(1f).setDuration(100L)
        .withEndAction(Runnable {
          resetButtonScaleX(activity)
        })
  }
  fun resetButtonScaleX(activity: OpenBoxAnim) {
    activity.bind.buyIntroStep.animate().let {
      it.scaleX(1f)
      it.setDuration(100L)
      it.withEndAction({
      })
    }
  }
  fun moveBoxDown(activity: OpenBoxAnim) {
    activity.bind.buyIntroWarning.animate().let {
      it.translationY(115f)
      it.setDuration(200L)
      it.withEndAction({
      })
      it.start()
    }
  }
}
