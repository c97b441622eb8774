/*
 * Drives one non-real-time blind box game screen: it shows the game's progress and prize panel,
 * lets the user pick and pay for boxes, and animates each newly locked box into the selection
 * strip. The setup step reads the game from the intent, wires a BoxNrtPresenter as both lifecycle
 * observer and presenter, and asks it to enter the game. The presenter answers through the
 * NrtBoxView callbacks, which rebuild the prize panel, purchase records and the user's boxes.
 * Payment runs through Alipay or WeChat; the Alipay result returns as a sticky PayEvent that
 * onPayEvent consumes, and a confirmed purchase locks every selected box and refetches the game.
 */
package store.blindbox.ui.box

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.forResult
import com.daldeno.devbox.core.ext.launchCatching
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.safeDismiss
import com.daldeno.devbox.core.ext.toGsonModel
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import com.daldeno.devbox.core.util.firstTime
import databinding.ActivityNrtBoxBinding
import databinding.BoxFooterBinding
import databinding.BoxOverlayBinding
import databinding.BoxPanelBinding
import dialog.showMessageDialog
import kotlinx.coroutines.Dispatchers
import listener.ActivityEndAction
import listener.AwardItemClickListener
import listener.ButtonClickListener
import listener.DialogDismissListener
import listener.ProgressUpdateTask
import listener.ResultListener
import mvp.NrtBoxPresenter
import mvp.NrtBoxView
import org.fabiomsr.moneytextview.MoneyTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.BlindboxGame
import store.blindbox.data.BlindboxMachine
import store.blindbox.data.Box
import store.blindbox.data.SynthesisMapItem
import store.blindbox.event.NewSynthesisEvent
import store.blindbox.event.PayEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.mvp.BoxNrtPresenter
import store.blindbox.net.request.BoxIds
import store.blindbox.net.response.EnterNrtGame
import store.blindbox.net.response.EnterRtGame
import store.blindbox.net.response.GameIdList
import store.blindbox.net.response.LockedBox
import store.blindbox.net.response.NrtRecords
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.net.response.PayInfo
import store.blindbox.widget.LevelView
import util.decimalFormat
import util.toDateTime
import util.toDecimalText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** Looks up a required child view, failing like generated view bindings do. */
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class NrtBoxActivity : BaseActivity(), NrtBoxView {
    // Assigned in onSetupActivity before any presenter call, so it must not be read before setup
    // runs.
    lateinit var presenter: NrtBoxPresenter

    // Starts as the intent's "data" extra and is replaced whenever onEnterNrtGame receives a newer
    // game.
    lateinit var gameInfo: BlindboxGame
    // Read through gameInfo on every access, so it follows whichever game object is current.
    val machine: BlindboxMachine get() = gameInfo.machine

    lateinit var selectAdapter: BoxSelectAdapter
    lateinit var recordAdapter: BoxRecordAdapter
    // Tracked so onPayEvent and onDestroy can dismiss it.
    var payDialog: MaterialDialog? = null
    // Kept from the last pay-info callback so onPurchaseSuccess can report its order id, price and
    // pay type.
    var payInfo: PayInfo? = null

    // The binding is built by hand: each view is found by id, and a missing one throws with its
    // resource name. The NONE lazy mode drops locking, so the binding must only be touched from
    // the main thread.
    override val bind: ActivityNrtBoxBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_nrt_box, null, false)
        val eBg: View = view.requireChildView(R.id.e_bg)
        val panelView: View = view.requireChildView(R.id.box_panel)
        val tvStatus: TextView = panelView.requireChildView(R.id.tv_status)
        val ivSyn00: ImageView = panelView.requireChildView(R.id.iv_syn_00)
        val tvPrice00: MoneyTextView = panelView.requireChildView(R.id.tv_price_00)
        val level00: LevelView = panelView.requireChildView(R.id.level_00)
        val ivSyn01: ImageView = panelView.requireChildView(R.id.iv_syn_01)
        val tvPrice01: MoneyTextView = panelView.requireChildView(R.id.tv_price_01)
        val level01: LevelView = panelView.requireChildView(R.id.level_01)
        val ivSyn02: ImageView = panelView.requireChildView(R.id.iv_syn_02)
        val tvPrice02: MoneyTextView = panelView.requireChildView(R.id.tv_price_02)
        val level02: LevelView = panelView.requireChildView(R.id.level_02)
        val ivSyn03: ImageView = panelView.requireChildView(R.id.iv_syn_03)
        val tvPrice03: MoneyTextView = panelView.requireChildView(R.id.tv_price_03)
        val level03: LevelView = panelView.requireChildView(R.id.level_03)
        val ivSyn04: ImageView = panelView.requireChildView(R.id.iv_syn_04)
        val tvPrice04: MoneyTextView = panelView.requireChildView(R.id.tv_price_04)
        val level04: LevelView = panelView.requireChildView(R.id.level_04)
        // The prize panel has five slots, each made of an image, a price and a level view; they
        // are grouped into their own binding.
        val boxPanel = BoxPanelBinding(
            panelView as LinearLayout, tvStatus,
            ivSyn00, tvPrice00, level00,
            ivSyn01, tvPrice01, level01,
            ivSyn02, tvPrice02, level02,
            ivSyn03, tvPrice03, level03,
            ivSyn04, tvPrice04, level04
        )
        val ivEBg: ImageView = view.requireChildView(R.id.iv_e_bg)
        val ivContentBg: ImageView = view.requireChildView(R.id.iv_content_bg)
        val tvFooterPrice: ShapeButton = view.requireChildView(R.id.tv_footer_price)
        val footerBg: FrameLayout = view.requireChildView(R.id.footer_bg)
        val ivFooterE: ImageView = view.requireChildView(R.id.iv_footer_e)
        val tvAwardHintId: TextView = view.requireChildView(R.id.tv_award_hint)
        val tvAwardPriceId: MoneyTextView = view.requireChildView(R.id.tv_award_price)
        val footerView: View = view.requireChildView(R.id.footer)
        val tvPeriod: TextView = footerView.requireChildView(R.id.tv_period)
        val line: View = footerView.requireChildView(R.id.line)
        val footer = BoxFooterBinding(footerView as FrameLayout, tvPeriod, line)
        val tvUnselectId: TextView = view.requireChildView(R.id.tv_unselect)
        val btnRecord: Button = view.requireChildView(R.id.btn_record)
        val rvBoxes: RecyclerView = view.requireChildView(R.id.rv_boxes)
        val bottomSheet: NestedScrollView = view.requireChildView(R.id.bottom_sheet)
        val rvRecords: RecyclerView = view.requireChildView(R.id.rv_records)
        val overlayView: View = view.requireChildView(R.id.overlay)
        // Unlike the rest, the overlay goes through its generated bind call.
        val overlay = BoxOverlayBinding.bind(overlayView)
        ActivityNrtBoxBinding(
            view as FrameLayout, eBg, boxPanel, ivEBg, ivContentBg, tvFooterPrice, footerBg,
            ivFooterE, tvAwardHintId, tvAwardPriceId, footer, tvUnselectId, btnRecord,
            rvBoxes, bottomSheet, rvRecords, overlay
        )
    }

    override fun onGameIdsLoaded(ids: GameIdList) {
        TODO("Not yet implemented")
    }

    override fun onEnterRtGame(game: EnterRtGame) {
        TODO("Not yet implemented")
    }

    override fun onGameDetail(detail: OpenGameDetail, isFromGame: Boolean) {}

    override fun onSynthesisMapLoaded(mapList: List<SynthesisMapItem>) {
        TODO("Not yet implemented")
    }

    // Reacts to one more box being locked: it refreshes counters, plays the draw animation, and
    // adds the box to the selection strip only when the animation ends. Example: boxCount 80 and
    // leftCount 30 give soldCount 50, so the hint shows 30 remaining.
    override fun onBoxLocked(lockedBox: LockedBox) {
        // The first argument is one more than the locked index, so index 4 becomes a box numbered
        // 5.
        val box = Box(lockedBox.lockedIndex + 1, lockedBox.lockedIndex)
        val boxes = hashSetOf(*lockedBox.allLockedIndex.toTypedArray())
        val soldCount = gameInfo.machine.boxCount - lockedBox.leftCount
        updateProgress(soldCount, gameInfo.machine.boxCount)
        // Passing true counts the new box before it is in the adapter, because the adapter only
        // receives it in endAction.
        updateTotal(true)

        // Skipped once the activity is finishing, so nothing touches the adapter after the screen
        // closes. Into an empty strip the add waits 450 ms; otherwise it is posted at once. The
        // strip then scrolls to the new last item.
        val endAction = {
            if (!isFinishing) {
                bind.rvRecords.postDelayed(
                    Runnable { selectAdapter.addData(box); bind.rvRecords.scrollToPosition(selectAdapter.itemCount - 1) },
                    if (selectAdapter.itemCount == 0) 450L else 0L
                )
            }
        }

        // Scrolls back to the top so the animation plays in view.
        with(bind.bottomSheet) {
            scrollTo(0, 0)
        }

        // 抽盒动画
        AnimationSet(false).apply {
            // Fades in while growing from half size to full size. The two pivots are relative to
            // the view itself, so the scale happens around its centre.
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(ScaleAnimation(0.5f, 1f, 0.5f, 1f, 1, 0.5f, 1, 0.5f))
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L
        }.also {
            bind.ivEBg.startAnimation(it)
        }

        bind.ivContentBg.isVisible = true
        // Moves the content image left by its own x offset plus a 20 margin and down 442. This
        // lines its shrunken copy, at 0.478 scale, up with the strip; disableClipChildren keeps it
        // visible outside its parent.
        val destX = -bind.ivContentBg.x - 20.toPx()
        bind.ivContentBg.animate().scaleX(0.478f).scaleY(0.478f)
            .translationX(destX)
            .translationY(442.toPx())
            .setDuration(500L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction { bind.ivContentBg.bringToFront() }
            .withEndAction(ActivityEndAction(this, endAction, destX, 0))
            .start()

        // The box id list holds only boxes not yet locked by the user, that is, the unpaid
        // selection.
        App.trackEvent(
            "random_box", mapOf(
                "activity_name" to gameInfo.machine.title,
                "now_people" to gameInfo.machine.displayCount,
                "activity_price" to gameInfo.machine.ticketPrice,
                "boxid_list" to selectAdapter.data.filter { !it.lockedByMe }
                    .map { it.seqIndex }
            )
        )
    }

    // payV2 blocks until the payment UI returns, so it runs on the IO dispatcher. Because it is
    // launched in lifecycleScope, it is cancelled if the activity is destroyed.
    override fun onAliPayInfo(info: PayInfo) {
        payInfo = info
        val payOrderString = info.ALIPayInfo
        lifecycleScope.launchCatching(Dispatchers.IO) {
            val result = PayTask(this@NrtBoxActivity).payV2(payOrderString, true)
            // A resultStatus of "9000" counts as success; anything else is posted as a failure.
            // The event is sticky, so onPayEvent still receives it if it is posted while no
            // subscriber is active.
            postStickyEvent(PayEvent(result["resultStatus"] == "9000"))
        }
    }

    override fun onWxPayInfo(info: PayInfo) {
        payInfo = info
        // Without WeChat pay info the method stops here and nothing is sent.
        val wxPayInfo = info.WXPayInfo ?: return

        // The JSON is parsed into a plain map, and each signed field is copied into the PayReq by
        // its lowercase key. The not-null assertion throws if parsing yields null.
        val map: HashMap<*, *> = wxPayInfo.toGsonModel(HashMap::class.java)!!
        val payReq = PayReq()
        payReq.appId = map["appid"] as String?
        payReq.partnerId = map["partnerid"] as String?
        payReq.prepayId = map["prepayid"] as String?
        payReq.packageValue = "Sign=WXPay"
        payReq.nonceStr = map["noncestr"] as String?
        payReq.timeStamp = map["timestamp"] as String?
        payReq.sign = map["sign"] as String?
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(App.context, "WECHAT_APP_ID_PLACEHOLDER", false)
        // Only sends the request; no result is read here.
        wxApi.sendReq(payReq)
    }

    // Asks the home screen to refresh through a sticky event, then closes this screen.
    override fun onPurchaseDone() {
        postStickyEvent(RefreshHomeEvent())
        finish()
    }

    // Both the positive action and the dismiss action run the same steps. They lock every selected
    // box and refresh the footer, which then counts zero and hides. They then refetch the boxes
    // and re-enter the game.
    override fun onPurchaseSuccess() {
        showMessageDialog(
            "请等待开盒，80盒卖完即开！", "购买成功！", "知道了",
            onPositive = {
                selectAdapter.lockAllBoxes()
                updateTotal()
                presenter.fetchBlindBoxes(BoxIds(getMachineObjectId(), getGameObjectId()))
                presenter.enterGame(getMachineObjectId(), getGameObjectId())
            },
            onDismiss = {
                selectAdapter.lockAllBoxes()
                updateTotal()
                presenter.fetchBlindBoxes(BoxIds(getMachineObjectId(), getGameObjectId()))
                presenter.enterGame(getMachineObjectId(), getGameObjectId())
            }
        )

        // This runs before either dialog action, so boxes just paid for are still unlocked and
        // appear in the list. Example: three boxes at ticketPrice 990 give a sum_amount of 990 × 3
        // / 100.0 = 29.7.
        val boxIdList = selectAdapter.data.filter { !it.lockedByMe }.map { it.seqIndex }
        App.trackEvent(
            "box_pay_end", mapOf(
                "order_id" to (payInfo?.objectId ?: ""),
                "box_name" to gameInfo.machine.title,
                "boxid_list" to boxIdList,
                "box_price_list" to listOf(gameInfo.machine.ticketPrice),
                "box_num" to boxIdList.size,
                "sum_amount" to gameInfo.machine.ticketPrice * boxIdList.size / 100.0,
                "pay_type" to if (payInfo?.WXPayInfo?.isBlank() == true) "1" else "0",
                "is_first_pay" to firstTime(MMKV.defaultMMKV(), "is_first_pay"),
            )
        )
        // setOnce keeps the first purchase time, set overwrites the latest one, and add increments
        // revenue and the purchase count.
        App.context.analytics?.user_setOnce(JSONObject().put("first_buy_time", System.currentTimeMillis()))
        App.context.analytics?.user_set(JSONObject().put("last_buy_time", System.currentTimeMillis()))
        App.context.analytics?.user_add(JSONObject().put("total_revenue", payInfo?.price ?: 0))
        App.context.analytics?.user_add(JSONObject().put("total_pay_times", 1))
        postStickyEvent(NewSynthesisEvent(true))
    }

    // Does nothing when the response has no game; otherwise it rebuilds progress, the prize panel
    // and the record lists.
    override fun onEnterNrtGame(game: EnterNrtGame) {
        game.blindboxGame?.also { blindboxGame ->
            gameInfo = blindboxGame

            // 盒子售出数量、总数量
            updateProgress(blindboxGame.boxSoldAmount, gameInfo.machine.boxCount)
            with(bind.boxPanel) {
                // Award i goes to the slot at position i of this order, so award 0 fills slot 01
                // and award 4 fills slot 00. Only five slots exist, so the award list must hold at
                // most five entries, and it must not be null.
                val ivList: ArrayList<ImageView> = arrayListOf(
                    ivSyn01, ivSyn04, ivSyn02, ivSyn03, ivSyn00
                )
                val tvList: ArrayList<MoneyTextView> = arrayListOf(
                    tvPrice01, tvPrice04, tvPrice02, tvPrice03, tvPrice00
                )
                machine.awardDetailList!!.forEachIndexed { index, award ->
                    tvList[index].setAmount(award.goodsObj.price / 100f)
                    Glide.with(this@NrtBoxActivity)
                        .load(award.goodsObj.mainPicUrl)
                        .placeholder(R.drawable.bg_placeholder)
                        .transform(
                            CenterCrop(), RoundedCorners(6.toPx().roundToInt())
                        ).into(ivList[index])
                    (ivList[index].parent as ViewGroup).setOnClickListener(
                        AwardItemClickListener(award, index, this@NrtBoxActivity)
                    )
                }
                // The lists are local and only held the views for this loop.
                ivList.clear()
                tvList.clear()
            }

            // Without a sold list, the records and selection keep their previous contents.
            game.blindboxSoldList?.also { soldList ->
                val userId = UserObject.userId
                // 查询购买记录，按分组以返回个数
                val recordGroup = soldList.groupBy { it.recordTime }.map {
                    // Maps each record time to how many boxes were sold at it. For example, three
                    // boxes with the same time give a count of 3.
                    it.key to it.value.size
                }.toMap()
                // 更新购买记录
                val records = soldList.asSequence().distinctBy { it.recordTime }.map {
                    NrtRecords(
                        clientLite = it.clientLite,
                        recordTime = it.recordTime,
                        count = recordGroup[it.recordTime] ?: 0
                    )
                }
                // 当前用户锁定的盒子
                val boxes = soldList.filter { it.clientLite.objectId == userId }
                    .map { Box(it.boxSeqIndex + 1, it.boxSeqIndex, lockedByMe = true) }
                // Replaces the selection with the boxes this user already owns. They are marked
                // lockedByMe, so their remove icon is hidden.
                selectAdapter.setNewData(boxes.toMutableList())
                recordAdapter.setNewData(records.toMutableList())
            }
        }
    }

    // Delivered on the main thread, and as a sticky subscription, so a result posted before
    // registration still arrives.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        // Removed at once, so the same result is not delivered again on a later registration.
        event.removeFromStickyEvents()
        if (event.success) {
            // The tag is set before safeDismiss, so it is already in place when dismissal runs.
            payDialog?.getCustomView()?.apply {
                tag = true
            }
            payDialog?.safeDismiss()
            presenter.waitOrderResult(0L)
        } else {
            // On failure the pay dialog stays open, so the user can try again.
            toast("支付失败")
        }
    }

    override fun onDestroy() {
        // Cleared first, so the stale order is gone before teardown continues.
        payInfo = null
        super.onDestroy()
        // Dismissing here stops the dialog from outliving its window.
        payDialog?.safeDismiss()
        presenter.fetchBlindBoxes(BoxIds(getMachineObjectId(), getGameObjectId()))
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // Attaches the toolbar during pre-create, before onSetupActivity builds the content.
        useToolbarModule().attach(this, R.layout.widget_toolbar, true)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // Throws if the launching intent lacks the "data" extra.
        gameInfo = intent.getParcelableExtra<BlindboxGame>("data")!!

        val boxPresenter = BoxNrtPresenter(this)
        // Registered as an observer so the presenter follows this activity's lifecycle.
        lifecycle.addObserver(boxPresenter)
        presenter = boxPresenter
        // Registering here also delivers any pending sticky PayEvent.
        registerEventBus()

        with(bind) {
            // Applied from the root down, so the animated content image can draw outside its
            // parents' bounds.
            root.disableClipChildren()
            // The integer tells ButtonClickListener which control was tapped, from 0 to 4.
            boxPanel.tvStatus.setOnClickListener(ButtonClickListener(this@NrtBoxActivity, 0))
            btnRecord.setOnClickListener(ButtonClickListener(this@NrtBoxActivity, 1))
            tvFooterPrice.setOnClickListener(ButtonClickListener(this@NrtBoxActivity, 2))
            overlay.ivLeft.setOnClickListener(ButtonClickListener(this@NrtBoxActivity, 3))
            overlay.ivRight.setOnClickListener(ButtonClickListener(this@NrtBoxActivity, 4))
        }

        // The selected-box adapter lives in the rvRecords list and scrolls horizontally. Its
        // remove icon reports taps to ResultListener with code 0.
        with(bind.rvRecords) {
            itemAnimator?.addDuration = 200L
            layoutManager = LinearLayoutManager(this@NrtBoxActivity, RecyclerView.HORIZONTAL, false)
            selectAdapter = BoxSelectAdapter()
            selectAdapter.apply {
                setNewData(arrayListOf())
                addChildClickViewIds(R.id.iv_remove_box)
                setOnItemChildClickListener(ResultListener(this@NrtBoxActivity, 0))
            }
            adapter = selectAdapter
        }

        // The purchase-record adapter goes in rvBoxes with the default layout manager.
        with(bind.rvBoxes) {
            useDefaultLayoutManager(this@NrtBoxActivity)
            recordAdapter = BoxRecordAdapter()
            adapter = recordAdapter
        }

        // Shows the intent's counts until the presenter returns fresh ones.
        updateProgress(gameInfo.boxSoldAmount, machine.boxCount)

        // Registered before entering the game, with ResultListener code 1.
        forResult(ResultListener(this, 1))
        presenter.enterGame(getMachineObjectId(), getGameObjectId())

        App.trackEvent(
            "join_activity", mapOf(
                "activity_name" to gameInfo.machine.title,
                "now_people" to gameInfo.machine.displayCount,
                "activity_price" to gameInfo.machine.ticketPrice,
            )
        )
    }

    // Recurses depth-first through every descendant group and turns off child and padding
    // clipping. Views that are not groups are left unchanged.
    fun View.disableClipChildren() {
        if (this is ViewGroup) {
            clipChildren = false
            clipToPadding = false
            val count = childCount
            if (count > 0) {
                (0 until count).forEach { i ->
                    getChildAt(i).disableClipChildren()
                }
            }
        }
    }

    fun getGameObjectId() = gameInfo.objectId

    fun getMachineObjectId() = gameInfo.machine.objectId

    // Counts only unpaid boxes, plus one when includeLocked is set, and hides the footer at zero.
    // Example: ticketPrice 990 with three unpaid boxes gives 9.9 × 3 = 29.7, which is then
    // formatted.
    fun updateTotal(includeLocked: Boolean = false) {
        var count = selectAdapter.data.count { !it.lockedByMe }
        if (includeLocked) count++
        if (count == 0) {
            bind.footerBg.isGone = true
        } else {
            if (bind.footerBg.isGone) bind.footerBg.isVisible = true
        }
        val total = machine.ticketPrice / 100f * count
        // If formatting throws, the price text is built from null.
        val totalText: String? = try {
            decimalFormat.format(total)
        } catch (e: Exception) {
            null
        }
        bind.tvFooterPrice.text = "结算 ￥$totalText"
    }

    // Writes the period title, machine title, remaining count, ticket price and a sold/total
    // label, such as 50/80 leaving 30.
    fun updateProgress(soldCount: Int, totalCount: Int) {
        with(bind) {
            overlay.tvTitle.text = "第${gameInfo.displayId}期"
            tvUnselectId.text = machine.title
            tvAwardHintId.text = "剩余${totalCount - soldCount}件"
            tvAwardPriceId.setAmount(machine.ticketPrice / 100f)
            footer.tvPeriod.text = "$soldCount/$totalCount"
            // Posted so the progress task runs after the current message, once pending layout of
            // the line view has happened.
            footer.line.post(ProgressUpdateTask(this, soldCount, totalCount))
        }
    }

    // Opens a bottom sheet listing each award with its image, title and price. It also shows the
    // per-period count and the draw chance, which is count / boxCount × 100. For example, 2 of 80
    // boxes gives 2.5%.
    fun showAwardDialog() {
        MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.dialog_award, noVerticalPadding = true)
            cornerRadius(20f)
            val view = getCustomView()
            val ivClose: ShapeImageView = view.requireChildView(R.id.award_dialog_close)
            val ivGoods00: ImageView = view.requireChildView(R.id.award_goods_00)
            val tvPrice00: MoneyTextView = view.requireChildView(R.id.award_price_00)
            val tvTitle00: TextView = view.requireChildView(R.id.award_title_00)
            val tvRate00: TextView = view.requireChildView(R.id.award_rate_00)
            // Looked up only so that a missing tag view throws; the result is not kept.
            view.requireChildView<ShapeTextView>(R.id.award_tag_00)
            val ivGoods01: ImageView = view.requireChildView(R.id.award_goods_01)
            val tvPrice01: MoneyTextView = view.requireChildView(R.id.award_price_01)
            val tvTitle01: TextView = view.requireChildView(R.id.award_title_01)
            val tvRate01: TextView = view.requireChildView(R.id.award_rate_01)
            view.requireChildView<ShapeTextView>(R.id.award_tag_01)
            val ivGoods02: ImageView = view.requireChildView(R.id.iv_pic)
            val tvPrice02: MoneyTextView = view.requireChildView(R.id.award_price_02)
            val tvTitle02: TextView = view.requireChildView(R.id.sort_icon)
            val tvRate02: TextView = view.requireChildView(R.id.guide_shape_text)
            view.requireChildView<ShapeTextView>(R.id.award_tag_02)
            val ivGoods03: ImageView = view.requireChildView(R.id.award_goods_03)
            val tvPrice03: MoneyTextView = view.requireChildView(R.id.award_price_03)
            val tvTitle03: TextView = view.requireChildView(R.id.award_title_03)
            val tvRate03: TextView = view.requireChildView(R.id.award_rate_03)
            view.requireChildView<ShapeTextView>(R.id.award_tag_03)
            val ivGoods04: ImageView = view.requireChildView(R.id.award_goods_04)
            val tvPrice04: MoneyTextView = view.requireChildView(R.id.award_price_04)
            val tvTitle04: TextView = view.requireChildView(R.id.award_title_04)
            val tvRate04: TextView = view.requireChildView(R.id.repo_goods_count)
            view.requireChildView<ShapeTextView>(R.id.repo_goods_title)
            val rootView = view as ScrollView

            // Code 1 tells DialogDismissListener which control closed this dialog.
            ivClose.setOnClickListener(DialogDismissListener(this, 1))
            // Uses the same slot order as the panel in onEnterNrtGame, so award i lands in
            // matching positions on both.
            val ivList = arrayListOf(ivGoods01, ivGoods04, ivGoods02, ivGoods03, ivGoods00)
            val tvTitleList = arrayListOf(tvTitle01, tvTitle04, tvTitle02, tvTitle03, tvTitle00)
            val tvPriceList = arrayListOf(tvPrice01, tvPrice04, tvPrice02, tvPrice03, tvPrice00)
            val tvCountList = arrayListOf(tvRate01, tvRate04, tvRate02, tvRate03, tvRate00)
            machine.awardDetailList!!.forEachIndexed { index, item ->
                Glide.with(context)
                    .load(item.goodsObj.mainPicUrl)
                    .placeholder(R.drawable.bg_placeholder)
                    .transform(
                        CenterCrop(), RoundedCorners(6.toPx().roundToInt())
                    )
                    .into(ivList[index])
                tvTitleList[index].text = item.goodsObj.title
                tvPriceList[index].setAmount(item.goodsObj.price / 100f)
                tvCountList[index].text =
                    "每期${item.count}个，抽中概率${(item.count.toDouble() / machine.boxCount * 100).toDecimalText()}%"
            }
            ivList.clear()
            tvTitleList.clear()
            tvPriceList.clear()
        }
    }

    // Binds one purchase row: the buyer's avatar and nickname, the purchase time, and the number
    // of boxes.
    class BoxRecordAdapter : BaseQuickAdapter<NrtRecords, BaseViewHolder>(R.layout.item_box_record) {
        override fun convert(holder: BaseViewHolder, item: NrtRecords) {
            with(holder.itemView) {
                val tvCount: TextView = requireChildView(R.id.record_count)
                val tvName: TextView = requireChildView(R.id.record_name)
                val ivAvatar: ImageView = requireChildView(R.id.record_avatar)
                val tvTime: TextView = requireChildView(R.id.record_time)
                val layout = this as RelativeLayout
                Glide.with(this@BoxRecordAdapter.context)
                    .load(item.clientLite.avatarUrl)
                    .placeholder(R.drawable.bg_icon_placeholder)
                    .into(ivAvatar)
                tvName.text = item.clientLite.nickname
                // Shown as HH:mm:ss in the device locale. If the record time does not parse, the
                // current time is shown instead.
                tvTime.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
                    item.recordTime.toDateTime() ?: Date()
                )
                tvCount.text = "x${item.count}"
            }
        }
    }

    // Binds a selected box and shows its number. The remove icon is visible only for boxes the
    // user has not yet paid for.
    class BoxSelectAdapter : BaseQuickAdapter<Box, BaseViewHolder>(R.layout.item_box_select) {
        override fun convert(holder: BaseViewHolder, item: Box) {
            with(holder.itemView) {
                val tv: TextView = requireChildView(R.id.tv_index)
                requireChildView<ImageView>(R.id.box_select_bg)
                val ivRemove: ImageView = requireChildView(R.id.iv_remove_box)
                val layout = this as FrameLayout
                if (item.lockedByMe) {
                    // INVISIBLE rather than GONE, so locked and unlocked items keep the same
                    // layout.
                    ivRemove.visibility = View.INVISIBLE
                } else {
                    ivRemove.visibility = View.VISIBLE
                }
                tv.text = item.showNumber.toString()
            }
        }

        /**
         * Lock All Boxes
         */
        fun lockAllBoxes() {
            // Marks each box in place, then redraws the whole list, because every item may have
            // changed.
            data.forEach {
                it.lockedByMe = true
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
