/*
 * Shows the user's warehouse goods in a three-column grid and opens the sell, exchange and ship
 * screens from it. loadBoxes fetches suppliers whenever the fragment resumes, becomes visible or
 * is swiped to refresh. onSuppliersLoaded flattens each supplier's records into repositoryList,
 * pushes a copy into the adapter and stores the price total in UserObject.goodsPrinceSum. The
 * button handlers read repositoryList for a bundle and for analytics totals, and the sell handler
 * then clears it. showGuideView builds a newbie-guide overlay that pulses a sell area, launches
 * the sell screen and records guide step 4.
 */
package store.blindbox.ui.nav

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.cancelOnDetach
import com.daldeno.devbox.core.ext.fragment.viewBinding

import api.BlindboxApi
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import app.api.ApiFactory
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.Supplier
import store.blindbox.data.WarehouseRecord
import store.blindbox.databinding.RepoBinding
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.adapter.warehouse.RespoGoodsAdapter
import store.blindbox.ui.nav.viewImp.MainNavi
import store.blindbox.ui.respo.GoodsSellActivity
import store.blindbox.ui.respo.GoodsShopActivity
import app.api.ErrorCodeMapper
import util.isFastClick

/**
 * Navigation Repository 我的仓库
 */
class RepositoryNav : BaseFragment(R.layout.repo), MainNavi {

    override val bind: RepoBinding by viewBinding(RepoBinding::bind)

    companion object {
        const val INDEX = 3
    }

    /**
     * Flattened records from the latest load. It is the source for the sell bundle and for every
     * analytics total, and it is emptied by the sell click until the next load.
     */
    private val repositoryList = arrayListOf<WarehouseRecord>()
    /**
     * Created in onSetupFragment. onSuppliersLoaded dereferences it, so a load must not complete
     * before setup has run.
     */
    private lateinit var adapter: RespoGoodsAdapter

    /**
     * Reloads on every resume, so returning from the sell, shop or ship screens refreshes the
     * grid.
     */
    override fun onResume() {
        super.onResume()
        loadBoxes()
    }

    /**
     * Queries with an empty supplier argument and maps the response through ErrorCodeMapper before
     * ioSingle. Success goes to onSuppliersLoaded, and any error only stops the refresh spinner.
     * The disposable is kept in disposables.
     */
    private fun loadBoxes() {
        val d = ApiFactory.create(BlindboxApi::class.java)
            .getBlindboxListBySupplierForWarehouse("")
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe(this::onSuppliersLoaded, defaultErrorConsumer { bind.swipeRefresh.isRefreshing = false })

        disposables.add(d)
    }

    /**
     * Stops the spinner first on both paths. The list is replaced rather than merged, so a reload
     * never duplicates tiles.
     */
    private fun onSuppliersLoaded(result: List<Supplier>?) {
        bind.swipeRefresh.isRefreshing = false

        if (repositoryList.isNotEmpty()) {
            repositoryList.clear()
            adapter.data.clear()
        }

        // Suppliers whose warehouseRecordWithGoods is null or empty add nothing. For example,
        // suppliers with 2, 0 and 3 records yield 5 tiles.
        result?.takeIf { it.isNotEmpty() }
            ?.forEachIndexed { _, it ->
                if (!it.warehouseRecordWithGoods.isNullOrEmpty()) {
                    repositoryList.addAll(it.warehouseRecordWithGoods)
                }
            }
        // With no suppliers the grid is emptied and UserObject.goodsPrinceSum is reset to zero.
        if (result.isNullOrEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            UserObject.goodsPrinceSum = 0f
        } else {
            // The adapter gets its own copy. The sell click later clears repositoryList without
            // emptying the grid.
            adapter.setNewInstance(repositoryList.toMutableList())

            // refresh goods price sum
            var sum = 0.00
            // Each record adds its converted price once, and count is not multiplied in. Converted
            // prices of 12.5 and 3 give 15.5. A record whose goods or price is null throws.
            repositoryList.forEach {
                sum += UserObject.conversionAmountNotCurrencyMark(it.goods?.price!!).toDouble()
            }
            UserObject.goodsPrinceSum = sum.toFloat()
        }
    }

