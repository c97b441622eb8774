/*
 * Shows one synthesis map as a list of material rows and a bottom action button, using the map
 * passed in the "data" extra. onSetupActivity reads that map, sets up the list and fetches the
 * map's detail. updateSynthesisStatus then fills each item's materialCount from the detail's award
 * list and sorts the items. It decides whether the bottom button opens SynthesisAllActivity or
 * hands off to ActionStateHelper. SynthesisAdapter picks one of three row layouts per position,
 * and onSynthesisAnimEnd replays award displays from an EventBus event and reruns
 * updateSynthesisStatus after each one.
 */
package store.blindbox.ui.synthesis

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.AccountService
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.BaseView
import store.blindbox.ui.ObservableWrapper
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.getCompatColor
import com.daldeno.devbox.core.ext.getCompatDrawable
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.toPxInt
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.SynthesisBinding
import helper.ActionStateHelper
import kotlin.LazyThreadSafetyMode
import app.api.ApiFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.SynthesisMapItem
import store.blindbox.event.FinishAnimEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.net.request.SynthesisMapId
import store.blindbox.net.response.SynthesisMap
import store.blindbox.net.response.SynthesisMapDetail
import io.reactivex.rxkotlin.addTo
import util.formatFireCoin
import ext.withLoading

class SynthesisActivity : BaseActivity(), BaseView {

