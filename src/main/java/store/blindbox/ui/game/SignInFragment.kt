/*
 * Shows a seven-day newbie sign-in sheet built from the NewBieSevenEvent passed in the arguments
 * under "data". It draws each day's rewards and marks the claimed days and today's claimable day
 * from step and todayAvailable. A claim tap posts CollectAward, then syncs the sign-in data again
 * to redraw the tiles, and shows a dialog listing what was won. The dialog's buttons and the
 * sheet's own button move the user on through sticky events or a deep link to a web game, then
 * remove the fragment. dataDetail is the shared state: it is set in onSetupFragment, swapped only
 * while a sync redraws the tiles, and read by the dialog when a button is tapped.
 */
package store.blindbox.ui.game

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeTextView
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.toPxInt
import com.daldeno.devbox.core.ext.fragment.viewBinding
import com.daldeno.devbox.core.util.remove
import io.reactivex.rxkotlin.addTo
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import app.ui.GridSpacingDecoration
import api.AccountApi
import util.ClickThrottle
import per.goweii.anylayer.DialogLayer
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.NewBieSevenEvent
import store.blindbox.databinding.NewbieSevenEventDialogBinding
import store.blindbox.event.BoxOpenMainEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.event.StartNewBieEvent
import store.blindbox.event.TabEvent
import store.blindbox.net.request.CollectAward
import store.blindbox.net.request.SyncEnumInfo
import store.blindbox.net.response.InviteAward
import store.blindbox.net.response.InviteAwardShow
import store.blindbox.ui.adapter.game.SignInGoodsAdapter
import store.blindbox.ui.adapter.home.InviteCodeAdapter
import java.text.SimpleDateFormat
import java.util.Date

class SignInFragment : BaseFragment(R.layout.newbie_seven_event_dialog) {
    companion object {
        /** A day's claim button or the check box: claims today's award; a repeat tap is dropped. */
        @JvmStatic
        fun onClaimClick(fragment: SignInFragment, view: View) {
            if (ClickThrottle.shouldIgnore(view)) return
            // Takes the same path as the claim listeners set in initViewData, so claiming works
            // the same whichever of the two handlers a tap reaches.
            fragment.collectAward()
        }

        /** btnSignIn: asks home to refresh and closes the sheet. */
        @JvmStatic
        fun onSignInClick(fragment: SignInFragment, view: View) {
            // Same two steps as the btnSignIn listener in onSetupFragment, so both routes leave
            // home refreshed and the sheet gone.
            postStickyEvent(RefreshHomeEvent())
            fragment.remove()
        }

        /** Swallows a click so it does not reach the views below. */
        @JvmStatic
        fun onEmptyClick(view: View) {
        }
    }

    /**
     * The binding is created from the inflated newbie_seven_event_dialog view; every tile, button
     * and grid below is reached through it.
     */
    override val bind by viewBinding(NewbieSevenEventDialogBinding::bind)

    /**
     * Stays null when the arguments carry no event. Later uses assert non-null, which holds
     * because the listeners that read it are only set after setup got past its early returns.
     */
    private var dataDetail: NewBieSevenEvent? = null

