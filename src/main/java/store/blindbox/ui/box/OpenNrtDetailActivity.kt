/*
 * Shows the detail of one opened round: it hosts a detail fragment built by DetailFragmentFactory
 * and lists the round's sold entries below it. The parcelable "data" extra becomes gameDetail,
 * which feeds the fragment, the header texts and the list. Two tabs switch the list between all
 * sold entries and only the entries whose client objectId equals the current user's id. The
 * disabled tab marks the active one. onSetupActivity must assign the adapter before it clicks the
 * "all" tab, because both tab listeners call adapter.setList.
 */
package store.blindbox.ui.box

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import boxdetail.DetailFragmentFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import com.daldeno.devbox.core.util.Fragments
import databinding.BoxOverlayBinding
import databinding.OpenNrtDetailBinding
import kotlin.math.roundToInt
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.GoodsObj
import store.blindbox.net.response.GameSoldDetail
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.widget.LevelView

class OpenNrtDetailActivity : BaseActivity() {
    // inflates the layout and binds its views, failing on a missing view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The view is inflated without a parent, and the root must be a NestedScrollView, or the
        // cast below throws ClassCastException.
        val root = layoutInflater.inflate(R.layout.eb_detail_activity_nrt, null, false)
        // Any missing id throws a NullPointerException naming the resource, so a layout mismatch
        // fails at first access rather than later.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val fragmentContainer = requireChild<FrameLayout>(R.id.fragment_container)
        val titleText = requireChild<TextView>(R.id.title_text)
        val allTab = requireChild<ShapeTextView>(R.id.all_tab)
        val mineTab = requireChild<ShapeTextView>(R.id.mine_tab)
        val recyclerView = requireChild<RecyclerView>(R.id.recycler_view)
        val overlay = requireChild<View>(R.id.overlay)
        // The included overlay gets its own binding, which supplies ivLeft, tvTitle and ivRight.
        val overlayBinding = BoxOverlayBinding.bind(overlay)
        OpenNrtDetailBinding(
            root as NestedScrollView,
            fragmentContainer,
            titleText,
            allTab,
            mineTab,
            recyclerView,
            overlayBinding
        )
    }
    /**
     * This is assigned at the start of onSetupActivity; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameDetail: OpenGameDetail
    private lateinit var adapter: GoodsSoldAdapter
    override val bind: ViewBinding
        get() = binding

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // The toolbar with its menu layout is attached in onPreCreate, before onSetupActivity
        // builds the content.
        useToolbarModule().attach(this, R.layout.eb_menu_detail, true)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // The !! crashes the activity if the intent carries no "data" parcelable.
        gameDetail = intent.getParcelableExtra("data")!!

        Fragments.checkout(this, DetailFragmentFactory())
            .data("data", gameDetail)
            .data("nrtGame", true)
            .into(R.id.fragment_container)

        with(binding) {
            overlay.ivLeft.setOnClickListener { finish() }
            overlay.tvTitle.text = "${gameDetail.blindboxGame.displayId}期"
            overlay.ivRight.setOnClickListener {

            }

            titleText.text = gameDetail.blindboxGame.machine.title
            allTab.setOnClickListener {
                // Disabling the clicked tab blocks repeat clicks and doubles as its selected
                // state; re-enabling the other tab makes it switchable again.
                it.isEnabled = false
                mineTab.isEnabled = true
                adapter.setList(gameDetail.blindboxSoldList)
            }
            mineTab.setOnClickListener {
                it.isEnabled = false
                allTab.isEnabled = true
                // A new filtered list is built on every click, so the adapter never alters
                // blindboxSoldList itself.
                val myOpen = gameDetail.blindboxSoldList.filter { item ->
                    item.clientLite.objectId == UserObject.userId
                }
                adapter.setList(myOpen)
            }

            // The count is taken once at setup; for example, if 3 of 10 sold entries belong to the
            // user, the tab label shows 3.
            var mineSize = 0
            gameDetail.blindboxSoldList.forEach {
                if (it.clientLite.objectId == UserObject.userId) mineSize += 1
            }
            mineTab.text = "我的($mineSize)"

            recyclerView.useDefaultLayoutManager(recyclerView.context)
            // The !! throws if awardDetailList is null. The order of this list defines which goods
            // picture each level index maps to.
            val goodsList = gameDetail.blindboxGame.machine.awardDetailList!!.map { it.goodsObj }
            adapter = GoodsSoldAdapter(goodsList)
            // The adapter shows this view whenever it is given an empty list, for example on the
            // mine tab when the count is 0.
            val emptyView = View.inflate(this@OpenNrtDetailActivity, R.layout.eb_layout_empty, null)
            emptyView.findViewById<TextView>(R.id.empty_text).text = "你还没抽哦"
            adapter.setEmptyView(emptyView)
            // After the adapter is attached, clicking the "all" tab fills the list and sets the
            // initial tab states.
            recyclerView.adapter = adapter

            // init views
            allTab.performClick()
        }
    }

    /**
     * The adapter renders GameSoldDetail rows. The goods list is indexed by each row's level to
     * pick the picture.
     */
    class GoodsSoldAdapter(
        private val goods: List<GoodsObj>
    ) : BaseQuickAdapter<GameSoldDetail, BaseViewHolder>(
        R.layout.eb_item_goods_sold, null
    ) {
        override fun convert(holder: BaseViewHolder, item: GameSoldDetail) {
            val itemView = holder.itemView
            // Views are looked up on every bind, and the lookup throws if the item layout lacks an
            // id.
            fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(itemView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
            val goodsImage: ImageView = requireChild(R.id.ci_img)
            val levelImg: LevelView = requireChild(R.id.ci_level)
            val numText: TextView = requireChild(R.id.ci_num)
            val userImage: ImageView = requireChild(R.id.public_user_image)
            val nameText: TextView = requireChild(R.id.public_user_name)

            // bind text
            val num = (item.boxSeqIndex + 1).toString()
            // boxSeqIndex is zero-based. A single-digit number gets a trailing space: index 4
            // shows "5 ", while index 11 shows "12".
            numText.text = if (num.length == 1) "$num " else num
            Glide.with(context)
                .load(item.clientLite.avatarUrl)
                .placeholder(R.drawable.ic_ebutton_user_avatar)
                .transform(CircleCrop())
                .into(userImage)
            nameText.text = item.clientLite.nickname
            // item.level must be a valid index into goods, or this throws
            // IndexOutOfBoundsException.
            Glide.with(context)
                .load(goods[item.level].mainPicUrl)
                .placeholder(R.drawable.eb_bg_gray_item)
                .transforms(CenterCrop(), RoundedCorners(6.toPx().roundToInt()))
                .into(goodsImage)
            levelImg.setLevel(item.level)
        }
    }

    companion object {
        const val EMPTY_CODE = 0
    }
}
