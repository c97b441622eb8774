/*
 * Builds an OpenBoxBinding from an inflated root view by finding each required child by its R.id,
 * checking its type with a cast, and passing all of them to the binding constructor in one
 * positional call. Lookups run in a fixed order, so the first missing view stops the build with a
 * NullPointerException naming that view's resource, and a view of the wrong class stops it with a
 * ClassCastException. The root itself must be a ConstraintLayout; it fills both the root slot and
 * a separate container slot. No state is kept between calls.
 */
package store.blindbox.ui.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeTextView
import store.blindbox.R
import store.blindbox.databinding.OpenBoxBinding
import store.blindbox.widget.ScalableVideoView

/**
 * A stateless singleton implementing the one-argument function type, so it can be passed anywhere
 * a (View) -> OpenBoxBinding is expected.
 */
internal object OpenBoxBindFunction: Function1<View, OpenBoxBinding> {
  /**
   * Takes the root view and either returns a fully populated binding or throws; it never returns a
   * partial binding.
   */
  override fun invoke(p0: View): OpenBoxBinding {
    val view: View
    view = p0
    val id = R.id.box_action
    // The cast to a nullable type yields null only when no child has the id, and that null falls
    // into the elvis branch that throws; a child of another class still throws ClassCastException
    // at the cast.
    val boxAct = ViewBindings.findChildViewById(view, id) as LinearLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id)
                    )
            )
    // The message joins the fixed prefix with getResourceName's package:type/entry form, so a
    // missing box_cover ends in ":id/box_cover".
    val id1 = R.id.box_cover
    val boxCover = ViewBindings.findChildViewById(view, id1) as ImageView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id1)
                    )
            )
    val id2 = R.id.btn_buy
    val btnBuy = ViewBindings.findChildViewById(view, id2) as LinearLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id2)
                    )
            )
    val id3 = R.id.buy_intro_bar
    val buyIntroBar = ViewBindings.findChildViewById(view, id3) as LinearLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id3)
                    )
            )
    val id4 = R.id.buy_intro_open_box_again
    val buyIntroOpenBoxAgain = ViewBindings.findChildViewById(view, id4) as ImageView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id4)
                    )
            )
    // buy_intro_open_box_result is the image that OpenBoxAwardAnimator.showResultViews makes
    // visible once the box has grown back.
    val id5 = R.id.buy_intro_open_box_result
    val buyIntroOpenBoxResult = ViewBindings.findChildViewById(view, id5) as ImageView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id5)
                    )
            )
    // buy_intro_step must be a TextView; the animator scales it and toggles its visibility by
    // whether the result is self-occupied.
    val id6 = R.id.buy_intro_step
    val buyIntroStep = ViewBindings.findChildViewById(view, id6) as TextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id6)
                    )
            )
    // buy_intro_warning is the view that OpenBoxAwardAnimator shrinks, raises, regrows and finally
    // moves down.
    val id7 = R.id.buy_intro_warning
    val buyIntroWarning = ViewBindings.findChildViewById(view, id7) as TextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id7)
                    )
            )
    // A plain cast: a root of any other layout class throws ClassCastException here, after the
    // eight lookups above have already succeeded.
    val container = view as ConstraintLayout
    val id8 = R.id.conch_actnum
    val conchActnum = ViewBindings.findChildViewById(view, id8) as ShapeTextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id8)
                    )
            )
    val id9 = R.id.conch_again
    val conchAgain = ViewBindings.findChildViewById(view, id9) as ImageView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id9)
                    )
            )
    val id10 = R.id.conch_back
    val conchBack = ViewBindings.findChildViewById(view, id10) as ImageView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id10)
                    )
            )
    val id11 = R.id.conch_reward_bar
    val conchRewardBar = ViewBindings.findChildViewById(view, id11) as LinearLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id11)
                    )
            )
    // conch_reward_list is shown or hidden by the refund and balance-pay check in showResultViews.
    val id12 = R.id.conch_reward_list
    val conchRewardList = ViewBindings.findChildViewById(view, id12) as LinearLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id12)
                    )
            )
    val id13 = R.id.conch_tip_bar
    val conchTipBar = ViewBindings.findChildViewById(view, id13) as LinearLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id13)
                    )
            )
    val id14 = R.id.convert_num
    val convertNum = ViewBindings.findChildViewById(view, id14) as ShapeTextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id14)
                    )
            )
    // convert_text appears only for self-occupied results in the award animator.
    val id15 = R.id.convert_text
    val convertText = ViewBindings.findChildViewById(view, id15) as ShapeTextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id15)
                    )
            )
    // end_desc, like help_text, is made visible by showResultViews on every result.
    val id16 = R.id.end_desc
    val endDesc = ViewBindings.findChildViewById(view, id16) as TextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id16)
                    )
            )
    val id17 = R.id.flash_view
    val flashView = ViewBindings.findChildViewById(view, id17) as FrameLayout?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id17)
                    )
            )
    // half_btn gets a different background resource from the animator for each result kind.
    val id18 = R.id.half_btn
    val halfBtn = ViewBindings.findChildViewById(view, id18) as ImageButton?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id18)
                    )
            )
    val id19 = R.id.help_text
    val helpText = ViewBindings.findChildViewById(view, id19) as TextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id19)
                    )
            )
    val id20 = R.id.hint
    val hint = ViewBindings.findChildViewById(view, id20) as ShapeTextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id20)
                    )
            )
    // repeat_num shows only for results that are not self-occupied.
    val id21 = R.id.repeat_num
    val repeatNum = ViewBindings.findChildViewById(view, id21) as TextView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id21)
                    )
            )
    val id22 = R.id.result_video_view
    // result_video_view is the custom ScalableVideoView, shown only for self-occupied results and
    // hidden otherwise.
    val resultVideoView = ViewBindings.findChildViewById(view, id22) as ScalableVideoView?
            ?: throw java.lang.NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id22)
                    )
            )
    // Arguments are positional, so their order must match OpenBoxBinding's constructor parameters
    // exactly; swapping two views of the same class would still compile but bind the wrong view.
    // container appears twice, as the root and again as the tenth argument.
    return OpenBoxBinding(container, boxAct, boxCover, btnBuy, buyIntroBar, buyIntroOpenBoxAgain,
            buyIntroOpenBoxResult, buyIntroStep, buyIntroWarning, container, conchActnum,
            conchAgain, conchBack, conchRewardBar, conchRewardList, conchTipBar, convertNum,
            convertText, endDesc, flashView, halfBtn, helpText, hint, repeatNum,
            resultVideoView)
  }
}
