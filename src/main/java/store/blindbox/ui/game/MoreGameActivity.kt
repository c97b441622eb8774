package store.blindbox.ui.game

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.cancelOnDetach
import com.app.hubert.guide.core.Builder as GuideBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.GuideLayoutCallback
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.net.response.DisplayGameLobby
import store.blindbox.net.response.GameConfigInfo
import store.blindbox.ui.adapter.game.MoreGameAdapter
import store.blindbox.util.StatusBarUtil

class MoreGameActivity : BaseActivity() {
    private lateinit var gameCenterAdapter: MoreGameAdapter
    /**
     * Lobbies read from the "data" extra; onSetupActivity replaces this empty default with the
     * Intent's list.
     */
    private var gameData = ArrayList<DisplayGameLobby>()
    /**
     * One entry per lobby in the same order, plus the trailing type-4 cell; this same list is
     * handed to the adapter in setup and again on restart.
     */
    private var gameCenterAdapterData = mutableListOf<GameConfigInfo>()
    private var title = ""
    private var showNewBieGuide = false

    override val bind: RecyclerListBinding by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerListBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (gameData.isNotEmpty()) {
            gameData.clear()
        }
        if (gameCenterAdapterData.isNotEmpty()) {
            gameCenterAdapterData.clear()
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
    }