    /**
     * Builds a guide under the label "guide1" with alwaysShow(true) and a single page that uses
     * layout_guide_repo_sell.
     */
    private fun showGuideView() {
        val builder = NewbieGuide.with(requireActivity())
        builder.setLabel("guide1")
        builder.alwaysShow(true)

        val page = GuidePage()
        // The highlight uses fixed pixel coordinates: 500 wide (550 to 1050) and 380 tall (1700 to
        // 2080).
        val rectF = RectF(550f, 1700f, 1050f, 2080f)
        page.addHighLight(rectF, HighLight.Shape.RECTANGLE, 0)
        page.setLayoutRes(R.layout.layout_guide_repo_sell)
        // Every listed view must be present in the inflated guide layout, or missingView names the
        // absent ID in the exception. Only the root, guide_sell_layout and guide_image are used
        // afterwards.
        page.setOnLayoutInflatedListener(OnLayoutInflatedListener { v, controller ->
            // the guide layout must contain all of these views
            val layoutGuide = ViewBindings.findChildViewById<FrameLayout>(v, R.id.guide_sell_layout)
                ?: throw missingView(v, R.id.guide_sell_layout)
            ViewBindings.findChildViewById<FrameLayout>(v, R.id.guide_frame_two) ?: throw missingView(v, R.id.guide_frame_two)
            ViewBindings.findChildViewById<FrameLayout>(v, R.id.guide_frame_three) ?: throw missingView(v, R.id.guide_frame_three)
            ViewBindings.findChildViewById<LinearLayout>(v, R.id.guide_linear_one) ?: throw missingView(v, R.id.guide_linear_one)
            ViewBindings.findChildViewById<TextView>(v, R.id.guide_text_one) ?: throw missingView(v, R.id.guide_text_one)
            ViewBindings.findChildViewById<ShapeLinearLayout>(v, R.id.guide_shape_linear_one) ?: throw missingView(v, R.id.guide_shape_linear_one)
            ViewBindings.findChildViewById<ShapeTextView>(v, R.id.guide_shape_text) ?: throw missingView(v, R.id.guide_shape_text)
            // The guide layout's root must be a RelativeLayout, or this cast throws
            // ClassCastException.
            val mLytNavi = v as RelativeLayout
            val guideImage = ViewBindings.findChildViewById<ImageView>(v, R.id.guide_image)
                ?: throw missingView(v, R.id.guide_image)
            ViewBindings.findChildViewById<ShapeLinearLayout>(v, R.id.guide_shape_linear_two) ?: throw missingView(v, R.id.guide_shape_linear_two)
            ViewBindings.findChildViewById<ImageView>(v, R.id.guide_icon_one) ?: throw missingView(v, R.id.guide_icon_one)
            ViewBindings.findChildViewById<ImageView>(v, R.id.guide_icon_two) ?: throw missingView(v, R.id.guide_icon_two)
            ViewBindings.findChildViewById<ImageView>(v, R.id.guide_icon_three) ?: throw missingView(v, R.id.guide_icon_three)
            ViewBindings.findChildViewById<ImageView>(v, R.id.guide_icon_four) ?: throw missingView(v, R.id.guide_icon_four)
            ViewBindings.findChildViewById<ImageView>(v, R.id.guide_icon_five) ?: throw missingView(v, R.id.guide_icon_five)
            ViewBindings.findChildViewById<LinearLayout>(v, R.id.guide_linear_two) ?: throw missingView(v, R.id.guide_linear_two)
            ViewBindings.findChildViewById<FrameLayout>(v, R.id.guide_frame_four) ?: throw missingView(v, R.id.guide_frame_four)
            ViewBindings.findChildViewById<TextView>(v, R.id.guide_text_two) ?: throw missingView(v, R.id.guide_text_two)
            ViewBindings.findChildViewById<LinearLayout>(v, R.id.guide_linear_three) ?: throw missingView(v, R.id.guide_linear_three)
            ViewBindings.findChildViewById<ImageButton>(v, R.id.guide_image_button) ?: throw missingView(v, R.id.guide_image_button)
            ViewBindings.findChildViewById<LinearLayout>(v, R.id.guide_linear_four) ?: throw missingView(v, R.id.guide_linear_four)

            // An empty listener consumes taps on the rest of the overlay, so only the sell area
            // reacts.
            mLytNavi.setOnClickListener { }
            // Removes the guide before opening the sell screen, logs newbie_guide_sell and
            // persists step 4 in MMKV under "step".
            layoutGuide.setOnClickListener {
                controller.remove()
                context?.apply {
                    startActivity(Intent(this, GoodsSellActivity::class.java))
                }
                // An in-memory step of 0 stays 0. The MMKV value is written as 4 in either case.
                if (UserObject.newGuideStep != 0) {
                    UserObject.newGuideStep = 4
                }
                App.trackEvent("newbie_guide_sell")
                MMKV.defaultMMKV().encode("step", 4)
            }
            layoutGuide.visibility = View.VISIBLE
            guideImage.visibility = View.VISIBLE

            // Pulses the sell area from scale 1 to 0.9 and back on both axes. Each 700 ms pass
            // repeats forever in reverse mode and is passed to cancelOnDetach with layoutGuide.
            val animatorSet = ObjectAnimator.ofPropertyValuesHolder(
                layoutGuide,
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f)
            )
            animatorSet.duration = 700
            animatorSet.repeatCount = ObjectAnimator.INFINITE // -1
            animatorSet.repeatMode = ObjectAnimator.REVERSE // 2
            animatorSet.start()
            animatorSet.cancelOnDetach(layoutGuide)
        })
        builder.addGuidePage(page)
        builder.show()
    }

    /**
     * getResourceName gives the full package:type/entry form, so the message names the exact ID
     * that is missing.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {
        // Pull-to-refresh reuses the same load path as onResume.
        bind.swipeRefresh.setOnRefreshListener { loadBoxes() }

        bind.recyclerViewRespo.layoutManager = GridLayoutManager(bind.recyclerViewRespo.context, 3)
        adapter = RespoGoodsAdapter()
        bind.recyclerViewRespo.adapter = adapter
        // cart_empty_view appears whenever the adapter has no items, including after the
        // no-supplier branch in onSuppliersLoaded.
        adapter.setEmptyView(R.layout.cart_empty_view)
        bind.recyclerViewRespo.adapter = adapter

        // Fast repeat taps are ignored through isFastClick. An empty list shows a toast and opens
        // nothing.
        bind.imgSell.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            if (repositoryList.isEmpty()) {
                toast(resources.getString(R.string.str_no_items_yet))
                return@setOnClickListener
            }

            // The intent carries a copy of the records under "data", so clearing the list
            // afterwards does not affect the bundle.
            val bundle = Bundle().apply { putParcelableArrayList("data", ArrayList(repositoryList)) }
            context?.apply {
                startActivity(Intent(this, GoodsSellActivity::class.java).apply {
                    putExtras(bundle)
                })
            }

            if (repositoryList.isNotEmpty()) {
                // Analytics totals sum the price once per record and count across records. Records
                // with count 2 at price 10 and count 1 at price 5 report goods_price_sum 15 and
                // goods_num 3. A null goods or count throws.
                var tempPrice = 0.00
                repositoryList.forEach {
                    tempPrice += UserObject.conversionAmountNotCurrencyMark(it.goods!!.price).toDouble()
                }
                var tempCount = 0
                repositoryList.forEach {
                    tempCount += it.count!!
                }

                App.trackEvent(
                    "warehouse_sell_enter",
                    mapOf(
                        "goods_price_sum" to tempPrice,
                        "goods_num" to tempCount
                    )
                )
            } else {
                App.trackEvent(
                    "warehouse_sell_enter",
                    mapOf(
                        "goods_price_sum" to 0,
                        "goods_num" to 0
                    )
                )
            }
            // After this, a second tap before the next load reaches the empty-list toast. The grid
            // keeps showing its own copy.
            repositoryList.clear()
        }

        // Opens the shop and resets newGuideStep to 0 before logging warehouse_exchange. Unlike
        // the sell handler, it leaves repositoryList intact.
        bind.tvExchange.setOnClickListener {
            context?.apply {
                startActivity(Intent(this, GoodsShopActivity::class.java))
            }
            UserObject.newGuideStep = 0

            if (repositoryList.isNotEmpty()) {
                // Uses the same totals as the sell event. An empty list reports 0 for both values.
                var tempPrice = 0.00
                repositoryList.forEach {
                    tempPrice += UserObject.conversionAmountNotCurrencyMark(it.goods!!.price).toDouble()
                }
                var tempCount = 0
                repositoryList.forEach {
                    tempCount += it.count!!
                }

                App.trackEvent(
                    "warehouse_exchange",
                    mapOf(
                        "goods_price_sum" to tempPrice,
                        "goods_num" to tempCount
                    )
                )
            } else {
                App.trackEvent(
                    "warehouse_exchange",
                    mapOf(
                        "goods_price_sum" to 0,
                        "goods_num" to 0
                    )
                )
            }
        }

        // Opens the web view with "ship" passed as webUrl, resets newGuideStep to 0 and logs
        // warehouse_ship_enter.
        bind.tvShip.setOnClickListener {
            context?.apply {
                val bundle = bundleOf("webUrl" to "ship")
                startActivity(Intent(this, BaseWebViewActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
            UserObject.newGuideStep = 0

            if (repositoryList.isNotEmpty()) {
                // Uses the same per-record price and count sums as the other two buttons.
                var tempPrice = 0.00
                repositoryList.forEach {
                    tempPrice += UserObject.conversionAmountNotCurrencyMark(it.goods!!.price).toDouble()
                }
                var tempCount = 0
                repositoryList.forEach {
                    tempCount += it.count!!
                }

                App.trackEvent(
                    "warehouse_ship_enter",
                    mapOf(
                        "goods_price_sum" to tempPrice,
                        "goods_num" to tempCount
                    )
                )
            } else {
                App.trackEvent(
                    "warehouse_ship_enter",
                    mapOf(
                        "goods_price_sum" to 0,
                        "goods_num" to 0
                    )
                )
            }
        }
    }

    /**
     * A visible hint triggers another load. Combined with onResume, both may fire close together,
     * and each result replaces the list.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // 可见
            loadBoxes()
        }
    }

    /**
     * These MainNavi callbacks have no effect on this screen.
     */
    override fun onRefresh() {
    }

    override fun updateFireCoin() {
    }

}

/** The Int form of UserObject's amount helper, for prices held as Int. */
private fun store.blindbox.UserObject.conversionAmountNotCurrencyMark(amount: Int) = conversionAmountNotCurrencyMark(amount.toLong())
