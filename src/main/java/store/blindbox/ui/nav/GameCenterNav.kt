/*
 * Runs the game lobby tab: one request fills the balance counters, a six-column grid of game
 * tiles, two horizontal strips of floating shortcuts and the daily sign-in popup, and taps on
 * those views open web pages, deep links or other screens. onSetupFragment builds the views and
 * wires their listeners; onResume, onRefresh and setUserVisibleHint each call loadSyncSelfAppInfo,
 * whose result flows into onSyncInfoLoaded. That handler writes the game-config map in UserObject,
 * which later tile, float and guide taps read to turn a game key into a launch link. A sticky
 * StartNewBieEvent for this tab's index draws the newbie guide over the flagged tile. MMKV keys
 * hold one-shot flags, the last entered tile and the date checked for the sign-in popup.
 */
package store.blindbox.ui.nav

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import api.AccountApi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.dp2px
import com.daldeno.devbox.core.ext.fragment.viewBinding
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.toPxInt
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.cancelOnDetach
import com.daldeno.devbox.core.util.Fragments
import app.binding.NewGameCenterLayoutBinding
import app.ui.util.UiHelperKt.showMessageDialog
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import app.api.ApiFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.NewBieSevenEvent
import store.blindbox.data.SyncSelfAppInfo
import store.blindbox.event.StartNewBieEvent
import store.blindbox.net.request.SyncEnumInfo
import store.blindbox.net.response.GameConfigInfo
import store.blindbox.net.response.GameLobbyFloatingItems
import store.blindbox.push.MqttManager
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.adapter.game.FloatItemsAdapter
import store.blindbox.ui.adapter.game.GameCenterNewAdapter
import store.blindbox.ui.game.MoreGameActivity
import store.blindbox.ui.game.SignInFragment
import store.blindbox.ui.nav.viewImp.MainNavi
import app.api.ErrorCodeMapper
import store.blindbox.util.ChannelUtil
import store.blindbox.widget.FloatView
import store.blindbox.widget.NumberRunningTextView
import util.ClickThrottle
import app.ui.CircleCropTransformation
import app.ui.GameLobbyClickListener
import app.ui.GridSpacingDecoration

/**
 * 游戏中心
 */
class GameCenterNav : BaseFragment(R.layout.new_game_center_layout), MainNavi {

