/*
 * Shows the current user's prizes from a blind-box game as cells in up to two horizontal rows.
 * onSetupActivity reads the game from the launching Intent and uses MMKV flags to decide whether
 * to cover the screen with OverlayFragment. It then switches the buttons between the nrt layout
 * and the launch/close layout, filters the sold list down to the current user and turns it into
 * AwardItem lists. The number of items picks the grid shape and how the items are split between
 * row1Adapter and row2Adapter. AwardAdapter routes each item by its viewType to one of three
 * providers, all of which fill the cell through bindItemViews.
 */
package store.blindbox.ui.box

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.forResult
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.util.Fragments

import databinding.ActivityOpenAwardBinding

import listener.LaunchClickListener

import org.fabiomsr.moneytextview.MoneyTextView

import overlay.OverlayFragment

import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.GoodsObj
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.widget.LevelView

class OpenAwardActivity: BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so bind should only be read from one thread; the
     * first read runs BindingFactory, which inflates the layout or throws if a view is missing.
     */
    override val bind: ActivityOpenAwardBinding by lazy(LazyThreadSafetyMode.NONE, BindingFactory(this))

    private lateinit var gameDetail: OpenGameDetail
    private var isNrtGame: Boolean = false

    private lateinit var row1Adapter: AwardAdapter
    private lateinit var row2Adapter: AwardAdapter

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)

        overridePendingTransition(R.anim.fragment_zoom_in, R.anim.fragment_zoom_out)

        useToolbarModule().attach(this, R.layout.widget_toolbar, true)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // 从 Intent 中获取 gameDetail 对象
        gameDetail = intent.getParcelableExtra<OpenGameDetail>("data")!!
        isNrtGame = intent.getBooleanExtra("isNrtGame", false)
        val fromFinishTab = intent.getBooleanExtra("fromFinishTab", false)

        val gameId = gameDetail.blindboxGame.objectId

        // The game's objectId doubles as the MMKV key; decodeBool returns false for an absent key,
        // so a game not seen before counts as not shown.
        if (fromFinishTab) {
            // 检查本地存储中是否已经记录过这个游戏
            if (!MMKV.defaultMMKV().decodeBool(gameId)) {
                // 首次显示，然后记录到本地存储
                Fragments.checkout(this, OverlayFragment())
                    .into(android.R.id.content)
                MMKV.defaultMMKV().encode(gameId, true)
            }
        } else {
            // When not opened from the finish tab, the overlay is always shown, but the flag is
            // stored only for nrt games, so a later finish-tab open of such a game skips the
            // overlay.
            Fragments.checkout(this, OverlayFragment())
                .into(android.R.id.content)
            if (isNrtGame) {
                MMKV.defaultMMKV().encode(gameId, true)
            }
        }

        // Glide loads the raw open_award_bg resource into the SVGAImageView and bypasses the
        // in-memory cache for this load.
        Glide.with(this).load(R.raw.open_award_bg).skipMemoryCache(true).into(bind.animationView)

        // Both rows use separate adapters with horizontal LinearLayoutManagers; the setNewInstance
        // calls below decide which row gets which items.
        row1Adapter = AwardAdapter()
        bind.row1List.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = row1Adapter
        }
        row2Adapter = AwardAdapter()
        bind.row2List.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = row2Adapter
        }

        bind.closeText.setOnClickListener { finish() }
        bind.actionButton.setOnClickListener {
            finish()
        }

        // The two branches show complementary button sets: nrt games show only nrtButton, while
        // others show launch, close and action buttons, and every button here ends by finishing
        // the activity.
        if (isNrtGame) {
            bind.nrtButton.isVisible = true
            bind.launchButton.isVisible = false
            bind.closeText.isVisible = false
            bind.actionButton.isVisible = false

            bind.nrtButton.setOnClickListener {
                finish()
            }

        } else {
            bind.nrtButton.isVisible = false
            bind.launchButton.isVisible = true
            bind.closeText.isVisible = true
            bind.actionButton.isVisible = true

            // The callback given to forResult finishes this activity; the resulting handle is
            // passed to LaunchClickListener together with the activity.
            val forResult = forResult { finish() }
            bind.launchButton.setOnClickListener(LaunchClickListener(forResult, this))
        }

        // 获取当前用户ID并过滤该用户的奖品
        val currentUserId = UserObject.userId
        // Only items whose clientLite.objectId equals the current user's id count; other buyers'
        // items in the same game are ignored.
        val userSoldDetails = gameDetail.blindboxSoldList.filter {
            it.clientLite.objectId == currentUserId
        }
        // With five or fewer items, each item gets its own cell with count 1, and duplicates of a
        // level stay separate cells; with more, items are merged per level.
        val shouldHighlightAward = userSoldDetails.size <= 5

        // 只用当前用户的奖品来统计等级数量
        val userGroupedAward = userSoldDetails.groupBy { it.level }
        // For example, levels [2,0,2] give three items, so levelList is [2,0,2]; seven items with
        // levels [1,1,1,0,0,3,3] give the sorted keys [0,1,3], with counts 2, 3 and 2.
        val levelList = if (shouldHighlightAward) {
            // 不超过5个奖品时不做排序
            userSoldDetails.map { it.level }
        } else if (userGroupedAward.keys.size <= 1) {
            userGroupedAward.keys.toList()
        } else {
            userGroupedAward.keys.sorted()
        }
        // Every level is used as an index into goodsList, so each level must lie within the award
        // list's indices or the lookup throws IndexOutOfBoundsException.
        val goodsList = gameDetail.blindboxGame.machine.awardDetailList!!.map { it.goodsObj }

        // Sizes outside 1..5, such as no items for this user or more than five distinct levels,
        // match no branch, so both rows stay empty.
        when (levelList.size) {
            in 1..2 -> {
                // 1x1或1x2布局
                row1Adapter.setNewInstance(levelList.map { level ->
                    val count = if (shouldHighlightAward) {
                        1 // 单个奖品数量为1
                    } else {
                        userGroupedAward[level]?.size ?: 0
                    }
                    // In the one- or two-cell layout only row1 is filled, with single-width cells
                    // (view type 1); row2Adapter is left without data.
                    AwardItem(1, level, count, goodsList[level], shouldHighlightAward)
                }.toMutableList())
            }
            in 3..4 -> {
                // 2x2布局
                row2Adapter.setNewInstance(levelList.take(2).map { level ->
                    val count = if (shouldHighlightAward) {
                        1 // 单个奖品数量为1
                    } else {
                        userGroupedAward[level]?.size ?: 0
                    }
                    // In the four-cell case, the first two levels go to row2 and the rest to row1,
                    // all as double cells; with [2,0,2], row2 gets [2,0] and row1 gets [2].
                    AwardItem(2, level, count, goodsList[level], shouldHighlightAward)
                }.toMutableList())
                row1Adapter.setNewInstance(levelList.drop(2).map { level ->
                    val count = if (shouldHighlightAward) {
                        1 // 单个奖品数量为1
                    } else {
                        userGroupedAward[level]?.size ?: 0
                    }
                    AwardItem(2, level, count, goodsList[level], shouldHighlightAward)
                }.toMutableList())
            }
            // row1 gets levelList[3..4] as double cells, and row2 gets levelList[0..2] as triple
            // cells.
            5 -> {
                // 1x3 + 1x3布局

                row1Adapter.setNewInstance(levelList.drop(3).map { level ->
                    val count = if (shouldHighlightAward) {
                        1 // 单个奖品数量为1
                    } else {
                        userGroupedAward[level]?.size ?: 0
                    }
                    AwardItem(2, level, count, goodsList[level], shouldHighlightAward)
                }.toMutableList())

                row2Adapter.setNewInstance(levelList.take(3).map { level ->
                    val count = if (shouldHighlightAward) {
                        1 // 单个奖品数量为1
                    } else {
                        userGroupedAward[level]?.size ?: 0
                    }
                    AwardItem(3, level, count, goodsList[level], shouldHighlightAward)
                }.toMutableList())
            }
        }
    }

    /**
     * Being an inner class, AwardAdapter and its providers reach the activity's context, which
     * bindItemViews passes to Glide.
     */
    inner class AwardAdapter : BaseProviderMultiAdapter<AwardItem>() {

        /**
         * Each provider registers under its itemViewType (1, 2 or 3), which must match the
         * viewType values built in onSetupActivity.
         */
        init {
            addItemProvider(SingleAwardProvider())
            addItemProvider(DoubleAwardProvider())
            addItemProvider(TripleAwardProvider())
        }

        /**
         * The type comes straight from the item, so a viewType with no registered provider would
         * have no layout to bind.
         */
        override fun getItemType(data: List<AwardItem>, position: Int): Int {
            return data[position].viewType
        }

        /**
         * Like BindingFactory, this looks up the cell's views in a chain, and missingId names the
         * first view the item layout lacks.
         */
        private fun bindItemViews(holder: BaseViewHolder, item: AwardItem) {
            val itemView = holder.itemView
            var missingId = R.id.award_background
            val backgroundView = ViewBindings.findChildViewById<ShapeImageView>(itemView, missingId)
            if (backgroundView != null) {
                missingId = R.id.award_count
                val countView = ViewBindings.findChildViewById<ShapeTextView>(itemView, missingId)
                if (countView != null) {
                    missingId = R.id.award_level
                    val levelView = ViewBindings.findChildViewById<LevelView>(itemView, missingId)
                    if (levelView != null) {
                        missingId = R.id.award_image
                        val goodsImage = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
                        if (goodsImage != null) {
                            missingId = R.id.award_price
                            val priceView = ViewBindings.findChildViewById<MoneyTextView>(itemView, missingId)
                            if (priceView != null) {
                                missingId = R.id.award_title
                                val titleView = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                                if (titleView != null) {
                                    val level = item.level
                                    val goods = item.goods

                                    Glide.with(context).load(goods.mainPicUrl).placeholder(R.drawable.btn_rounded_border_gray).into(goodsImage)
                                    // The price is stored in hundredths, so a price of 1999 is
                                    // displayed as 19.99.
                                    priceView.setAmount(goods.price / 100f)
                                    levelView.setLevel(level)
                                    titleView.text = goods.title

                                    // 显示奖品次数（如果只有一个奖品，显示1；否则显示真实数量）
                                    countView.text = item.count.toString()
                                    // The count text is always set, but it is hidden (INVISIBLE
                                    // keeps its space) when the items are shown one per cell.
                                    countView.visibility = if (item.single) View.INVISIBLE else View.VISIBLE

                                    // Merged cells with a count above 1 get the voucher image on a
                                    // transparent, square background; all other cells get no image
                                    // and a white background with a corner radius of 14.toPx().
                                    if (item.count > 1) {
                                        backgroundView.setImageResource(R.drawable.ic_voucher)
                                        val shapeDrawableBuilder = backgroundView.shapeDrawableBuilder
                                        shapeDrawableBuilder.setSolidColor(0)
                                        shapeDrawableBuilder.setRadius(0f, 0f, 0f, 0f)
                                        shapeDrawableBuilder.intoBackground()
                                    } else {
                                        backgroundView.setImageResource(0)
                                        val shapeDrawableBuilder = backgroundView.shapeDrawableBuilder
                                        shapeDrawableBuilder.setSolidColor(Color.WHITE)
                                        val radius = 14.toPx()
                                        shapeDrawableBuilder.setRadius(radius, radius, radius, radius)
                                        shapeDrawableBuilder.intoBackground()
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * The three providers differ only in their layout and view type; each binds its cell
         * through bindItemViews.
         */
        inner class SingleAwardProvider: BaseItemProvider<AwardItem>() {
            override val layoutId: Int
                get() = R.layout.item_award_single

            override val itemViewType: Int
                get() = 1

            override fun convert(helper: BaseViewHolder, item: AwardItem) {
                bindItemViews(helper, item)
            }
        }

        inner class DoubleAwardProvider: BaseItemProvider<AwardItem>() {
            override val layoutId: Int
                get() = R.layout.item_award_double

            override val itemViewType: Int
                get() = 2

            override fun convert(helper: BaseViewHolder, item: AwardItem) {
                bindItemViews(helper, item)
            }
        }

        inner class TripleAwardProvider: BaseItemProvider<AwardItem>() {
            override val layoutId: Int
                get() = R.layout.item_award_triple

            override val itemViewType: Int
                get() = 3

            override fun convert(helper: BaseViewHolder, item: AwardItem) {
                bindItemViews(helper, item)
            }
        }
    }

    /**
     * viewType picks the provider, level indexes goodsList and drives LevelView, count is shown
     * and styles the background, and single hides the count.
     */
    class AwardItem(
        val viewType: Int,
        val level: Int,
        val count: Int,
        val goods: GoodsObj,
        val single: Boolean
    )

    companion object {

        const val INITIAL = 0
    }
}