    companion object {
        /**
         * Adapter position that always gets the material row (view type 1), whatever that item's
         * counts are.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built on first access with no locking, so the first read must happen on a single thread; the
     * cast below throws if the layout root is not a FrameLayout.
     */
    override val bind: SynthesisBinding by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = layoutInflater.inflate(R.layout.activity_synthesis, null, false)
        // Every child view is required; the first one missing is reported by its id
        var missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.back_button)
        if (backButton != null) {
            missingId = R.id.bottom_coin_text
            val fireCoinText = ViewBindings.findChildViewById<TextView>(rootView, R.id.bottom_coin_text)
            if (fireCoinText != null) {
                missingId = R.id.bottom_text
                val actionText = ViewBindings.findChildViewById<TextView>(rootView, R.id.bottom_text)
                if (actionText != null) {
                    missingId = R.id.utils_dynamic_layout
                    val actionLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.utils_dynamic_layout)
                    if (actionLayout != null) {
                        missingId = R.id.utils_recycler
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.utils_recycler)
                        if (recyclerView != null) {
                            return@lazy SynthesisBinding(
                                rootView as FrameLayout, backButton, fireCoinText, actionText, actionLayout, recyclerView
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the last assigned id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Read from the map and passed unchanged to onSynthesisNotReady; it may be null.
     */
    private var blindboxMachineId: String? = null
    /**
     * Read once from the intent and handed to SynthesisAdapter when it is built, so the adapter
     * keeps the value it had at setup.
     */
    private var showProgress = false
    private lateinit var adapter: SynthesisAdapter

    /**
     * Holds "" until onSetupActivity copies the map's objectId, which is then used as the request
     * id.
     */
    private var objectId = ""

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attach(this, R.layout.layout_common_toolbar, true)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // Registered before the request starts, so any FinishAnimEvent posted while this screen is
        // alive reaches onSynthesisAnimEnd.
        registerEventBus()
        // The !! makes a missing "data" extra fail here, at setup; the same extra is forwarded
        // later when the ready button opens SynthesisAllActivity.
        val synthesisMap = intent.getParcelableExtra<SynthesisMap>("data")!!
        blindboxMachineId = synthesisMap.bindBlindboxMachineId
        showProgress = intent.getBooleanExtra("showProgress", false)
        objectId = synthesisMap.objectId
        with(bind) {
            backButton.setOnClickListener { finish() }
            recyclerView.useDefaultLayoutManager(this@SynthesisActivity)
            adapter = SynthesisAdapter(showProgress).apply {
                addChildClickViewIds(R.id.utils_dynamic_layout)
                setOnItemChildClickListener { _, _, _ -> }
            }
            recyclerView.adapter = adapter
            // INVISIBLE keeps the button's space but hides it and its unset label until the detail
            // arrives and updateSynthesisStatus makes it visible.
            actionLayout.visibility = View.INVISIBLE
        }

        // The result goes to updateSynthesisStatus and errors go to the default consumer; the
        // subscription is added to disposables.
        ObservableWrapper.wrap(ApiFactory.create(AccountService::class.java).getSynthesisMap(SynthesisMapId(objectId)))
            .compose(ioSingle())
            .withLoading(this)
            .subscribe({ updateSynthesisStatus(it) }, defaultErrorConsumer())
            .addTo(disposables)
    }

    /**
     * Can run many times on the same screen: once per fetch and again after each award display,
     * and each run rebuilds the button state and replaces the whole list.
     */
    fun updateSynthesisStatus(detail: SynthesisMapDetail) {
        // Each map item's materialCount is overwritten in place with the count of the first award
        // entry whose goods objectId matches, or 0 if none matches; an award of count 2 for the
        // same goods gives that item materialCount 2.
        val itemList = detail.synthesisMapItemList.map { synthesisMapItems ->
            val synthesisMapItem = detail.awardDetailList.firstOrNull { it.goodsObj.objectId == synthesisMapItems.goodsObj.objectId }
            synthesisMapItems.materialCount = synthesisMapItem?.count ?: 0
            synthesisMapItems
        }.sortedBy { it.synthesisMapInnerIndex }
        with(bind) {
            actionLayout.visibility = View.VISIBLE
            // Ready only with showProgress and at least one item having synthesisTargetIndex >= 0
            // and a positive count that reaches its consume count; counts 2 against consume 3 give
            // false, and 3 against 3 gives true.
            val isProductionReady = showProgress && itemList.any { it.synthesisTargetIndex >= 0 && it.materialCount > 0 && (it.materialCount >= it.synthesisConsumeCount) }
            if (isProductionReady) {
                // gainFireCoin is in hundredths; zero or less hides the line, and 250 is shown as
                // formatFireCoin of 2.5 after a plus sign.
                if (detail.gainFireCoin <= 0) {
                    fireCoinText.visibility = View.GONE
                } else {
                    fireCoinText.visibility = View.VISIBLE
                    fireCoinText.setText("+" + (detail.gainFireCoin / 100f).formatFireCoin() + "火力币")
                }
                fireCoinText.setTextColor(getCompatColor(R.color.hokkaido))
                actionText.setText("材料就绪，一键全部合成")
                actionText.setTextColor(getCompatColor(R.color.hokkaido))
                actionLayout.background = getCompatDrawable(R.drawable.common_orange_button)
                // Forwards the original "data" parcelable, which SynthesisAllActivity reads with
                // !!.
                actionLayout.setOnClickListener {
                    startActivity(
                        Intent(this@SynthesisActivity, SynthesisAllActivity::class.java)
                            .putExtra("data", intent.getParcelableExtra<SynthesisMap>("data"))
                    )
                }
            } else {
                fireCoinText.visibility = View.GONE
                actionLayout.background = getCompatDrawable(R.drawable.common_grey_button)
                // Without showProgress the caption never mentions missing materials, since no
                // counts are shown.
                actionText.setText(if (showProgress) "材料不足，前往抽盒" else "前往抽盒")
                actionText.setTextColor(Color.WHITE)
                actionLayout.setOnClickListener { ActionStateHelper.onSynthesisNotReady(this@SynthesisActivity, blindboxMachineId, finnish = true) }
            }
        }
        // setList replaces every row, so row types are worked out again from the new counts.
        adapter.setList(itemList.toMutableList())
        UserObject.updateCoinBalance(detail.fireCoinBalance)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSynthesisAnimEnd(event: FinishAnimEvent) {
        event.bundle?.getParcelable<SynthesisMapDetail>("detail")?.apply {
            // One award display per produceAwardList entry; each completion reruns
            // updateSynthesisStatus with this event's detail, not with a new fetch.
            this.produceAwardList?.forEachIndexed { index, _ ->
                ActionStateHelper.showProduceAward(this@SynthesisActivity, this, index) { updateSynthesisStatus(this) }
            }
            // Posted whenever the detail is present, even if produceAwardList is null or empty;
            // nothing happens at all when the bundle or detail is null.
            postStickyEvent(RefreshHomeEvent())
        }
    }

    /**
     * The three providers register view types 1, 2 and 3, which must match the values getItemType
     * returns.
     */
    class SynthesisAdapter(val hasProgress: Boolean) : BaseProviderMultiAdapter<SynthesisMapItem>() {

        init {
            addItemProvider(MaterialItemProvider(hasProgress))
            addItemProvider(ConsumeItemProvider(hasProgress))
            addItemProvider(ResultItemProvider())
        }

        /**
         * With hasProgress, consume count 3 and materialCount 3, a row past position 0 gives 3
         * (result); with materialCount 2, or with hasProgress false, it gives 2 (consume).
         */
        override fun getItemType(data: List<SynthesisMapItem>, position: Int): Int {
            return if (position == DEFAULT_INDEX) {
                1
            } else {
                val synthesisMapItems = data[position]
                if (hasProgress && synthesisMapItems.materialCount >= synthesisMapItems.synthesisConsumeCount) {
                    3
                } else {
                    2
                }
            }
        }

        /**
         * First row: shows the image and title, and with progress on shows either the owned count
         * or an empty progress background.
         */
        class MaterialItemProvider(
            val showProgress: Boolean
        ) : BaseItemProvider<SynthesisMapItem>() {
            override val layoutId: Int get() = R.layout.activity_synthesis_item_material
            override val itemViewType: Int get() = 1

            override fun convert(helper: BaseViewHolder, item: SynthesisMapItem) {
                Glide.with(context).load(item.goodsObj.mainPicUrl).into(helper.getView<ImageView>(R.id.utils_image_wrapper))
                helper.setText(R.id.utils_text, item.goodsObj.title)
                with(helper.getView<ShapeView>(R.id.utils_image_progress_bg)) {
                    val progressText = helper.getView<ShapeTextView>(R.id.utils_text_dynamic_count)
                    // INVISIBLE keeps the background's space when a count is shown; without
                    // progress both views are GONE.
                    if (showProgress) {
                        if (item.materialCount > 0) {
                            visibility = View.INVISIBLE
                            progressText.visibility = View.VISIBLE
                            progressText.setText(item.materialCount.toString())
                        } else {
                            visibility = View.VISIBLE
                            progressText.visibility = View.GONE
                        }
                    } else {
                        visibility = View.GONE
                        progressText.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Row for items not yet at their consume count, or for every non-first row when progress
         * is off.
         */
        class ConsumeItemProvider(
            val showProgress: Boolean
        ) : BaseItemProvider<SynthesisMapItem>() {
            override val layoutId: Int get() = R.layout.activity_synthesis_item_consume
            override val itemViewType: Int get() = 2

            override fun convert(helper: BaseViewHolder, item: SynthesisMapItem) {
                val progressText: ShapeTextView = helper.getView(R.id.utils_text_dynamic_count)
                val imageView: ShapeImageView = helper.getView(R.id.utils_image_wrapper)
                val progressBar: ShapeView = helper.getView(R.id.utils_image_progress_bg)
                if (showProgress) {
                    if (item.materialCount > 0) {
                        progressText.setText(item.materialCount.toString())
                        progressText.visibility = View.VISIBLE
                        progressBar.visibility = View.INVISIBLE
                    } else {
                        progressText.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                } else {
                    progressText.visibility = View.GONE
                    progressBar.visibility = View.GONE
                }
                Glide.with(context).load(item.goodsObj.mainPicUrl).placeholder(R.drawable.box_default_thumbnail).into(imageView)
                // Caption is the consume count followed by a fixed suffix, e.g. 3 becomes "3件可合成".
                helper.setText(R.id.utils_text_progress, "${item.synthesisConsumeCount}" + "件可合成")
                helper.setText(R.id.utils_text, item.goodsObj.title)
            }
        }

        /**
         * Row for items whose owned count has reached the consume count; it always shows the
         * count, with fixed hex colors.
         */
        class ResultItemProvider : BaseItemProvider<SynthesisMapItem>() {
            override val layoutId: Int get() = R.layout.activity_synthesis_item_result
            override val itemViewType: Int get() = 3

            override fun convert(helper: BaseViewHolder, item: SynthesisMapItem) {
                val progress: ShapeTextView = helper.getView(R.id.utils_text_dynamic_count)
                val imageView: ShapeImageView = helper.getView(R.id.utils_image_wrapper)

                // Backgrounds are set on every bind because RecyclerView reuses holders between
                // rows.
                progress.shapeDrawableBuilder.apply {
                    setSolidColor(Color.parseColor("#FEDF65"))
                }.intoBackground()
                progress.setTextColor(Color.parseColor("#363434"))
                progress.setText(item.materialCount.toString())
                progress.visibility = View.VISIBLE
                // fireCoinChange is in hundredths like gainFireCoin; the coin line is hidden when
                // it is zero or less.
                if (item.fireCoinChange > 0) {
                    helper.setVisible(R.id.utils_text_coin, true)
                    helper.setText(R.id.utils_text_coin, "赠" + (item.fireCoinChange / 100f).formatFireCoin() + "火力币")
                } else {
                    helper.setVisible(R.id.utils_text_coin, false)
                }
                imageView.shapeDrawableBuilder.apply {
                    setSolidColor(Color.parseColor("#1Affffff"))
                    setStrokeColor(Color.parseColor("#FEDF65"))
                    setStrokeWidth(2.toPxInt())
                }.intoBackground()
                Glide.with(context).load(item.goodsObj.mainPicUrl).placeholder(R.drawable.box_default_thumbnail).into(imageView)
                helper.setText(R.id.utils_text_progress, "${item.synthesisConsumeCount}" + "件可合成")
                helper.setText(R.id.utils_text, item.goodsObj.title)
            }
        }
    }
}