    /**
     * Static entry points take the fragment as their first argument and forward to its private
     * members, so code outside the class can drive the same handlers the view listeners use.
     */
    companion object{
        /**
         * This tab's position; startNewBieEvent shows the guide only for a StartNewBieEvent whose
         * index equals it.
         */
        const val INDEX = 2

        /** Columns of the 6-column lobby grid that the tile at position takes: 6, 3 or 2 by its type. */
        @JvmStatic
        fun onGridSpanSize(nav: GameCenterNav, manager: GridLayoutManager, viewType: Int, position: Int): Int =
            when (nav.gameCenterAdapter.data[position].itemType) {
                1 -> 6
                2 -> 3
                else -> 2
            }

        /**
         * Forwards a response to the private onSyncInfoLoaded; a null value does nothing there.
         */
        @JvmStatic
        fun onSyncInfoLoaded(nav: GameCenterNav, data: SyncSelfAppInfo?) = nav.onSyncInfoLoaded(data)

        /** A tap on a lobby tile: runs the handler the lobby grid's adapter has for its tiles. */
        @JvmStatic
        fun onGameItemChildClick(nav: GameCenterNav, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Reuses the listener onSetupFragment installs on the lobby adapter; the ?. call makes
            // this do nothing before that listener exists.
            nav.gameCenterAdapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }

        /** A tap on an item of the left float strip. */
        @JvmStatic
        fun onFloatItemClick(nav: GameCenterNav, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            nav.setFloatViewOnclickListener((adapter as FloatItemsAdapter).getItem(position))

        /** A tap on an item of the right float strip. */
        @JvmStatic
        fun onFloatViewItemClick(nav: GameCenterNav, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            nav.setFloatViewOnclickListener((adapter as FloatItemsAdapter).getItem(position))

        /**
         * Forwards to onRechargeClick, the handler bind.rechargeView runs; it is throttled and
         * needs UserObject.pay.
         */
        @JvmStatic
        fun onRechargeClick(nav: GameCenterNav, view: View) = nav.onRechargeClick(view)

        /**
         * Forwards to onBonusPoolClick, the handler of the bonus pool view.
         */
        @JvmStatic
        fun onBonusPoolClick(nav: GameCenterNav, view: View) = nav.onBonusPoolClick(view)

        /**
         * Forwards to onFastClickTrigger, so a call here counts towards the five-tap dialog in the
         * test environment.
         */
        @JvmStatic
        fun onFastClickTrigger(nav: GameCenterNav, view: View) = nav.onFastClickTrigger(view)

        /**
         * Forwards to onRankingClick, which opens the ranking page chosen by the serverApiIsTest
         * flag.
         */
        @JvmStatic
        fun onRankingClick(nav: GameCenterNav, view: View) = nav.onRankingClick(view)

        /**
         * Forwards to onScratchClick, which opens the scratch page chosen by the serverApiIsTest
         * flag.
         */
        @JvmStatic
        fun onScratchClick(nav: GameCenterNav, view: View) = nav.onScratchClick(view)

        /**
         * Forwards to onFloatToggleClick, which slides the float strips in or out.
         */
        @JvmStatic
        fun onFloatToggleClick(nav: GameCenterNav, view: View) = nav.onFloatToggleClick(view)

        /** Swallows a click so it does not reach the views below. */
        @JvmStatic
        fun onEmptyClick(view: View) {
        }
    }

    /**
     * Taps counted by fastClinkView; it grows while taps come less than 1000 ms apart and drops
     * back to 1 after a longer gap.
     */
    var count = 1
    /**
     * Time in ms of the previous tap seen by fastClinkView; each tap overwrites it, whether or not
     * the dialog opens.
     */
    var time:Long = 0L

    /**
     * View binding of the fragment's root view; every handler here goes through it, so they need
     * the view to exist.
     */
    override val bind: NewGameCenterLayoutBinding by viewBinding(NewGameCenterLayoutBinding::bind)

    /**
     * Lobby grid adapter, created in onSetupFragment; onResume and setUserVisibleHint test
     * isInitialized before touching it.
     */
    private lateinit var gameCenterAdapter: GameCenterNewAdapter
    /**
     * Time in ms of the last lobby refresh; setUserVisibleHint reloads only when more than 2000 ms
     * have passed since it.
     */
    private var refreshGameTime: Long = 0
    /**
     * Backing list handed to the grid adapter; onSyncInfoLoaded clears and refills this same list
     * before calling setNewGameData.
     */
    private var gameCenterAdapterData : MutableList<GameConfigInfo> = mutableListOf()

    /**
     * True while the float strips are slid in; onFloatToggleClick flips it on each tap.
     */
    private var openFloatWindow = true

    /**
     * Float views placed by checkFloatView, keyed by positionX followed by positionY as one
     * string, so a later item at the same position updates its view instead of adding another.
     */
    private var floatViewNewList:MutableMap<String,FloatView> = mutableMapOf()

    /**
     * Adapter of the left float strip, set in onSetupFragment and filled from
     * gameLobbyFloatingLeftList.
     */
    private lateinit var floatCenterAdapter: FloatItemsAdapter
    /**
     * Adapter of the right float strip, set in onSetupFragment and filled from
     * gameLobbyFloatingItems.
     */
    private lateinit var floatRightAdapter: FloatItemsAdapter

    /**
     * Last sign-in award from onSyncInfoLoaded; a float item of target type 4 needs it to open
     * SignInFragment.
     */
    private var newbieEvent: NewBieSevenEvent? = null

    /**
     * Places, updates and removes float views in bind.parentContent to match the given list, then
     * may open the first popup item. A null or empty list changes nothing, and items with an empty
     * clickTarget are skipped. Exceptions are printed and swallowed, so a failure partway leaves
     * the views as far as they got.
     */
    private fun checkFloatView(list: List<GameLobbyFloatingItems>?) {
        try {
            if (list.isNullOrEmpty()) return
            for (item in list) {
                if (TextUtils.isEmpty(item.clickTarget)) continue
                // The key joins the two numbers as text: positionX 25 and positionY 40 give
                // "2540".
                var floatView = (this.floatViewNewList[item.positionX.toString() + item.positionY])
                if (floatView == null) {
                    floatView = FloatView(requireContext(), bind.parentContent, item)
                    // Positions are percentages of the screen: positionX 25 puts the view at 0.25
                    // of the screen width, positionY 40 at 0.40 of the screen height less 10 dp.
                    val x = item.positionX / 100f
                    val y = item.positionY / 100f
                    floatView.x = x * ChannelUtil.getScreenWidth(requireContext())
                    floatView.y = y * ChannelUtil.getScreenHeight(requireContext()) - dp2px(10)
                    floatView.setActivity(this.requireActivity())
                    val para = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The tag records the view's creation time in ms.
                    floatView.tag = System.currentTimeMillis()
                    bind.parentContent.addView(floatView, para)
                    this.floatViewNewList[item.positionX.toString() + item.positionY] = floatView

                    // A new view whose image name holds this marker clears the enterGame flag,
                    // which holds back the popup step below.
                    if (item.mainPicUrl.contains("float_GCashFragmentUpgrade")) {
                        MMKV.defaultMMKV().encode("enterGame", false)
                    }
                } else {
                    (this.floatViewNewList["" + item.positionX + item.positionY] ?: return).setFloatViewItemData(
                        item
                    )
                }
            }
            // Any placed view whose key no longer appears in the list is collected here for
            // removal from the layout.
            val removeFloatViewMap = mutableMapOf<String, FloatView>()
            for (floatView in this.floatViewNewList) {
                val containList = list.map { "" + it.positionX + it.positionY }.contains(floatView.key)
                if (!containList) {
                    removeFloatViewMap[floatView.key] = floatView.value
                }
            }
            if (removeFloatViewMap.isNotEmpty()) {
                for (mapData in removeFloatViewMap) {
                    val value: FloatView = mapData.value
                    // Before a stale view leaves the layout, each of its countdown timers is
                    // cancelled and its lottery time text hidden.
                    if (null != value.countDownTimers) {
                        val mark = value.countDownTimers.size()
                        for (i in 0 until mark) {
                            val index = value.countDownTimers.keyAt(i)
                            val countDownTimer = value.countDownTimers[index]
                            countDownTimer?.cancel()
                        }
                        value.tvLotteryTime.visibility = View.GONE
                    }
                    // indexOfChild returns -1 when the view is not a child, so removeView runs
                    // only for attached views.
                    if (bind.parentContent.indexOfChild(value) != -1) {
                        bind.parentContent.removeView(value)
                    }
                }
            }

            // Only the first item flagged popupWindow can open; its clickTarget doubles as the
            // MMKV key that records it has opened.
            val popupWindowList = mutableListOf<GameLobbyFloatingItems>()
            for (item in list) {
                if (item.popupWindow) {
                    popupWindowList.add(item)
                }
            }
            if (popupWindowList.isNullOrEmpty()) return
            val douBoolean = MMKV.defaultMMKV().decodeBool(popupWindowList[0].clickTarget, false)
            val boolean = MMKV.defaultMMKV().decodeBool("enterGame", false)
            // Opens only while enterGame is true and this target has not opened before; afterwards
            // both flags are written, so the same target does not open again on the next refresh.
            if (popupWindowList.isNotEmpty() && !douBoolean && boolean) {
                val clickTarget = popupWindowList[0].clickTarget
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickTarget)))
                MMKV.defaultMMKV().encode(popupWindowList[0].clickTarget, true)
                MMKV.defaultMMKV().encode("enterGame", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 快速点击
     */
    private fun fastClinkView() {
        // Example: taps at 0, 400, 900, 1700 and 2300 ms are each under 1000 ms apart, so count
        // runs 1 to 5 and the fifth tap opens the dialog; a 1200 ms pause resets count to 1.
        val time = Date().time
        if (time - this.time < 1000) {
            this.count++
        } else {
            this.count = 1
        }
        this.time = time
        if (this.count >= 5) {
            val context = requireContext()
            val dialog = MaterialDialog(context)
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(true)
            dialog.cornerRadius(20f)
            dialog.customView(R.layout.dialog_review_game_close, noVerticalPadding = true)
            val customView = dialog.getCustomView()
            // missingId always holds the ID looked up last, so when a lookup returns null the
            // exception below names that view.
            var missingId = R.id.bt_old_service_db
            val oldServiceButton = ViewBindings.findChildViewById<Button>(customView, missingId)
            if (oldServiceButton != null) {
                missingId = R.id.bt_server
                val serverButton = ViewBindings.findChildViewById<Button>(customView, missingId)
                if (serverButton != null) {
                    missingId = R.id.bt_close
                    val closeButton = ViewBindings.findChildViewById<Button>(customView, missingId)
                    if (closeButton != null) {
                        missingId = R.id.bt_old_test_db
                        val oldTestButton = ViewBindings.findChildViewById<Button>(customView, missingId)
                        if (oldTestButton != null) {
                            missingId = R.id.bt_test
                            val testButton = ViewBindings.findChildViewById<Button>(customView, missingId)
                            if (testButton != null) {
                                missingId = R.id.bt_more
                                val moreButton = ViewBindings.findChildViewById<Button>(customView, missingId)
                                if (moreButton != null) {
                                    missingId = R.id.bt_close_dialog
                                    val closeDialogButton = ViewBindings.findChildViewById<Button>(customView, missingId)
                                    if (closeDialogButton != null) {
                                        // The numbers 0 to 6 are the option indices handed to
                                        // GameLobbyClickListener. Each button must keep its own
                                        // index.
                                        closeButton.setOnClickListener(GameLobbyClickListener(context, dialog, 0))
                                        moreButton.setOnClickListener(GameLobbyClickListener(context, dialog, 1))
                                        testButton.setOnClickListener(GameLobbyClickListener(context, dialog, 2))
                                        oldTestButton.setOnClickListener(GameLobbyClickListener(context, dialog, 3))
                                        oldServiceButton.setOnClickListener(GameLobbyClickListener(context, dialog, 4))
                                        serverButton.setOnClickListener(GameLobbyClickListener(context, dialog, 5))
                                        closeDialogButton.setOnClickListener(GameLobbyClickListener(context, dialog, 6))
                                        dialog.show()
                                        // Reset to 0 after showing, so five more taps under a
                                        // second apart are needed before the next dialog.
                                        this.count = 0
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required button is absent from dialog_review_game_close; the
            // exception carries that ID's resource name.
            throw NullPointerException("Missing required view with ID: " + customView.resources.getResourceName(missingId))
        }
    }

    /**
     * Called through MainNavi; its query set leaves out 5 and 6, which onResume and
     * setUserVisibleHint include.
     */
    override fun onRefresh() {
        loadSyncSelfAppInfo(intArrayOf(1,2,3,4,7,8,9,11,12,13))
    }

    override fun onResume() {
        super.onResume()
        // First visit: the welcome dialog shows and the lobby loads only from its callback, which
        // also sets showNewbieGame so later resumes take the else branch.
        if (!MMKV.defaultMMKV().decodeBool("showNewbieGame",false)){
            showMessageDialog(requireContext(),1,getString(R.string.str_game_welcome_tips)) {
                App.trackEvent("click_game_newbie_know")
                //加载新手任务游戏图标
                MMKV.defaultMMKV().encode("showNewbieGame",true)
                loadSyncSelfAppInfo(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13))
            }
        } else {
            // Clears the shown tiles before the reload; isInitialized guards a resume that comes
            // before onSetupFragment has built the adapter.
            if (::gameCenterAdapter.isInitialized) {
                if (null != gameCenterAdapter.data && gameCenterAdapter.data.isNotEmpty()) {
                    gameCenterAdapter.data.clear()
                    gameCenterAdapter.notifyDataSetChanged()
                }
            }

            loadSyncSelfAppInfo(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13))
        }
        try {
            // Drops every topic subscription of MqttManager on each resume; any exception is
            // printed and swallowed.
            MqttManager.getInstance()?.unSubscribeAllTopic()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //不可见变可见，可见变不可见
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //刷新数据
        if (isVisibleToUser) {
            // The first visible call only records the time, so the difference below is 0 and no
            // reload happens then.
            if (this.refreshGameTime == 0L) {
                this.refreshGameTime = System.currentTimeMillis()
            }
            // Example: last refresh at 10000 ms and visible again at 12500 ms gives 2500 > 2000,
            // so the grid is cleared and reloaded; at 11500 ms nothing happens.
            if (System.currentTimeMillis() - this.refreshGameTime > 2 * 1000) {
                if (::gameCenterAdapter.isInitialized) {
                    if (null != gameCenterAdapter.data && gameCenterAdapter.data.isNotEmpty()) {
                        gameCenterAdapter.data.clear()
                        gameCenterAdapter.notifyDataSetChanged()
                    }
                }
                loadSyncSelfAppInfo(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13))
            }
        }
    }

    override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {

        // Registers for EventBus so the sticky StartNewBieEvent reaches startNewBieEvent.
        registerEventBus()

        // Avatar and nickname come from the cached user; with no user these views keep their
        // layout defaults.
        UserObject.apply {
            if (this.user != null) {
                //个人头像
                Glide.with(requireContext()).load(this.user?.avatarUrl).placeholder(R.drawable.avatar).transform(
                    CircleCropTransformation(
                    3,
                    requireContext().resources.getColor(R.color.color_white))
                ).into(bind.avatarImage)
                //名称
                bind.nicknameText.text = this.user?.nickname
            }
        }

        bind.gameRecyclerView.apply {
            isNestedScrollingEnabled = false
            // Six columns with vertical scrolling turned off in the layout manager; tile widths
            // come from the span lookup below.
            layoutManager = object : GridLayoutManager(requireContext(), 6) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Tells RecyclerView that adapter changes do not alter the list's own size.
            setHasFixedSize(true)

            // The adapter wraps gameCenterAdapterData itself, the list onSyncInfoLoaded refills.
            gameCenterAdapter = GameCenterNewAdapter(gameCenterAdapterData).apply {
                onAttachedToRecyclerView(bind.gameRecyclerView)
                // Only R.id.more_view inside a tile raises the child-click listener below.
                addChildClickViewIds(R.id.more_view)

                // Item type 1 spans all 6 columns, 2 spans 3 and any other 2, so one, two or three
                // tiles share a row; the companion onGridSpanSize gives the same numbers.
                setGridSpanSizeLookup { _, _, position ->
                    val viewType = data[position].itemType
                    when (viewType) {
                        1-> {
                            return@setGridSpanSizeLookup 6
                        }
                        2-> {
                            return@setGridSpanSizeLookup 3
                        }
                        else -> {
                            return@setGridSpanSizeLookup 2
                        }
                    }
                }
                // A category with children opens MoreGameActivity; otherwise a game key is looked
                // up in UserObject.displayGameConfig and launched through a deep link. Both record
                // the tile's mainPicUrl under gameCenterRecentlyPlayer.
                setOnItemChildClickListener { _, view, i ->
                    val children = this.data[i].gameData.children
                    //gameData 展开数据
                    if(!children.isNullOrEmpty()){
                        val bundle = bundleOf(
                            "data" to this.data[i].gameData.children,
                            "title" to this.data[i].gameData.catTitle
                        )

                        this@GameCenterNav.context?.let {
                            val intent = Intent(
                                it,
                                MoreGameActivity::class.java
                            )
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                        //存入游戏记录
                        MMKV.defaultMMKV().encode("gameCenterRecentlyPlayer", this.data[i].gameData.mainPicUrl)
                        // Returning here means category taps skip the enter_game and group
                        // tracking at the end.
                        return@setOnItemChildClickListener

                    } else if (!TextUtils.isEmpty(this.data[i].gameData.game)){
                        if (this.data[i].gameData.children?.isNotEmpty() == true) {
                            return@setOnItemChildClickListener
                        }
                        // Stops when the config map is null or empty, or has no entry for this
                        // game key.
                        val displayGameConfigInfo = UserObject.displayGameConfig?.let {
                            if (it.isNullOrEmpty()) return@setOnItemChildClickListener
                            it[this.data[i].gameData.game] ?: return@setOnItemChildClickListener
                        } ?: return@setOnItemChildClickListener
                        // clickTargetType 0 and an empty clickTarget both leave the tile without
                        // an action.
                        if (displayGameConfigInfo.clickTargetType != null && displayGameConfigInfo.clickTargetType == 0) {
                            return@setOnItemChildClickListener
                        }
                        if (TextUtils.isEmpty(displayGameConfigInfo.clickTarget)) return@setOnItemChildClickListener
                        //跳转到游戏页面
                        val mark = "shopapp://shop.example/GameWebActivity" +
                                "?webUrl=" + Uri.encode(displayGameConfigInfo.clickTarget) +
                                "&IMTopic=" + displayGameConfigInfo.IMTopic +
                                "&loadPath=" + Uri.encode(displayGameConfigInfo.loadingUrl)
                        // webUrl and loadPath are URL-encoded so their own ? and & do not split
                        // the outer query; IMTopic is appended as it is.
                        this@GameCenterNav.context?.startActivity(Intent(Intent.ACTION_VIEW , mark.toUri()))
                        //存入游戏记录
                        MMKV.defaultMMKV().encode("gameCenterRecentlyPlayer", this.data[i].gameData.mainPicUrl)
                        MMKV.defaultMMKV().encode("moreGameRecentlyPlayer", "")
                    }
                    // Tracking runs for game launches and for tiles with neither children nor a
                    // game key, but not after any early return above.
                    val game = this.data[i].gameData.game
                    val parameters: MutableMap<String, String> = mutableMapOf("game_name" to game)
                    App.trackEvent("enter_game", parameters)
                    //页面事件上报
                    val galleryUrl = this.data[i].gameData.catTitle.toString()
                    val galleryUrlParameters: MutableMap<String, String> =
                        mutableMapOf("group_name" to galleryUrl)
                    App.trackEvent("click_gameCenter_group", galleryUrlParameters)

                }
            }

            // Set last, once the span lookup and listener are in place.
            adapter = gameCenterAdapter
        }
        // 悬浮窗
        bind.gameFloatLeft.apply {
            // Three rows laid out horizontally; the strip scrolls sideways only.
            layoutManager = object : GridLayoutManager(requireContext(), 3,RecyclerView.HORIZONTAL,false) {
                override fun canScrollHorizontally(): Boolean {
                    return true
                }
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // 横向间隔
            val m = GridSpacingDecoration.Builder(context).apply {
                setColor(R.color.color_transparent)
                dividerWidth = 5.toPxInt()
                dividerHeight = dividerWidth
            }
            addItemDecoration(GridSpacingDecoration(m))
            // 反转头尾布局
            layoutDirection = View.LAYOUT_DIRECTION_RTL

            // Taps on an item's float_img go to setFloatViewOnclickListener with that item.
            floatCenterAdapter = FloatItemsAdapter().apply {
                onAttachedToRecyclerView(bind.gameFloatLeft)
                addChildClickViewIds(R.id.float_img)
                setOnItemChildClickListener { adapter, _, i ->
                    setFloatViewOnclickListener(
                        (adapter as FloatItemsAdapter).getItem(
                            i
                        )
                    )
                }

            }
            adapter = floatCenterAdapter
        }

        // 悬浮窗
        bind.gameFloatRight.apply {
            // Built the same way as the left strip; only the bound RecyclerView and adapter
            // differ.
            layoutManager = object : GridLayoutManager(requireContext(), 3,RecyclerView.HORIZONTAL,false) {
                override fun canScrollHorizontally(): Boolean {
                    return true
                }
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // 横向间隔
            val m = GridSpacingDecoration.Builder(context).apply {
                setColor(R.color.color_transparent)
                dividerWidth = 5.toPxInt()
                dividerHeight = dividerWidth
            }
            addItemDecoration(GridSpacingDecoration(m))
            // 反转头尾布局
            layoutDirection = View.LAYOUT_DIRECTION_RTL

            floatRightAdapter = FloatItemsAdapter().apply {
                onAttachedToRecyclerView(bind.gameFloatRight)
                addChildClickViewIds(R.id.float_img)
                setOnItemChildClickListener { adapter, _, i ->
                    setFloatViewOnclickListener(
                        (adapter as FloatItemsAdapter).getItem(
                            i
                        )
                    )
                }

            }
            adapter = floatRightAdapter
        }

        // Each header view forwards to a private handler; the companion's static functions reach
        // the same ones.
        bind.rechargeView.setOnClickListener {
            onRechargeClick(it)
        }

        bind.bonusPoolView.setOnClickListener {
            onBonusPoolClick(it)
        }

        bind.goldsText.setOnClickListener {
            onFastClickTrigger(it)
        }

        bind.rankingView.setOnClickListener {
            onRankingClick(it)
        }

        bind.scratchView.setOnClickListener {
            onScratchClick(it)
        }

        // Slides the float strip container in or out.
        bind.floatToggle.setOnClickListener {
            onFloatToggleClick(it)
        }
    }

    /**
     * 1.调用syncSelfAppInfo接口，获取上面的数据
     */
    private fun loadSyncSelfAppInfo(query: IntArray) {
        // Sends the query as SyncEnumInfo, maps the response through ErrorCodeMapper and passes
        // the result to onSyncInfoLoaded; errors go to defaultErrorConsumer. The subscription
        // joins disposables with the fragment's other requests.
        val compositeDisposable = ApiFactory
            .create(AccountApi::class.java)
            .syncSelfAppInfo(SyncEnumInfo(query))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({
                onSyncInfoLoaded(it)
            }, defaultErrorConsumer())
        compositeDisposable.addTo(disposables)
    }

    /**
     * loadSyncSelfAppInfo 返回结果数据
     */
    private fun onSyncInfoLoaded(data: SyncSelfAppInfo?) {
        // A null response leaves every view and cache as it was.
        if (data == null) return

        val displayGameConfig = data.displayGameConfig
        // Only a non-empty map replaces the cached game config, so an empty one keeps earlier
        // lookups working for tile, float and guide taps.
        if (displayGameConfig != null && data.displayGameConfig.isNotEmpty()) {
            UserObject.displayGameConfig = data.displayGameConfig
            UserObject.basicInfo?.displayGameConfig = data.displayGameConfig
        }

        //更新用户屯币
        bind.fireCoinText.setNumberString(UserObject.conversionAmount2(data.fireCoinBalance))
        // Balances go through UserObject's converters before display; the bonus pool base score
        // counts as 0 when bonusPool is absent.
        bind.stockValueText.setNumberString(UserObject.conversionAmount2(data.itemPriceSumInStock!!))
        //更新用户Golds
        bind.goldsText.setNumberString(UserObject.conversionGolds(data.goldsBalance!!))
        //更新Bonus总额度
        bind.bonusPoolText.setNumberString(UserObject.conversionPointToAmount2(data.bonusPool?.bonusPoolBaseScore ?: 0L))

        //Bonus奖池余量
        if ((data.bonusPool?.bonusPoolAvaiableScore ?: 0L) >= 100) {
            // Shown only from 100 up: an available score of 99 hides the text, 150 shows it
            // converted by conversionPointToAmount.
            bind.bonusAvailableText.visibility = View.VISIBLE
            bind.bonusAvailableText.text = UserObject.conversionPointToAmount(data.bonusPool?.bonusPoolAvaiableScore ?: 0L)
        } else {
            bind.bonusAvailableText.visibility = View.GONE
        }
        //游戏列表
        if (!data.displayGameLobbyPage.isNullOrEmpty()) {
            // Rebuilt only when the response has tiles, so an empty lobby list keeps the tiles
            // already shown.
            gameCenterAdapterData.clear()
            for (item in data.displayGameLobbyPage) {
                // widthPercent picks the item type: 100 gives type 1 (6 columns), 50 type 2 (3
                // columns), 33 and any other value or null type 3 (2 columns). Example: two tiles
                // of 50 fill one row.
                when (item.widthPercent?.toInt()) {
                    33 -> {
                        gameCenterAdapterData.add(GameConfigInfo(3, item))
                    }
                    50 -> {
                        gameCenterAdapterData.add(GameConfigInfo(2, item))
                    }
                    100 -> {
                        gameCenterAdapterData.add(GameConfigInfo(1, item))
                    }
                    else -> {
                        gameCenterAdapterData.add(GameConfigInfo(3, item))
                    }
                }
            }
            gameCenterAdapter.setNewGameData(gameCenterAdapterData)

            // The fall-down animation is attached after the new data, to play on the grid's next
            // layout pass.
            bind.gameRecyclerView.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
            // Only a load that brought tiles restarts the 2000 ms window in setUserVisibleHint.
            this.refreshGameTime = System.currentTimeMillis()
        }

        //左侧悬浮窗
        if (!data.gameLobbyFloatingLeftList.isNullOrEmpty()) {
            // setNewInstance gets a mutable copy of the list.
            floatCenterAdapter.setNewInstance( data.gameLobbyFloatingLeftList.toMutableList())

            // The dot shows when any item has cornerNum from 0 to 99, or cornerNum of 100 or more
            // with countDownTimestamp already past. Example: cornerNum 5 shows it; cornerNum 150
            // shows it only after its timestamp.
            val existTime =
                data.gameLobbyFloatingLeftList.any {   it.cornerNum >= 0 && it.cornerNum < 100 }
            val existCountDown =
                data.gameLobbyFloatingLeftList.any { it.cornerNum >= 100 && System.currentTimeMillis() > it.countDownTimestamp }
            when (existTime || existCountDown) {
                true -> { bind.floatLeftDot.visibility = View.VISIBLE }
                false -> { bind.floatLeftDot.visibility = View.GONE }
            }
        }

        //动态悬浮窗
        if (data.gameLobbyFloatingItems.isNullOrEmpty().not()) {
            floatRightAdapter.setNewInstance( data.gameLobbyFloatingItems!!.toMutableList())

            try {
                // Same one-time popup rule as checkFloatView: the first popupWindow item opens
                // once per clickTarget, and only while enterGame is true.
                val popupWindowDialog = data.gameLobbyFloatingItems!!.filter { it.popupWindow }
                if (popupWindowDialog.isNotEmpty()) {
                    val douBoolean = MMKV.defaultMMKV().decodeBool(popupWindowDialog[0].clickTarget, false)
                    val boolean = MMKV.defaultMMKV().decodeBool("enterGame", false)
                    if (popupWindowDialog.isNotEmpty() && !douBoolean && boolean) {
                        val clickTarget = popupWindowDialog[0].clickTarget
                        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickTarget)))
                        MMKV.defaultMMKV().encode(popupWindowDialog[0].clickTarget, true)
                        MMKV.defaultMMKV().encode("enterGame", false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stores the fresh balances in UserObject.
        UserObject.updateUserBalanceInfo(
            data.fireCoinBalance,
            data.goldsBalance!!,
            data.itemPriceSumInStock!!,
            data.itemCountInStock!!
        )
        //当日零点后自动弹出签到弹窗
        if (data.signInAward != null) {
            // An award with no data ends the handler here; this is its last step, so nothing else
            // is skipped.
            if (data.signInAward.data.isNullOrEmpty()) {
                return
            }
            // Kept for float items of target type 4.
            newbieEvent = data.signInAward
            val string = MMKV.defaultMMKV().decodeString("signInDialog", "")
            // The popup shows only when today's yyyy-MM-dd date differs from the stored
            // signInDialog value and todayAvailable is true.
            val time = SimpleDateFormat("yyyy-MM-dd").format(Date())
            //弹窗
            if (time != string && data.signInAward.todayAvailable) {
                // SignInFragment is placed over android.R.id.content with the award under the key
                // "data".
                Fragments.checkout(requireActivity(), SignInFragment())
                    .data("data", data.signInAward)
                    .into(android.R.id.content)
            }
        }
    }

    /**
     * 刮刮乐
     */
    private fun onScratchClick(view: View) {
        // Throttled; the serverApiIsTest flag picks a base address, and as the test address starts
        // with the prefix the check looks for, the flag alone decides between the two scratch
        // pages.
        if(ClickThrottle.isFastClick(view)) return
        // 根据当前接口地址判断是否为测试环境
        val baseUrl = if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
            "https://test-global-api.gamehub.example/"
        } else {
            "https://global-api.gamehub.example/"
        }
        if (!baseUrl.startsWith("https://test") && !baseUrl.contains("dev")) {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "shopapp://shop.example/DialogWebView?webUrl=https://global-web.gamehub.example/html/scratch/scratch.html"
                        .toUri()
                )
            )
        } else {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "shopapp://shop.example/DialogWebView?webUrl=https://test-global-web.gamehub.example/html/scratch/scratch.html".toUri()
                )
            )
        }
        App.trackEvent("click_Lucky_scratch")
    }

    private fun onFloatToggleClick(view: View) {
        // Open strips slide to -66 dp in 200 ms and the arrow turns to 0 degrees; closed strips
        // slide back to 0 and the arrow turns to 180.
        if (openFloatWindow) {
            ObjectAnimator.ofFloat(bind.floatLayout, "translationX", 0F, dp2px(-66).toFloat())
                .also {
                    val animatorSet = AnimatorSet()
                    animatorSet.play(it)
                    animatorSet.duration = 200
                    animatorSet.start()
                }
            openFloatWindow = false
            //旋转角度
            bind.floatArrow.animate().rotation(0F).start()
        } else {
            ObjectAnimator.ofFloat(bind.floatLayout, "translationX", dp2px(-66).toFloat(),0F)
                .also {
                    val animatorSet = AnimatorSet()
                    animatorSet.play(it)
                    animatorSet.duration = 200
                    animatorSet.start()
                }
            openFloatWindow = true
            //旋转角度
            bind.floatArrow.animate().rotation(180F).start()
        }
    }

    private fun onRechargeClick(view: View) {
        // Throttled, and does nothing unless UserObject.pay is true.
        if(ClickThrottle.isFastClick(view)) return
        if (!UserObject.pay) return
        // 根据当前接口地址判断是否为测试环境
        val baseUrl = if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
            "https://test-global-api.gamehub.example/"
        } else {
            "https://global-api.gamehub.example/"
        }
        //跳转web
        if (!baseUrl.startsWith("https://test") && !baseUrl.contains("dev")) {
            // The recharge page opens inside BaseWebViewActivity through the webUrl extra, not
            // through a deep link like the other pages.
            val bundle = bundleOf(
                "webUrl" to "https://files.shop.example/mobile_dir/html/recharge/recharge.html"
            )
            context?.let {
                val intent = Intent(it, BaseWebViewActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        } else {
            val bundle = bundleOf(
                "webUrl" to "https://files.shop.example/test_mobile_dir/html/recharge/recharge.html"
            )
            context?.let {
                val intent = Intent(it, BaseWebViewActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
        App.trackEvent("click_gameCenter_recharge")
    }

    private fun onBonusPoolClick(view: View) {
        // Unlike ranking and recharge, this handler sends no tracking event.
        if(ClickThrottle.isFastClick(view)) return
        // 根据当前接口地址判断是否为测试环境
        val baseUrl = if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
            "https://test-global-api.gamehub.example/"
        } else {
            "https://global-api.gamehub.example/"
        }
        if (!baseUrl.startsWith("https://test") && !baseUrl.contains("dev")) {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "shopapp://shop.example/DialogWebView?webUrl=https://global-web.gamehub.example/html/bouns_pool.html"
                        .toUri()
                )
            )
        } else {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "shopapp://shop.example/DialogWebView?webUrl=https://test-global-web.gamehub.example/html/bouns_pool.html".toUri()
                )
            )
        }
    }

    /**
     * Not throttled, since fastClinkView needs taps under a second apart; outside the test
     * environment taps are ignored.
     */
    private fun onFastClickTrigger(view: View) {
        // 仅测试环境下连续点击可打开切换弹窗
        val baseUrl = if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
            "https://test-global-api.gamehub.example/"
        } else {
            "https://global-api.gamehub.example/"
        }
        if (baseUrl.startsWith("https://test") || baseUrl.contains("dev")) {
            fastClinkView()
        }
    }

    private fun onRankingClick(view: View) {
        if(ClickThrottle.isFastClick(view)) return
        // 根据当前接口地址判断是否为测试环境
        val baseUrl = if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
            "https://test-global-api.gamehub.example/"
        } else {
            "https://global-api.gamehub.example/"
        }
        if (!baseUrl.startsWith("https://test") && !baseUrl.contains("dev")) {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "shopapp://shop.example/DialogWebView?webUrl=https://global-web.gamehub.example/html/ranking.html".toUri()
                )
            )
        } else {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "shopapp://shop.example/DialogWebView?webUrl=https://test-global-web.gamehub.example/html/ranking.html".toUri()
                )
            )
        }
        App.trackEvent("click_gameCenter_ranking")
    }

    /**
     * Runs a float item's action by clickTargetType: 1 opens the target as a URI, 2 opens an
     * outside app, 3 launches a game, 4 opens sign-in; other types only track. An empty
     * clickTarget stops here before tracking.
     */
    private fun setFloatViewOnclickListener(item: GameLobbyFloatingItems) {
        if (TextUtils.isEmpty(item.clickTarget)) return
        when (item.clickTargetType) {
            1 -> {
                // 外部链接
                item.clickTarget?.let {
                    context?.startActivity(Intent(Intent.ACTION_VIEW, it.toUri()))
                }
            }
            2 -> {
                // 外部应用
                try {
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.clickTarget))
                    // Any failure to start the outside app, such as no installed handler, shows
                    // the not-installed toast instead.
                    webIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(webIntent)
                } catch (e: Exception) {
                    val information = resources.getString(R.string.str_not_installed_client)
                    this.toast(information)
                }
            }
            3 -> {
                // 游戏跳转
                val displayGameConfig = UserObject.displayGameConfig ?: return
                // clickTarget here is the game key into UserObject.displayGameConfig; a missing
                // map or entry ends the handler without tracking. Unlike the grid tap, this link
                // carries no loadPath.
                val displayGameConfigInfo = displayGameConfig[item.clickTarget] ?: return
                val mark = "shopapp://shop.example/GameWebActivity" +
                        "?webUrl=" + Uri.encode(displayGameConfigInfo.clickTarget) +
                        "&IMTopic=" + displayGameConfigInfo.IMTopic
                context?.startActivity(Intent(Intent.ACTION_VIEW, mark.toUri()))

                val parameters: MutableMap<String, String> = mutableMapOf("game_name" to displayGameConfigInfo.game)
                App.trackEvent("enter_game", parameters)
            }
            4 -> {
                //签到
                if (newbieEvent == null) return
                if (item.clickTarget == "SignInFragment") {
                    Fragments.checkout(requireActivity(), SignInFragment())
                        .data("data", newbieEvent)
                        .into(android.R.id.content)
                }
            }
            else -> {}
        }