    override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {
        // The elvis return runs before the assignment, so a missing "data" leaves dataDetail null
        // and skips all setup, including tracking and the date record.
        dataDetail = arguments?.getParcelable<NewBieSevenEvent>("data") ?: return
        // An event with no day list also stops here: no tiles are filled and no claim listener is
        // attached from this class.
        if (dataDetail!!.data.isNullOrEmpty()) {
            return
        }
        App.trackEvent("show_sign_in_dialog")
        // Runs before the date record and button states below, so a tile-rendering error caught
        // inside initViewData does not stop these later steps.
        initViewData(dataDetail!!.data!!)

        // The pattern keeps only the day, in the default locale and time zone, so every opening on
        // the same calendar day writes the same value under "signInDialog".
        val format = SimpleDateFormat("yyyy-MM-dd")
        val today = format.format(Date())
        val mmkv: MMKV = MMKV.defaultMMKV()
        mmkv.encode("signInDialog", today)

        // When the first or second day can be claimed today, btnSignIn is hidden and claiming
        // becomes the only way forward. For any other step, or when nothing is claimable,
        // btnSignIn stays visible.
        if (dataDetail!!.step == 1 || dataDetail!!.step == 0) {
            if (dataDetail!!.todayAvailable) {
                bind.btnSignIn.visibility = View.GONE
            }
        }
        // The check box mirrors todayAvailable: checked and tappable when a claim is open,
        // unchecked and disabled otherwise. Its click listener is set in initViewData.
        if (dataDetail!!.todayAvailable) {
            bind.checkSignIn.isChecked = true
            bind.checkSignIn.isEnabled = true
            // Pulses the hand image by scaling both axes from 1 down to 0.9 and back. With REVERSE
            // and INFINITE repeat, each 700 ms cycle plays the other way, so the pulse runs until
            // the view goes away.
            val ofPropertyValuesHolder =
                ObjectAnimator.ofPropertyValuesHolder( // 融合动画
                    bind.ivSignInHand,
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f)
                )
            ofPropertyValuesHolder.duration = 700 // 动画时间
            ofPropertyValuesHolder.repeatCount = ValueAnimator.INFINITE // 无限轮播
            ofPropertyValuesHolder.repeatMode = ValueAnimator.REVERSE
            ofPropertyValuesHolder.start()
        } else {
            // With nothing to claim today the hint hand is hidden, so no animator is started.
            bind.ivSignInHand.visibility = View.GONE
            bind.checkSignIn.isChecked = false
            bind.checkSignIn.isEnabled = false
        }
        // swallow clicks so they don't reach the views below
        bind.btnNavSignIn.setOnClickListener { }
        // Posts the home refresh before removing the fragment.
        bind.btnSignIn.setOnClickListener {
            postStickyEvent(RefreshHomeEvent())
            this.remove()
        }

    }

    /**
     * Claims today's award through the account API. On success it redraws the tiles and opens the
     * award dialog; on error, control passes to defaultErrorConsumer and nothing here changes.
     */
    private fun collectAward() {
        App.trackEvent("click_sign_in", null)
        // The request names a fixed operation id. ErrorCodeMapper turns the raw response into the
        // award body or an error, and addTo ties the subscription to the base class's disposables.
        ApiFactory.create(AccountApi::class.java)
            .collectAwardFromOperation(CollectAward("1000029_NewbieCheckIn"))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({
                // The sync is started before the null check, so the tiles are redrawn, or the
                // sheet closed, even when the claim returns no body.
                loadSyncSelfAppInfo(arrayOf(11).toIntArray())
                if (it == null) {
                    return@subscribe
                }
                App.trackEvent("sign_in_successful")
                // Goods rows carry only id, picture and count, while prop rows also carry firstId
                // and type, which the dialog's step 1 and default branches read. For example, one
                // goods entry and two props give three rows, with the goods row first.
                val list = ArrayList<InviteAwardShow>()
                if (!it.goodsList.isNullOrEmpty()) {
                    it.goodsList.forEach { that ->
                        list.add(InviteAwardShow(that.goodsObj.objectId, that.goodsObj.mainPicUrl, that.count))
                    }
                }
                if (!it.propsList.isNullOrEmpty()) {
                    it.propsList.forEach { that ->
                        list.add(InviteAwardShow(that.props.objectId, that.props.mainPicUrl, that.count,that.props.firstId,that.props.type))
                    }
                }
                collectAwardDialog(list)
            }, defaultErrorConsumer())
            .addTo(disposables)
    }

    /**
     * Sets two UserObject flags before showing a centred dialog that lists the won rewards. Its
     * two buttons decide where the user goes next from the step the sheet opened with.
     */
    private fun collectAwardDialog(list: List<InviteAwardShow>) {
        UserObject.newbieFirstUnboxGift = true
        UserObject.userInvite = false
        val layer = DialogLayer(requireContext())
        layer.contentView(R.layout.newbie_invite_dialog)
        layer.gravity(Gravity.CENTER)
        // Closing by an outside tap or the back key dismisses only the dialog. No event is posted
        // and the sheet stays open.
        layer.cancelableOnTouchOutside(true)
        layer.cancelableOnClickKeyBack(true)
        layer.bindData { anyLayer ->
            val mRecyclerView = anyLayer.getView<RecyclerView>(R.id.rv_invite)!!
            // A one-column grid, so the rewards are stacked as a single list.
            mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
            val giftListAdapter = InviteCodeAdapter() // gift list
            giftListAdapter.setNewInstance(list.toMutableList())
            mRecyclerView.adapter = giftListAdapter
            // The apply returns the view itself, so the safe call below attaches the listener only
            // when tv_sign_in exists in the layout.
            anyLayer.getView<ShapeTextView>(R.id.tv_sign_in)?.apply {
                this.visibility = View.VISIBLE
            }?.setOnClickListener {
                anyLayer.dismiss(true)
                // The try covers the index lookups below. A thrown error is only printed, and any
                // remove after it is skipped.
                try {
                    // Step 0 starts the newbie flow on tab 2, step 1 opens a box from the first
                    // type-3 reward, and any later step acts on the first row's type.
                    when (dataDetail!!.step) {
                        0 -> {
                            postStickyEvent(TabEvent(2))
                            postStickyEvent(StartNewBieEvent(2))
                            this.remove()
                        }
                        1 -> {
                            postStickyEvent(TabEvent(0))
                            // With no type-3 row, gameList[0] throws after TabEvent(0) has been
                            // posted. The catch prints it and the sheet stays.
                            val gameList = list.filter { it.type == 3 }
                            postStickyEvent(BoxOpenMainEvent("${gameList[0].firstId}", false, true))
                            this.remove()
                        }
                        else -> {
                            // Only the first row decides the branch. Types 17 and 1 open a web
                            // game through an ACTION_VIEW deep link, and any other type opens the
                            // box page for that row's objectId.
                            when (list[0].type) {
                                17 -> {
                                    // Without a displayGameConfig entry the listener returns
                                    // early: the dialog is already dismissed, but no event is
                                    // posted and the sheet stays.
                                    val gameBaseLevelRoll =
                                        UserObject.displayGameConfig?.get("GameBaseLevelRoll")
                                            ?: return@setOnClickListener
                                    // clickTarget is URI-encoded because it is nested as a query
                                    // value; IMTopic is inserted as it stands.
                                    val refStringUrl =
                                        "app://shop.example/GameWebActivity?webUrl=${Uri.encode(gameBaseLevelRoll.clickTarget)}&statusBarType=false&IMTopic=${gameBaseLevelRoll.IMTopic}"
                                    // With no context attached, nothing is launched, but the
                                    // remove at the end still runs.
                                    context?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(refStringUrl)))
                                }

                                // 游戏
                                1 -> {
                                    val gameLuckyRoulette =
                                        UserObject.displayGameConfig?.get("GameLuckyRoulette")
                                            ?: return@setOnClickListener
                                    val refStringUrl =
                                        "app://shop.example/GameWebActivity?webUrl=${Uri.encode(gameLuckyRoulette.clickTarget)}&statusBarType=false&IMTopic=${gameLuckyRoulette.IMTopic}"
                                    context?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(refStringUrl)))
                                }

                                else -> {
                                    // 开盒
                                    postStickyEvent(TabEvent(0))
                                    postStickyEvent(BoxOpenMainEvent(list[0].objectId, false, true))
                                }
                            }
                        }
                    }
                    // Reached after every branch that neither threw nor returned early. For steps
                    // 0 and 1 the fragment has already been removed inside the branch.
                    this.remove()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Unlike tv_sign_in, every path here ends with a home refresh and removal, and nothing
            // is wrapped in a try.
            anyLayer.getView<ShapeTextView>(R.id.tv_go_back)?.setOnClickListener {
                anyLayer.dismiss(true)

                when (dataDetail!!.step) {
                    0 -> {
                        postStickyEvent(TabEvent(2))
                        postStickyEvent(StartNewBieEvent(2))
                        this.remove()
                    }

                    1 -> {
                        postStickyEvent(TabEvent(0))
                        val gameList = list.filter { it.type == 3 }
                        // firstOrNull makes a missing type-3 row skip the box event instead of
                        // throwing.
                        gameList.firstOrNull()?.let { postStickyEvent(BoxOpenMainEvent("${it.firstId}", false, true)) }
                        this.remove()
                    }
                }

                postStickyEvent(RefreshHomeEvent())
                this.remove()
            }
        }
        layer.show()
    }

    /**
     * Groups each day's rewards into one inner list, with day 1 at index 0, then fills the day
     * tiles and the two grids. It also sets each day's claimed or claimable look and wires every
     * claim control to collectAward.
     */
    private fun initViewData(list: List<InviteAward>?) {
        val goods = ArrayList<List<InviteAwardShow>>()
        list?.forEachIndexed { index, inviteAward ->
            val imList = ArrayList<InviteAwardShow>()
            if (!inviteAward.goodsList.isNullOrEmpty()) {
                inviteAward.goodsList.forEach {
                    val item = InviteAwardShow(it.goodsObj.objectId, it.goodsObj.mainPicUrl, it.count)
                    imList.add(item)
                }
            }
            // Prop rows here are built without firstId and type, because the tiles and grids only
            // show the picture and count.
            if (!inviteAward.propsList.isNullOrEmpty()) {
                inviteAward.propsList.forEach {
                    val item = InviteAwardShow(it.props.objectId, it.props.mainPicUrl, it.count)
                    imList.add(item)
                }
            }
            // index counts up from 0 in step with the list, so this insert always appends.
            goods.add(index, imList)
        }
        // Needs at least seven days, with days 1 and 3 to 6 holding at least one reward. A shorter
        // list throws here or at goods[6]; the catch then skips everything after that point,
        // listeners included, and keeps what was already drawn.
        try {
            // Days 1 and 3 to 6 show only their first reward's count and picture; days 2 and 7 get
            // the grids below.
            bind.tvDay1Count.text = "x${goods[0][0].count}"
            bind.tvDay3Count.text = "x${goods[2][0].count}"
            bind.tvDay4Count.text = "x${goods[3][0].count}"
            bind.tvDay5Count.text = "x${goods[4][0].count}"
            bind.tvDay6Count.text = "x${goods[5][0].count}"
            Glide.with(requireContext()).load(goods[0][0].mainPicUrl).placeholder(R.drawable.ic_default)
                .into(bind.ivDay1Icon)
            Glide.with(requireContext()).load(goods[2][0].mainPicUrl).placeholder(R.drawable.ic_default)
                .into(bind.ivDay3Icon)
            Glide.with(requireContext()).load(goods[3][0].mainPicUrl).placeholder(R.drawable.ic_default)
                .into(bind.ivDay4Icon)
            Glide.with(requireContext()).load(goods[4][0].mainPicUrl).placeholder(R.drawable.ic_default)
                .into(bind.ivDay5Icon)
            Glide.with(requireContext()).load(goods[5][0].mainPicUrl).placeholder(R.drawable.ic_default)
                .into(bind.ivDay6Icon)
            val mSecondRecyclerView = bind.rvTopGoods
            // A two-column grid for day 2. Vertical scrolling is turned off so the grid moves with
            // the sheet instead of scrolling on its own.
            mSecondRecyclerView.layoutManager = object : GridLayoutManager(
                mSecondRecyclerView.context,
                2
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            mSecondRecyclerView.setHasFixedSize(true)
            val secondBuilder: GridSpacingDecoration.Builder =
                GridSpacingDecoration.Builder(mSecondRecyclerView.context)
            secondBuilder.setColor(R.color.color_4b02a2)
            secondBuilder.dividerHeight = 10.toPxInt()
            secondBuilder.dividerWidth = secondBuilder.dividerHeight
            // This method runs again after each claim sync on the same RecyclerView, and without
            // this check the spacing decoration would be added a second time.
            if (mSecondRecyclerView.itemDecorationCount == 0) {
                mSecondRecyclerView.addItemDecoration(GridSpacingDecoration(secondBuilder))
            }
            // A fresh adapter on each call replaces the old one, so a redraw shows only the latest
            // rewards.
            val giftListAdapter = SignInGoodsAdapter() // gift list
            giftListAdapter.setNewInstance(goods[1].toMutableList())
            mSecondRecyclerView.adapter = giftListAdapter
            val mThirdRecyclerView = bind.rvBottomGoods
            // Three columns with 2 px-converted spacing for day 7, following the same pattern as
            // the day-2 grid.
            mThirdRecyclerView.layoutManager = object : GridLayoutManager(
                mThirdRecyclerView.context,
                3
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            mThirdRecyclerView.setHasFixedSize(true)
            val thirdBuilder: GridSpacingDecoration.Builder =
                GridSpacingDecoration.Builder(mThirdRecyclerView.context)
            thirdBuilder.setColor(R.color.color_4b02a2)
            thirdBuilder.dividerHeight = 2.toPxInt()
            thirdBuilder.dividerWidth = thirdBuilder.dividerHeight
            if (mThirdRecyclerView.itemDecorationCount == 0) {
                mThirdRecyclerView.addItemDecoration(GridSpacingDecoration(thirdBuilder))
            }
            val giftListAdapter2 = SignInGoodsAdapter() // gift list
            giftListAdapter2.setNewInstance(goods[6].toMutableList())
            mThirdRecyclerView.adapter = giftListAdapter2

            // Step counts the days already claimed. For example, step 3 with todayAvailable marks
            // days 1 to 3 with state_01 and their badges, then gives day 4 state_02 and shows
            // btnDay4Claim. Days 2 and 7 use state_03 when claimable, and a step outside 0 to 6
            // changes no tile.
            when (dataDetail!!.step) {
                0 -> {
                    if (dataDetail!!.todayAvailable) {
                        // Step 0 has no claimed days, so only day 1's look depends on
                        // todayAvailable.
                        bind.frameDay1.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_02)
                        bind.btnDay1Claim.visibility = View.VISIBLE
                    } else {
                        bind.frameDay1.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_01)
                        bind.badgeDay1.visibility = View.VISIBLE
                        bind.btnDay1Claim.visibility = View.GONE
                    }
                }

                1 -> {
                    // 第一天领过
                    bind.frameDay1.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay1.visibility = View.VISIBLE
                    if (dataDetail!!.todayAvailable) {
                        bind.frameDay2.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_03)
                        bind.btnDay2Claim.visibility = View.VISIBLE
                    } else {
                        // When nothing is claimable, the next day's frame keeps its current
                        // background and only its claim button is hidden.
                        bind.btnDay2Claim.visibility = View.GONE
                    }
                }

                2 -> { // 第二天领过
                    bind.frameDay1.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay1.visibility = View.VISIBLE

                    bind.frameDay2.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay2.visibility = View.VISIBLE

                    if (dataDetail!!.todayAvailable) {
                        bind.frameDay3.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_02)
                        bind.btnDay3Claim.visibility = View.VISIBLE
                    } else {
                        bind.btnDay3Claim.visibility = View.GONE
                    }
                }

                3 -> { // 第三天领过
                    bind.frameDay1.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay1.visibility = View.VISIBLE

                    bind.frameDay2.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay2.visibility = View.VISIBLE

                    bind.frameDay3.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay3.visibility = View.VISIBLE

                    if (dataDetail!!.todayAvailable) {
                        bind.frameDay4.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_02)
                        bind.btnDay4Claim.visibility = View.VISIBLE
                    } else {
                        bind.btnDay4Claim.visibility = View.GONE
                    }
                }

                4 -> { // 第四天领过
                    bind.frameDay1.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay1.visibility = View.VISIBLE

                    bind.frameDay2.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay2.visibility = View.VISIBLE

                    bind.frameDay3.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay3.visibility = View.VISIBLE

                    bind.frameDay4.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay4.visibility = View.VISIBLE

                    if (dataDetail!!.todayAvailable) {
                        bind.frameDay5.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_02)
                        bind.btnDay5Claim.visibility = View.VISIBLE
                    } else {
                        bind.btnDay5Claim.visibility = View.GONE
                    }
                }

                5 -> { // 第五天领过
                    bind.frameDay1.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay1.visibility = View.VISIBLE

                    bind.frameDay2.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay2.visibility = View.VISIBLE

                    bind.frameDay3.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay3.visibility = View.VISIBLE

                    bind.frameDay4.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay4.visibility = View.VISIBLE

                    bind.frameDay5.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay5.visibility = View.VISIBLE

                    if (dataDetail!!.todayAvailable) {
                        bind.frameDay6.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_02)
                        bind.btnDay6Claim.visibility = View.VISIBLE
                    } else {
                        bind.btnDay6Claim.visibility = View.GONE
                    }
                }

                6 -> { // 第六天领过
                    bind.frameDay1.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay1.visibility = View.VISIBLE

                    bind.frameDay2.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay2.visibility = View.VISIBLE

                    bind.frameDay3.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay3.visibility = View.VISIBLE

                    bind.frameDay4.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay4.visibility = View.VISIBLE

                    bind.frameDay5.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay5.visibility = View.VISIBLE

                    bind.frameDay6.background =
                        resources.getDrawable(R.drawable.ic_sign_in_state_01)
                    bind.badgeDay6.visibility = View.VISIBLE

                    if (dataDetail!!.todayAvailable) {
                        bind.frameDay7.background =
                            resources.getDrawable(R.drawable.ic_sign_in_state_03)
                        bind.btnDay7Claim.visibility = View.VISIBLE
                    } else {
                        bind.btnDay7Claim.visibility = View.GONE
                    }
                }
            }

            // setOnClickListener replaces the previous listener, so calling this method again does
            // not stack claims. Each tap goes through the same throttle as the companion handler.
            bind.btnDay1Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            bind.btnDay2Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            bind.btnDay3Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            bind.btnDay4Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            bind.btnDay5Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            bind.btnDay6Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            bind.btnDay7Claim.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
            // The check box claims too, but it only receives taps while onSetupFragment has it
            // enabled.
            bind.checkSignIn.setOnClickListener {
                if (ClickThrottle.shouldIgnore(it)) return@setOnClickListener
                collectAward()
            }
        } catch (e: Exception) {
            // Only printed, so the sheet stays up with whatever was set before the failing lookup.
            e.printStackTrace()
        }
    }

    /**
     * Re-renders the tiles from the response's sign-in data, step and todayAvailable included, and
     * otherwise closes this fragment.
     */
    private fun loadSyncSelfAppInfo(ids: IntArray) {
        // The request asks for the info types listed in ids; collectAward passes a single one.
        // Errors go to defaultErrorConsumer and leave the sheet as it is.
        ApiFactory.create(AccountApi::class.java)
            .syncSelfAppInfo(SyncEnumInfo(ids))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({
                // A null body, or one with no sign-in days, falls through to the remove below.
                if (it?.signInAward != null && !it.signInAward.data.isNullOrEmpty()) {
                    // The award dialog's buttons still read the step that the sheet opened with.
                    val opened = dataDetail
                    // initViewData reads dataDetail's step and todayAvailable while it runs, so
                    // the new event must be in place for the whole call and is put back right
                    // after.
                    dataDetail = it.signInAward
                    initViewData(it.signInAward.data)
                    dataDetail = opened
                    return@subscribe
                }
                this.remove()
            }, defaultErrorConsumer())
            .addTo(disposables)
    }

}

/** True for a repeat tap that ClickThrottle drops. */
private fun ClickThrottle.shouldIgnore(view: View) = isFastClick(view)
