/*
 * Shows a synthesis map's cover and title, then, once its detail is fetched, turns the bottom
 * button into a one-step synthesis of all materials. onSetupActivity reads the "data" map, starts
 * the request and, on success, sets the button's ready look and click action. The click hands the
 * map id and detail to ActionStateHelper.onSynthesisReady, which finishes this screen through its
 * callback. onSynthesisAnimEnd replays award displays from a FinishAnimEvent, closes the screen
 * after each one and posts a home refresh.
 */
package store.blindbox.ui.synthesis

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import api.AccountService
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeImageView
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.BaseView
import store.blindbox.ui.ObservableWrapper
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.getCompatColor
import com.daldeno.devbox.core.ext.getCompatDrawable
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import databinding.AllSynthesisBinding
import helper.ActionStateHelper
import kotlin.LazyThreadSafetyMode
import app.api.ApiFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.R
import store.blindbox.event.FinishAnimEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.net.request.SynthesisMapId
import store.blindbox.net.response.SynthesisMap
import store.blindbox.net.response.SynthesisMapDetail
import io.reactivex.rxkotlin.addTo
import ext.withLoading

class SynthesisAllActivity : BaseActivity(), BaseView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Needs seven child views and a FrameLayout root; it is built on first access with no locking.
     */
    override val bind: AllSynthesisBinding by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = layoutInflater.inflate(R.layout.activity_synthesis_all, null, false)
        // Every child view is required; the first one missing is reported by its id
        var missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.back_button)
        if (backButton != null) {
            missingId = R.id.bottom_coin_text
            val coinText = ViewBindings.findChildViewById<TextView>(rootView, R.id.bottom_coin_text)
            if (coinText != null) {
                missingId = R.id.bottom_text
                val countText = ViewBindings.findChildViewById<TextView>(rootView, R.id.bottom_text)
                if (countText != null) {
                    missingId = R.id.utils_dynamic_layout
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.utils_dynamic_layout)
                    if (contentLayout != null) {
                        missingId = R.id.utils_text_count
                        val numberText = ViewBindings.findChildViewById<TextView>(rootView, R.id.utils_text_count)
                        if (numberText != null) {
                            missingId = R.id.utils_image_wrapper
                            val coverImage = ViewBindings.findChildViewById<ShapeImageView>(rootView, R.id.utils_image_wrapper)
                            if (coverImage != null) {
                                missingId = R.id.utils_text
                                val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.utils_text)
                                if (titleText != null) {
                                    return@lazy AllSynthesisBinding(
                                        rootView as FrameLayout, backButton, coinText, countText, contentLayout,
                                        numberText, coverImage, titleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the last id assigned before
        // it.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attach(this, R.layout.layout_common_toolbar, true)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // Registered at setup so a FinishAnimEvent posted while this screen is open reaches
        // onSynthesisAnimEnd.
        registerEventBus()
        // A missing "data" extra fails here; SynthesisActivity passes its own extra when it opens
        // this screen.
        val synthesisMap = intent.getParcelableExtra<SynthesisMap>("data")!!
        // Captured so the later click uses the id of the map this screen was opened with.
        val objectId = synthesisMap.objectId
        Glide.with(this).load(synthesisMap.mainPicUrl).placeholder(R.drawable.box_default_thumbnail).into(bind.coverImage)
        bind.titleText.setText(synthesisMap.title)
        bind.backButton.setOnClickListener { finish() }
        // The button gets its click action and ready look only when the fetch succeeds; on error
        // the default consumer runs and neither is set here.
        ObservableWrapper.wrap(ApiFactory.create(AccountService::class.java).getSynthesisMap(SynthesisMapId(synthesisMap.objectId)))
            .compose(ioSingle())
            .withLoading(this)
            .subscribe({ detail ->
                with(bind) {
                    contentLayout.setOnClickListener {
                        // isAll = true with the fetched detail; the callback finishes this
                        // activity.
                        ActionStateHelper.onSynthesisReady(this@SynthesisAllActivity, objectId, detail, isAll = true) {
                            finish()
                        }
                    }
                    contentLayout.background = getCompatDrawable(R.drawable.common_orange_button)
                    countText.setText("材料就绪")
                    countText.setTextColor(getCompatColor(R.color.hokkaido))
                }
            }, defaultErrorConsumer())
            .addTo(disposables)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynthesisAnimEnd(event: FinishAnimEvent) {
        // Nothing happens when the bundle or detail is null; otherwise one award display runs per
        // produceAwardList entry.
        event.bundle?.getParcelable<SynthesisMapDetail>("detail")?.apply {
            this.produceAwardList?.forEachIndexed { index, _ ->
                ActionStateHelper.showProduceAward(this@SynthesisAllActivity, this, index) {
                    // Each award's callback finishes the activity.
                    finish()
                }
            }
            // Posted whenever the detail is present, even if the award list is null or empty.
            postStickyEvent(RefreshHomeEvent())
        }
    }
}