        // Reached for every type that did not return early, reported with the item's image URL.
        val parameters: MutableMap<String, String> = mutableMapOf("MainPicUrl" to item.mainPicUrl)
        App.trackEvent("click_floating_button", parameters)
    }

    /**
     * Highlights the lobby tile the newbie guide points at and lays a tap area over it that
     * repeats the grid tap, adding showNewBieGuide for MoreGameActivity. A top-level item flagged
     * isNewBeeTarget wins; otherwise the first item with a flagged child is used. Any exception is
     * printed and no guide shows.
     */
    fun showGuideView() {
        try {
            var position = -1
            val location = IntArray(2)
            val adapter1 = bind.gameRecyclerView.adapter as GameCenterNewAdapter

            // 查找是否存在匹配一级标题
            val gameCenterAdapterData1 = adapter1.data.filter { it.gameData.isNewBeeTarget }
            if (gameCenterAdapterData1.isNotEmpty()) {
                // Position is the first item with the same catTitle as the flagged one.
                position = adapter1.data.indexOfFirst{ it.gameData.catTitle == gameCenterAdapterData1[0].gameData.catTitle }
            } else {

                // 查找是否存在匹配二级标题
                val gameCenterAdapterData2 = adapter1.data.filter {
                    !it.gameData.children.isNullOrEmpty() && it.gameData.children.any { child -> child.isNewBeeTarget }
                }

                // Position is the first item whose game key matches the item holding the flagged
                // child.
                position = adapter1.data.indexOfFirst { it.gameData.game == gameCenterAdapterData2[0].gameData.game }
            }

            if (position < 0) return
            // findViewByPosition gives null while that tile is not laid out, and then no guide
            // shows.
            val targetView = bind.gameRecyclerView.layoutManager?.findViewByPosition(position) ?: return
            targetView.getLocationOnScreen(location)
            val guidePage = GuidePage.newInstance()
                .addHighLightWithOptions(targetView, HighlightOptions.Builder().build())
                .setLayoutRes(R.layout.layout_guide_game_center)
                .setOnLayoutInflatedListener { guideView, controller ->
                    val guideHand = guideView.findViewById<ImageView>(R.id.iv_guide_hand)
                    val maskLayout = guideView.findViewById<FrameLayout>(R.id.game_guide_mask)
                    val targetLayout = guideView.findViewById<FrameLayout>(R.id.click_area)
                    // 拦截遮罩层点击
                    maskLayout.setOnClickListener { }
                    // Only the click area over the tile acts: it resets the gameCenter label and
                    // removes the guide, then does what a grid tap on this tile does.
                    targetLayout.setOnClickListener {
                        controller.resetLabel("gameCenter")
                        controller.remove()
                        App.trackEvent("1000025_newbieGame_group_click")
                        val children = gameCenterAdapter.data[position].gameData.children
                        if (!children.isNullOrEmpty()) {
                            val bundle = bundleOf(
                                "data" to gameCenterAdapter.data[position].gameData.children,
                                "title" to gameCenterAdapter.data[position].gameData.catTitle,
                                "showNewBieGuide" to true
                            )
                            context?.let {
                                val intent = Intent(it, MoreGameActivity::class.java)
                                intent.putExtras(bundle)
                                it.startActivity(intent)
                            }
                            //存入游戏记录
                            MMKV.defaultMMKV().encode("gameCenterRecentlyPlayer", gameCenterAdapter.data[position].gameData.mainPicUrl)
                        }
                        // Tiles with children were already sent to MoreGameActivity above, so this
                        // launch runs only for tiles without children.
                        if (!TextUtils.isEmpty(gameCenterAdapter.data[position].gameData.game)) {
                            if (gameCenterAdapter.data[position].gameData.children.isNullOrEmpty()) {
                                val displayGameConfig = UserObject.displayGameConfig ?: return@setOnClickListener
                                if (displayGameConfig.isEmpty()) return@setOnClickListener
                                val displayGameConfigInfo = displayGameConfig[adapter1.data[position].gameData.game]
                                    ?: return@setOnClickListener
                                if (displayGameConfigInfo.clickTargetType != null && displayGameConfigInfo.clickTargetType == 0) {
                                    return@setOnClickListener
                                }
                                if (TextUtils.isEmpty(displayGameConfigInfo.clickTarget)) return@setOnClickListener
                                //跳转到游戏页面
                                val mark = "shopapp://shop.example/GameWebActivity" +
                                        "?webUrl=" + Uri.encode(displayGameConfigInfo.clickTarget) +
                                        "&IMTopic=" + displayGameConfigInfo.IMTopic +
                                        "&loadPath=" + Uri.encode(displayGameConfigInfo.loadingUrl)
                                context?.startActivity(Intent(Intent.ACTION_VIEW, mark.toUri()))
                                //存入游戏记录
                                MMKV.defaultMMKV().encode("gameCenterRecentlyPlayer", gameCenterAdapter.data[position].gameData.mainPicUrl)
                                MMKV.defaultMMKV().encode("moreGameRecentlyPlayer", "")
                            }
                        }
                        // enter_game is tracked here for category tiles too, unlike the grid tap;
                        // early returns above skip it.
                        val game = gameCenterAdapter.data[position].gameData.game
                        val parameters: MutableMap<String, String> = mutableMapOf("game_name" to game)
                        App.trackEvent("enter_game", parameters)
                    }
                    // The click area sits at the tile's screen position read by
                    // getLocationOnScreen.
                    targetLayout.x = location[0].toFloat()
                    targetLayout.y = location[1].toFloat()
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        guideHand,
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f),
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f)
                    )
                    // The hand pulses to 90 percent scale and back over 700 ms, repeating without
                    // end and reversing each time; cancelOnDetach is given the hand view.
                    animator.duration = 700
                    animator.repeatCount = ObjectAnimator.INFINITE
                    animator.repeatMode = ObjectAnimator.REVERSE
                    animator.start()
                    animator.cancelOnDetach(guideHand)
                }
            // alwaysShow(true) lets the guide show on every call, not only once for its label.
            NewbieGuide.with(requireActivity())
                .setLabel("gameCenter")
                .alwaysShow(true)
                .addGuidePage(guidePage)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sticky, so an event posted before registerEventBus still arrives; it is removed at once so
     * it is not delivered again, and only this tab's INDEX shows the guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun startNewBieEvent(event: StartNewBieEvent) {
        removeFromStickyEvents(event)
        if (event.index == INDEX) {
            showGuideView()
        }
    }

    /**
     * Needs onSetupFragment to have set both lateinit float adapters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The left and right lists' adapter timers are cancelled here.
        floatCenterAdapter.cancelTimers()
        floatRightAdapter.cancelTimers()
    }

    /**
     * Refreshes the two coin counters from UserObject.user; the !! reads need a user with both
     * balances set.
     */
    override fun updateFireCoin() {
        bind.fireCoinText.setNumberString(UserObject.conversionAmount2(UserObject.user?.fireCoinBalance!!))
        bind.stockValueText.setNumberString(UserObject.conversionAmount2(UserObject.user?.itemPriceSumInStock!!))
    }
}

/** Shows content with the running-number animation; the same text again is ignored. */
private fun NumberRunningTextView.setNumberString(content: String) = setContent(content)