    /**
     * The isNotEmpty guard matters: when setup returns early, the list stays empty and the
     * lateinit gameCenterAdapter is never assigned. Touching it would throw.
     */
    override fun onRestart() {
        super.onRestart()
        if (gameCenterAdapterData.isNotEmpty()) {
            gameCenterAdapter.setNewGameData(gameCenterAdapterData)
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        // When the extra is absent, setup stops here without finish(), so no adapter or click
        // handling is set up.
        gameData = intent.getParcelableArrayListExtra<DisplayGameLobby>("data") ?: return
        title = intent.getStringExtra("title") ?: "Other Games"
        showNewBieGuide = intent.getBooleanExtra("showNewBieGuide", false)
        if (gameData.isEmpty()) {
            finish()
            toast("Data exception")
            return
        }
        // Picks the header picture by exact title match; the "Other Games" default and any other
        // title fall to the else case.
        bind.footerImage.setImageResource(
            when (title) {
                "Slots" -> R.drawable.ic_game_tab_more_game_header_slots
                "Poker" -> R.drawable.ic_game_tab_more_game_header_poker
                else -> R.drawable.ic_game_tab_other_game_header
            }
        )
        // Item type by width: 1 = full row, 2 = half row, 3 = third of a row
        gameData.forEach {
            gameCenterAdapterData.add(
                GameConfigInfo(
                    when (it.widthPercent) {
                        100 -> 1
                        // Example: widthPercent 50 gives type 2, which spans 3 of 6 columns (half
                        // a row). 30 also gives type 2, so it is half a row too. 33 gives type 3,
                        // which spans 2 columns, so three such cells fill a row.
                        50, 30 -> 2
                        else -> 3
                    }, it
                )
            )
        }
        // A fixed last cell of type 4, built with blank fields and widthPercent 30, which the span
        // lookup gives half a row.
        gameCenterAdapterData.add(
            GameConfigInfo(
                4, DisplayGameLobby("", "", "", null, 0, "", "", "", false, 30, null, "", 3, 0L, "", "")
            )
        )

        bind.headerImage.setOnClickListener { onCloseClick(this, it) }
        bind.moreGameRecyclerView.let {
            it.isNestedScrollingEnabled = false
            // The grid itself never scrolls vertically, and nested scrolling is off as well.
            it.layoutManager = object : GridLayoutManager(this, 6) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.recyclerview_anim)
        }
        gameCenterAdapter = MoreGameAdapter()
        gameCenterAdapter.onAttachedToRecyclerView(bind.moreGameRecyclerView)
        gameCenterAdapter.setNewGameData(gameCenterAdapterData)
        // Only taps on views with id play reach the child-click handler below.
        gameCenterAdapter.addChildClickViewIds(R.id.play)
        // Maps item type to columns of 6: type 1 takes 6, types 2 and 4 take 3, anything else
        // takes 2. The companion's getSpanSize uses the same mapping.
        gameCenterAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            when (gameCenterAdapter.data[position].itemType) {
                2, 4 -> 3
                1 -> 6
                else -> 2
            }
        }
        // Looks up the tapped cell's game key in UserObject.displayGameConfig. It returns quietly
        // when the map is null or empty, the key is missing, clickTargetType is exactly 0, or
        // clickTarget is empty. A null clickTargetType does not stop the launch.
        gameCenterAdapter.setOnItemChildClickListener { adapter, view, position ->
            val configMap = UserObject.displayGameConfig ?: return@setOnItemChildClickListener
            if (configMap.isEmpty()) return@setOnItemChildClickListener
            val targetLobby =
                configMap[(adapter as MoreGameAdapter).data[position].gameData.game] ?: return@setOnItemChildClickListener
            if (targetLobby.clickTargetType != null && targetLobby.clickTargetType == 0) return@setOnItemChildClickListener
            if (TextUtils.isEmpty(targetLobby.clickTarget)) return@setOnItemChildClickListener
            // Each value is URI-encoded so that ? or & inside a target URL cannot break up the
            // deep link's own query.
            val url =
                "blindbox://blindbox.store/GameWebActivity?webUrl=${Uri.encode(targetLobby.clickTarget)}&IMTopic=${Uri.encode(targetLobby.IMTopic)}&loadPath=${Uri.encode(targetLobby.loadingUrl)}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Stores the tapped cell's picture URL after the game activity is started.
            MMKV.defaultMMKV().encode(
                "moreGameRecentlyPlayer", gameCenterAdapter.data[position].gameData.mainPicUrl
            )
            App.trackEvent(
                "enter_game", mapOf("game_name" to targetLobby.game)
            )
        }
        bind.moreGameRecyclerView.adapter = gameCenterAdapter
        // lifecycleScope cancels this when the activity is destroyed, so no guide appears after
        // leaving. The delay comes first so the cells have been laid out before showGuideView
        // looks for them.
        lifecycleScope.launch {
            delay(1000)
            if (showNewBieGuide) {
                showGuideView()
            }
        }
    }

    /**
     * If no item has isNewBeeTarget set, gameItem[0] throws. The catch below prints the stack
     * trace and no guide is shown.
     */
    fun showGuideView() {
        try {
            val data = gameCenterAdapter.data
            val gameItem = mutableListOf<GameConfigInfo>()
            data.forEach {
                if (it.gameData.isNewBeeTarget) {
                    gameItem.add(it)
                }
            }
            val location = IntArray(2)
            var curTarget: View? = null
            var position = -1
            var index = 0
            // Finds the adapter position of the first cell whose game key equals the first
            // target's key.
            bind.moreGameRecyclerView.run {
                val v: MoreGameAdapter = adapter as MoreGameAdapter
                for (it in v.data) {
                    if (it.gameData.game == gameItem[0].gameData.game) {
                        position = index
                        break
                    }
                    index++
                }
            }
            if (position < 0) return
            // findViewByPosition returns null for a position with no laid-out view; in that case
            // no guide is shown.
            bind.moreGameRecyclerView.layoutManager?.findViewByPosition(position)?.let {
                curTarget = it
                curTarget?.getLocationOnScreen(location)
            } ?: return
            val controller = HighlightOptions()
            val guide = GuidePage()
            guide.addHighLightWithOptions(curTarget, controller)
            val margin = 0
            guide.setLayoutRes(R.layout.layout_newbie_game_guide_view)
            guide.setLayoutRes(guide.layoutResId, *IntArray(margin))
            guide.onLayoutInflatedListener = GuideLayoutCallback(location, curTarget ?: return, this, gameItem)

            // alwaysShow(true) lets the guide appear on every call, not only once for this label.
            GuideBuilder(this).apply {
                setLabel(MoreGameActivity::class.java.name)
                alwaysShow(true)
                addGuidePage(guide)
            }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** Columns of the 6-column grid that the cell at position takes, as the grid's span lookup gives them. */
        @JvmStatic
        fun getSpanSize(activity: MoreGameActivity, manager: GridLayoutManager, viewType: Int, position: Int): Int =
            when (activity.gameCenterAdapter.data[position].itemType) {
                2, 4 -> 3
                1 -> 6
                else -> 2
            }

        /** A tap on a game cell: runs the handler the grid's adapter has for its play view. */
        @JvmStatic
        fun onItemClick(activity: MoreGameActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Does nothing when the adapter has no child-click listener set.
            activity.gameCenterAdapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }

        /**
         * Sets up the guide's inflated layout. The guide box is moved to the target cell's
         * horizontal centre and top edge. Example: a cell at screen x 100 that is 300 px wide puts
         * rlGuide1.x at 250.
         */
        internal fun setupGuideView(
            location: IntArray, view: View, activity: MoreGameActivity, gameItem: List<GameConfigInfo>,
            rootView: View, controller: com.app.hubert.guide.core.Controller
        ) {
            val mHandImg = rootView.findViewById<ImageView>(R.id.hand)
            val transparentView = rootView.findViewById<FrameLayout>(R.id.transparent)
            val rlGuide1 = rootView.findViewById<FrameLayout>(R.id.rlGuide1)
            // An empty listener makes the transparent layer take the taps itself, so they do not
            // reach the views under the guide.
            transparentView.setOnClickListener {}
            rlGuide1.setOnClickListener {
                onGuideEnterClick(controller, activity, gameItem, it)
            }
            val x = location[0] + view.width  / 2
            val y = location[1]
            rlGuide1.x = (x).toFloat()
            rlGuide1.y = y.toFloat()
            // Pulses the hand picture between full size and 90% on both axes; each run lasts 700
            // ms and repeats without end.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                mHandImg, PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f)
            )
            animator.duration = 700L
            animator.repeatCount = ObjectAnimator.INFINITE  //一直缩放
            animator.repeatMode = ObjectAnimator.REVERSE //反向执行，再缩小
            animator.start()
            animator.cancelOnDetach(mHandImg)
        }

        /**
         * Launches the highlighted game when the guide is tapped. showGuideView only builds the
         * guide after gameItem[0] exists, so that index is in range here.
         */
        fun onGuideEnterClick(
            controller: com.app.hubert.guide.core.Controller,
            activity: MoreGameActivity,
            gameItem: List<GameConfigInfo>,
            it: View?
        ) {
            // The guide is removed first, so it closes even when one of the lookups below returns
            // early.
            controller.remove()
            App.trackEvent("1000025_newbieGame_click")
            val configMap = activity.gameCenterAdapter.data

            // Only the adapter's data is checked for emptiness here; a null or missing config
            // entry is handled on the next line.
            if (configMap.isEmpty()) return
            val targetLobby = (UserObject.displayGameConfig ?: return)[gameItem[0].gameData.game] ?: return
            // Unlike the grid tap, this link also passes statusBarType=false and does not check
            // clickTargetType or an empty clickTarget.
            val url =
                "blindbox://blindbox.store/GameWebActivity?webUrl=${Uri.encode(targetLobby.clickTarget)}&statusBarType=false&IMTopic=${Uri.encode(targetLobby.IMTopic)}&loadPath=${Uri.encode(targetLobby.loadingUrl)}"
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Stores the picture URL from the config entry, not from the cell, and also sets the
            // showFirstReCharge flag.
            MMKV.defaultMMKV().encode(
                "moreGameRecentlyPlayer", targetLobby.mainPicUrl
            )
            MMKV.defaultMMKV().encode(
                "showFirstReCharge", true
            )
            App.trackEvent(
                "enter_game", mapOf("game_name" to targetLobby.game)
            )
        }

        /**
         * Tied to the header image's click in onSetupActivity; it finishes the activity.
         */
        internal fun onCloseClick(activity: MoreGameActivity, v: View) {
            activity.finish()
        }
    }
}
