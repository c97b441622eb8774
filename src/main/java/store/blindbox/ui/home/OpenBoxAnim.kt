/*
 * Runs the blind-box opening screen: it plays three bundled clips in order under touch control,
 * waits for a time chosen from the won award's level, and then shows the award with sell, refund,
 * continue and close actions. Everything is driven by gameDetail, which comes from the "detail"
 * argument or is rebuilt from a balance-paid order; the current user's entries in blindboxSoldList
 * pick award rows by awardIndex. Continuing loads pay methods, preselects one, and then either
 * opens the next box in place or hands off to a web view whose result returns as
 * UnboxPayStatusEvent. Flags such as isNewGame, isShowingAnim, canBack and isSellGoods gate
 * touches, back navigation and button clicks. Sticky events tell other screens to refresh or
 * finish.
 */
package store.blindbox.ui.home

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.addClickScale
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.io
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.fragment.viewBinding
import com.daldeno.devbox.core.util.ActManager
import com.daldeno.devbox.core.util.remove
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import app.support.AppUtils
import app.ui.PayMethodDialog
import app.ui.util.UiHelperKt
import api.AccountApi
import api.BlindboxApi
import api.PayConfigApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.isFastClick
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.MachineOrder
import store.blindbox.data.PayMentMethod
import store.blindbox.data.PayMethod
import store.blindbox.data.Props
import store.blindbox.data.User
import store.blindbox.databinding.OpenBoxBinding
import store.blindbox.event.FinishAnimEvent
import store.blindbox.event.MessageNotifyEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.event.StartAnimEvent
import store.blindbox.event.UnboxPayStatusEvent
import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.CreateBoxOrder
import store.blindbox.net.request.GameId
import store.blindbox.net.request.RefundGoods
import store.blindbox.net.request.SelfInfo
import store.blindbox.net.request.SellGoods
import store.blindbox.net.response.Content
import store.blindbox.net.response.GameSoldDetail
import store.blindbox.net.response.OccupyRecord
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.net.response.SellGoodsBean
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.MainActivity
import store.blindbox.util.ResouceData

/**
 * Registers itself with MainActivity as the back listener in onSetupFragment, so the host's back
 * press reaches onbackForward, which only acts when canBack is true.
 */
class OpenBoxAnim : BaseFragment(R.layout.activity_open_box_2), MainActivity.OnFragmentBackListener {
    /**
     * Set to true only when the award panels are shown, and reset to false by
     * playVideoByAwardLevel. The touch listener reads it to choose between plain vibration and
     * starting the opening sequence.
     */
    internal var isShowingAnim: Boolean = false
    /**
     * Set in onSetupFragment from arguments, and replaced by openNewBox after a balance-paid
     * order. Nearly every method here reads it, so it must be set before any of them runs.
     */
    internal lateinit var gameDetail: OpenGameDetail
    private lateinit var boxPayBottomDialog: PayMethodDialog
    internal lateinit var mVibrator: Vibrator
    /**
     * Playback position in milliseconds, saved in onPause so that onResume can seek back to it.
     */
    var position = 0
    /**
     * Index into mp4List of the clip that is loaded now. It is 0 before the user touches, then
     * moves to 1 and 2 as clips complete. Clip 2 then loops.
     */
    internal var posVideoIndex = 0

    /**
     * The three clips are played in this order. Only the first waits for a touch; the completion
     * listener chains the others, and the last one loops.
     */
    private val mp4List: Array<Uri> = arrayOf(
        Uri.Builder().scheme("android.resource")
            .authority(App.context.packageName)
            .path(R.raw.x_open.toString()).build(),
        Uri.Builder().scheme("android.resource")
            .authority(App.context.packageName)
            .path(R.raw.y_down.toString()).build(),
        Uri.Builder().scheme("android.resource")
            .authority(App.context.packageName)
            .path(R.raw.z_ok.toString()).build()
    )

    /**
     * True when the current box was paid from the coin balance. It comes from the "balance"
     * argument and is updated by createRTRandomBlindboxOrder.
     */
    internal var isBalancePay: Boolean = false
    /**
     * Only ever set to true, when the machine's occupy record names the current user. Nothing in
     * this class clears it.
     */
    internal var isSelfOccupy: Boolean = false
    /**
     * Back navigation through onbackForward is allowed only while this is true. It turns true when
     * the award appears and false when the user continues to another box.
     */
    internal var canBack: Boolean = false
    /**
     * Price passed to the pay dialog. getPropsList fills it from a discount prop or the ticket
     * price, and showPayDialog falls back to the ticket price when it is still zero or below.
     */
    private var discountPrice: Double = 0.0
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Delay in milliseconds before the award is shown, set from the award level. It is cleared to
     * 0 after the last clip, on sell, or on wrap. With 0, a countdown started later finishes at
     * once.
     */
    private var countDown: Long = 0
    /**
     * Blocks both continue buttons while a sale is pending. Cancelling the sell dialog clears it
     * again.
     */
    internal var isSellGoods: Boolean = false

    /**
     * True until the first touch starts the countdown for the current box. playVideoByAwardLevel
     * sets it again for each new box, so each box is started by exactly one touch.
     */
    private var isNewGame = true

    override val bind by viewBinding(OpenBoxBinding::bind)

    /**
     * 计算 票价x百分比
     */
    private fun calcTicketPriceRate(ticketPrice: Int, rate: Int): String {
        // newRate is only printed. The price itself uses integer math on Long to avoid Int
        // overflow: for 1999 at rate 80, 1999*80 = 159920, and /100 truncates to 1599.
        val newRate = rate / 100.0
        val newTicketPrice = (ticketPrice.toLong() * rate / 100).toInt()
        return try {
            val newTicketPriceString = UserObject.conversionAmountNotCurrencyMark(newTicketPrice.toLong())
            println("---11111---$ticketPrice---$rate--$newTicketPriceString--$newRate--$newTicketPrice")
            newTicketPriceString
        } catch (e: Exception) {
            e.printStackTrace()
            ticketPrice.toString()
        }
    }

    /**
     * Pay methods are fetched once and cached in UserObject.payConfigInfo. Later calls reuse the
     * cached list, whose selected flags were rewritten by the previous call. Both branches apply
     * the same preselection before opening the pay dialog.
     */
    private fun getPayConfig() {
        if (UserObject.payConfigInfo == null) {
            disposables.add(
                ApiFactory.create(PayConfigApi::class.java)
                    .getPayConfig()
                    .map(ErrorCodeMapper())
                    .compose(ioSingle())
                    .subscribe(
                        { payMentMethod: PayMentMethod? ->
                            UserObject.payConfigInfo = payMentMethod
                            // A null response or an empty method list falls through to the
                            // network-error toast below. The null response is still cached, so the
                            // next call fetches again.
                            if (payMentMethod != null && !payMentMethod.blindboxBoxPayMethods.isNullOrEmpty()) {
                                val payMethods = payMentMethod.blindboxBoxPayMethods

                                // Preselection works like this. A balance method is skipped when
                                // the ticket price is more than the user's coin balance. Otherwise
                                // the first method that is not skipped wins, unless a later one
                                // that is not skipped was already selected. Example: [balance,
                                // card, wallet(selected)] with price 500 and balance 300 gives
                                // card at index 1 first, then wallet at index 2 wins.
                                var selectedIndex: Int = payMethods.size - 1
                                for ((index: Int, payMethod: PayMethod) in payMethods.withIndex()) {

                                    // Reads UserObject.user, which loadSelfInfo refreshes after
                                    // each award is shown. So the balance check uses the balance
                                    // from the last refresh.
                                    if (gameDetail.blindboxGame.machine.ticketPrice > UserObject.user!!.fireCoinBalance) {
                                        if (payMethod.paywayId == this.requireContext().resources.getString(
                                                R.string.balance_pay
                                            )
                                        ) {
                                            payMethod.selected = false
                                            continue
                                        }
                                    }

                                    // Only lowers selectedIndex, so it captures the first index
                                    // that is not skipped. Later unselected methods leave it
                                    // unchanged.
                                    if (index < selectedIndex) {
                                        selectedIndex = index
                                    }

                                    if (payMethod.selected) {
                                        selectedIndex = index
                                    }
                                    // Every flag is cleared here, so that exactly one method is
                                    // marked selected after the loop.
                                    payMethod.selected = false
                                }
                                payMethods[selectedIndex].selected = true
                                showPayDialog(payMethods)
                                return@subscribe
                            }
                            toast(requireContext().resources.getString(R.string.str_Network_Exception))
                        },
                        defaultErrorConsumer()
                    )
            )
        } else {
            // In the cached path an empty method list returns without any message, and any
            // exception is only printed.
            try {
                if (UserObject.payConfigInfo!!.blindboxBoxPayMethods.isNullOrEmpty()) return
                val znyPayMethods = UserObject.payConfigInfo!!.blindboxBoxPayMethods

                var selectedIndex: Int = znyPayMethods.size - 1
                for ((index: Int, znyPayMethod: PayMethod) in znyPayMethods.withIndex()) {

                    if (gameDetail.blindboxGame.machine.ticketPrice > UserObject.user!!.fireCoinBalance) {
                        if (znyPayMethod.paywayId == this.requireContext().resources.getString(
                                R.string.balance_pay
                            )
                        ) {
                            znyPayMethod.selected = false
                            continue
                        }
                    }

                    if (index < selectedIndex) {
                        selectedIndex = index
                    }

                    if (znyPayMethod.selected) {
                        selectedIndex = index
                    }
                    znyPayMethod.selected = false
                }
                znyPayMethods[selectedIndex].selected = true
                showPayDialog(znyPayMethods)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refreshes UserObject.user from the server. getPayConfig uses it for the balance comparison.
     */
    internal fun loadSelfInfo() {
        disposables.add(
            ApiFactory.create(AccountApi::class.java)
                .getSelfInfo(SelfInfo(true, false))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { user: User? -> UserObject.user = user },
                    defaultErrorConsumer()
                )
        )
    }

    /**
     * Asks which client occupies this machine. A missing record or a missing clientLite leaves
     * isSelfOccupy unchanged.
     */
    internal fun checkOccupydata() {
        disposables.add(
            ApiFactory.create(BlindboxApi::class.java)
                .getOccupyData(gameDetail.blindboxGame.machine.objectId)
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { record: OccupyRecord? ->
                        if (record?.clientLite == null) return@subscribe
                        if (record.clientLite.objectId == UserObject.userId) {
                            isSelfOccupy = true
                        }
                    },
                    defaultErrorConsumer()
                )
        )
    }

    /**
     * Called from payStatus with the game id carried by UnboxPayStatusEvent. Failures go to
     * defaultErrorConsumer.
     */
    private fun getGameDetail(gameId: String) {
        disposables.add(
            ApiFactory.create(BlindboxApi::class.java)
                .getBlindboxGameDetail(GameId(gameId))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { },
                    defaultErrorConsumer()
                )
        )
    }


    /**
     * Resets the screen for a box that was just paid from the balance. It hides the award and
     * action panels, loads clip 0 paused, and recomputes the countdown and award views. The next
     * touch then starts the sequence again.
     */
    private fun openNewBox(gameDetail: OpenGameDetail) {//click continue to open box
        this.gameDetail = gameDetail
        bind.awardPanel.visibility = View.GONE
        bind.actionPanel.visibility = View.GONE
        bind.rightClose.visibility = View.GONE
        bind.awardBackground.visibility = View.GONE
        bind.refundStatusImage.visibility = View.GONE
        bind.awardDialog.visibility = View.GONE
        bind.touchHint.visibility = View.VISIBLE
        posVideoIndex = 0
        bind.videoView.stopPlayback()
        startVideos()
        playVideoByAwardLevel(gameDetail)
        // Keeps only the current user's sold entries. Their awardIndex values select rows of
        // awardDetailList; for example, indexes [3, 0] give rows 3 and 0 in that order. Only the
        // first row is tracked, so at least one entry must belong to the user.
        val sendArr: MutableList<GameSoldDetail> = ArrayList()
        for (boxUser in this.gameDetail.blindboxSoldList) {
            if (boxUser.clientLite.objectId == UserObject.userId) {
                sendArr.add(boxUser)
            }
        }
        var sendIndexs = sendArr.map { it.awardIndex }
        val temp =
            this.gameDetail.blindboxGame.machine.awardDetailList!!.slice(sendIndexs)

        var bme = this.gameDetail.blindboxGame.machine

        App.trackEvent(
            "box_create_order_success", mapOf(
                "machine_id" to bme.objectId,
                "box_name" to bme.title,
                "box_price" to UserObject.conversionAmountNotCurrencyMark(bme.ticketPrice.toLong()),
                "combo" to this@OpenBoxAnim.gameDetail.comboCount,
                "order_id" to this@OpenBoxAnim.gameDetail.blindboxOrderId.toString(),
                "goods_name" to temp[0].goodsObj.title,
                "goods_price" to UserObject.conversionAmountNotCurrencyMark(temp[0].goodsObj.price.toLong()),
                "goods_level" to temp[0].level,
                "goods_index" to sendIndexs[0]
            )
        )

        App.trackEvent(
            "box_create_order_pay_success",
            mapOf("order_id" to gameDetail.blindboxOrderId.toString())
        )
    }

    /**
     * Shared by the first box and by every continued box. It picks the countdown, sets isNewGame
     * so that the next touch starts playback, and fills the award dialog from the first award row
     * owned by the user.
     */
    private fun playVideoByAwardLevel(gameDetail: OpenGameDetail) {
        val sendArr: MutableList<GameSoldDetail> = ArrayList()
        for (boxUser in gameDetail.blindboxSoldList) {
            if (boxUser.clientLite.objectId == UserObject.userId) {
                sendArr.add(boxUser)
            }
        }
        val sendIndexs = sendArr.map { it.awardIndex }
        val tempAwardList =
            gameDetail.blindboxGame.machine.awardDetailList!!.slice(sendIndexs)
        println("-------level:" + tempAwardList[0].level)
        // The level is also used as an index into the ResouceData background arrays, so it must be
        // within their bounds.
        val awardLevel = tempAwardList[0].level

        // the better the award, the longer the countdown before it is shown
        when (awardLevel) {
            0, 1 -> {
                countDown = 6000
            }
            2, 3 -> {
                countDown = 4000
            }
            else -> {
                countDown = 2000
            }
        }
        // Re-arms the touch start and hides the award state for this box. getPropsList then
        // refreshes the prop counts and the discount price for this machine.
        isNewGame = true
        isShowingAnim = false
        bind.awardDialog.background =
            this.requireContext().resources.getDrawable(ResouceData.award_dialog_BG[awardLevel])
        bind.awardLevelImage.setImageResource(ResouceData.awardLevelBG[awardLevel])
        Glide.with(requireContext()).load(tempAwardList[0].goodsObj.mainPicUrl)
            .placeholder(
                R.drawable.app_icon
            ).into(bind.goodsImage)

        bind.goodsTitle.text = tempAwardList[0].goodsObj.title
        bind.goodsPrice.text = UserObject.conversionAmount(tempAwardList[0].goodsObj.price.toLong())
        getPropsList()
    }

    /**
     * Tied to the fragment lifecycle through AppUtils.toLifecycleObservable. An empty or null list
     * leaves userCanRefunde and discountPrice as they were.
     */
    internal fun getPropsList() {
        disposables.add(
            AppUtils.toLifecycleObservable(
                ApiFactory.create(AccountApi::class.java).getPropsList().map(
                    ErrorCodeMapper()
                ).compose(
                    io()
                ), this
            ).subscribe(
                { list: ArrayList<Props>? ->
                    if (list.isNullOrEmpty()) return@subscribe
                    try {
                        UserObject.propsCount = list.sumOf { it.count }
                        // A prop of type 3 whose firstId is this machine makes a refund possible.
                        // A prop of type 2 on this machine is a discount, and only the first one's
                        // rate is applied.
                        val refundProps = list.filter {
                            it.propsType == 3 && it.firstId == gameDetail.blindboxGame.machine.objectId
                        }
                        UserObject.userCanRefunde = refundProps.isNotEmpty()
                        val discountProps = list.filter {
                            it.propsType == 2 && it.firstId == gameDetail.blindboxGame.machine.objectId
                        }
                        // With a discount, the price is the base ticket price times the rate. For
                        // example, base 1000 at rate 80 gives 800 before formatting. Without one,
                        // the current ticket price is formatted. Both strings are parsed back to
                        // Double.
                        val price = if (discountProps.isNotEmpty()) {
                            calcTicketPriceRate(
                                gameDetail.blindboxGame.machine.baseTicketPrice,
                                discountProps[0].remark.rate!!
                            ).toDouble()
                        } else {
                            UserObject.conversionAmountNotCurrencyMark(gameDetail.blindboxGame.machine.ticketPrice.toLong())
                                .toDouble()
                        }
                        discountPrice = price
                        println("-----discountPrice:$price")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                defaultErrorConsumer()
            )
        )
    }

    /**
     * The award row is worked out before the request, so the analytics event after success can
     * name the sold goods.
     */
    private fun sellBoxes(ids: List<String>) {
        val sendArr: MutableList<GameSoldDetail> = ArrayList()
        for (boxUser in gameDetail.blindboxSoldList) {
            if (boxUser.clientLite.objectId == UserObject.userId) {
                sendArr.add(boxUser)
            }
        }
        val oppositeSellIndexList = sendArr.map { it.awardIndex }
        val tempAwardList =
            gameDetail.blindboxGame.machine.awardDetailList!!.slice(oppositeSellIndexList)

        disposables.add(
            ApiFactory.create(AccountApi::class.java)
                .sellGoodsList(SellGoods(ids))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { bean: SellGoodsBean ->
                        UserObject.updateCoinBalance(bean.fireCoinBalance.toLong())
                        // On success, the order matters. It updates the balance, posts
                        // FinishAnimEvent with the original arguments, closes the web view and
                        // payment activities if they are alive, removes this fragment, and asks
                        // home to refresh.
                        toast(requireContext().resources.getString(R.string.str_sell_success))
                        postStickyEvent(FinishAnimEvent(arguments))
                        if (ActManager.isActivityAlive(BaseWebViewActivity::class.java)) {
                            ActManager.killActivity(BaseWebViewActivity::class.java)
                        }
                        if (ActManager.isActivityAlive(PayMentOpenBoxActivity::class.java)) {
                            ActManager.killActivity(PayMentOpenBoxActivity::class.java)
                        }
                        remove()
                        postStickyEvent(RefreshHomeEvent())
                        App.trackEvent(
                            "box_sell", mapOf(
                                "goods_name" to tempAwardList[0].goodsObj.title,
                                "goods_price" to UserObject.conversionAmountNotCurrencyMark(tempAwardList[0].goodsObj.price.toLong())
                            )
                        )
                    },
                    defaultErrorConsumer()
                )
        )
    }


    /**
     * Gets the refund terms for this machine. A confirmation dialog shows them, and refundGoods
     * runs only when the user confirms. Cancelling does nothing.
     */
    private fun getRefundInfo() {
        disposables.add(
            ApiFactory.create(BlindboxApi::class.java)
                .getRefundInfo(BoxIds(gameDetail.blindboxGame.machine.objectId, ""))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { content: Content? ->
                        if (content != null) {
                            UiHelperKt.showMoneyDialog(requireContext(),
                                "",
                                requireContext().resources.getString(R.string.str_Request_refund),
                                content.content.toString(),
                                "",
                                requireContext().resources.getString(R.string.str_Confirm),
                                requireContext().resources.getString(R.string.str_Cancel),
                                {
                                    refundGoods()
                                },
                                {
                                }, null, 0)
                        }
                    },
                    defaultErrorConsumer()
                )
        )
    }

    /**
     * Refunds the goods record of the first sold entry that belongs to the current user. first
     * throws NoSuchElementException if there is none.
     */
    internal fun refundGoods() {
        disposables.add(
            ApiFactory.create(BlindboxApi::class.java)
                .refundGoods(RefundGoods(gameDetail.blindboxSoldList.first { it.clientLite.objectId == UserObject.userId }.goodsRecordId))
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { user: User? ->
                        if (user != null) {
                            App.trackEvent("refund_success", null)
                            // The refund flag is recomputed from the returned user's tags. The
                            // refund button is then replaced by the refunded badge.
                            UserObject.userCanRefunde =
                                user.tags.isNotEmpty() && user.tags.contains("1000021_newbieAllRefund")
                            bind.refundLayout.visibility = View.GONE
                            bind.refundStatusImage.visibility = View.VISIBLE
                            bind.refundStatusImage.setImageResource(R.drawable.ic_refunded)
                        }
                    },
                    defaultErrorConsumer()
                )
        )
    }

    /**
     * Makes sure the dialog shows a positive price, then opens the box pay dialog. An empty method
     * id from the dialog is ignored. Any other id creates an order for the machine, using its
     * objectId and modifyId.
     */
    private fun showPayDialog(it: List<PayMethod>) {
        val machine = this@OpenBoxAnim.gameDetail.blindboxGame.machine
        if (discountPrice <= 0.0) {
            discountPrice = UserObject.conversionAmountNotCurrencyMark(machine.ticketPrice.toLong()).toDouble()
        }
        println("-----showPayDialog:$discountPrice")
        boxPayBottomDialog = UiHelperKt.showBoxPayDialog(this, machine, it, discountPrice, { payMethod: String ->
            if (TextUtils.isEmpty(payMethod)) return@showBoxPayDialog Unit
            createRTRandomBlindboxOrder(
                CreateBoxOrder(
                    machine.objectId,
                    machine.modifyId,
                    payMethod
                )
            )
        }, null, 0)
    }

    /**
     * 调用使用盲盒接口，使用对应的付款方式选项（比如余额盲盒就一种）
     */
    private fun createRTRandomBlindboxOrder(createBoxOrder: CreateBoxOrder) {
        // There are two outcomes. A balance payment updates the coins and opens the new box in
        // this fragment. Any other method with payInfo starts BaseWebViewActivity on "payStatus".
        // Its result arrives later as UnboxPayStatusEvent. An order that is neither does nothing.
        disposables.add(
            ApiFactory.create(BlindboxApi::class.java)
                .createRandomBlindboxOrder(createBoxOrder)
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe(
                    { order: MachineOrder? ->
                        if (createBoxOrder.paywayId == requireContext().resources.getString(R.string.balance_pay)) {
                            UserObject.updateCoinBalance(order!!.fireCoinBalance)
                            isBalancePay = true
                            boxPayBottomDialog.dismiss()
                            // Rebuilds gameDetail from the order fields, so that later sell,
                            // refund and continue actions apply to the box that was just bought.
                            gameDetail = OpenGameDetail(
                                order.blindboxGame,
                                order.blindboxSoldList,
                                order.comboCount,
                                order.fireCoinBalance,
                                order.type,
                                order.blindboxOrderId.toString()
                            )
                            openNewBox(gameDetail)
                        } else if (order?.payInfo != null) {
                            isBalancePay = false
                            boxPayBottomDialog.dismiss()
                            val bundle = bundleOf(
                                "webUrl" to "payStatus",
                                "payInfo" to order.payInfo,
                                "unbox" to true
                            )
                            // The fragment may already be detached when the response arrives. The
                            // activity is started only while a context exists.
                            val context = context
                            if (context != null) {
                                val intent = Intent(context, BaseWebViewActivity::class.java)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }
                        }
                    },
                    defaultErrorConsumer()
                )
        )
    }

    /**
     * The timer is created on the main dispatcher, so onFinish runs there. The one-second tick
     * does nothing; only the finish matters. The timer is kept in countDownTimer so that it can be
     * cancelled by close, by the last clip and by onDestroy.
     */
    private fun startCountDown(countdown: Long) {
        AppUtils.toAppLifecycle(this).launch(Dispatchers.Main) {
            // shows the award once the countdown for the award level has run out
            countDownTimer = object : CountDownTimer(countdown, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    startOpenAwardAnim(gameDetail)
                }
            }
            countDownTimer.start()
        }
    }

    internal fun startOpenAwardAnim(gameDetail: OpenGameDetail) {
        // Home is told to refresh before the award appears. The panels are then shown and back
        // navigation is enabled. The user info is reloaded, so the next pay check sees the current
        // balance.
        postStickyEvent(RefreshHomeEvent())
        AppUtils.toAppLifecycle(this).launch(Dispatchers.Main) {
            isShowingAnim = true
            canBack = true
            bind.awardPanel.visibility = View.VISIBLE
            bind.actionPanel.visibility = View.VISIBLE
            bind.awardDialog.visibility = View.VISIBLE
            bind.rightClose.visibility = View.VISIBLE
            loadSelfInfo()
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun messageNotify(event: MessageNotifyEvent) {
        // Only takes the sticky event out of the store, so that it is not delivered again to later
        // subscribers.
        removeFromStickyEvents(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each of these is initialized only on some paths: the vibrator after setup, the timer
        // after the first touch, and the dialog after continuing. That is why each one is checked
        // first.
        if (::mVibrator.isInitialized) {
            mVibrator.cancel()
        }
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        if (::boxPayBottomDialog.isInitialized) {
            boxPayBottomDialog.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the position before pausing. onResume restores it.
        position = bind.videoView.currentPosition
        bind.videoView.pause()
    }

    override fun onResume() {
        super.onResume()

        // Seeks only when a position was saved. It restarts playback only past 50 ms, so that a
        // clip still parked at the start waits for a touch.
        if (position > 0) {
            bind.videoView.seekTo(position)
            if (position > 50) {
                bind.videoView.start()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {
        // Registering the event bus and getting the vibrator come before the early return below,
        // so both are set even without a "detail" argument.
        registerEventBus()

        mVibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Without a parcelable "detail" argument, setup stops here: no listeners, animation or
        // video are set up.
        gameDetail = arguments?.getParcelable<OpenGameDetail>("detail") ?: return

        // The !! holds because arguments were present for the return above to be passed.
        isBalancePay = arguments?.getBoolean("balance", false)!!

        bind.clickMask.setOnClickListener {}//消耗事件，防止点击穿透到 SHOW动画dialog
        val video = bind.videoView
        bind.touchHint.visibility = View.VISIBLE

        //开盒相关
        video.setOnTouchListener { v: View?, event: MotionEvent? ->
            when (event?.action) {
                // While a clip plays and the award is hidden, a press only vibrates. The repeat
                // index of 1 loops the pattern from its second entry until release. Any other
                // press goes to the start branch.
                MotionEvent.ACTION_DOWN -> if (!isShowingAnim && video.isPlaying) {
                    mVibrator.vibrate(longArrayOf(10, 100, 10, 100), 1)
                } else {
                    // The first touch on a fresh box starts the countdown with the level's delay,
                    // starts clip 0, and checks machine occupancy. isNewGame then blocks starting
                    // again.
                    if (posVideoIndex == 0 && isNewGame) {
                        isNewGame = false
                        bind.touchHint.visibility = View.INVISIBLE
                        startCountDown(countDown)
                        video.start()
                        AppUtils.toAppLifecycle(this)
                            .launch(Dispatchers.Default) { checkOccupydata() }
                    }
                    // Vibrates on a press during clips 0 and 1 only, not during the looping final
                    // clip.
                    if (posVideoIndex != 2 && video.isPlaying) {
                        mVibrator.vibrate(longArrayOf(10, 100, 10, 100), 1)
                    }
                }
                // Releasing or cancelling the touch stops vibration. Returning true consumes every
                // touch event on the video.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mVibrator.cancel()
            }
            true
        }

        //播放视频后的动作
        video.setOnCompletionListener { mediaPlayer: MediaPlayer? ->
            if (posVideoIndex == 2) {//video  2结束
                // When the final clip ends it is restarted to loop. Vibration and any pending
                // countdown are stopped.
                mVibrator.cancel()
                video.start()
                countDown = 0
                if (::countDownTimer.isInitialized) {
                    countDownTimer.cancel()
                }
            } else {//video 0,1结束
                // Moves to the next clip and starts it at once through startVideos. The wrap keeps
                // the index inside mp4List and clears the countdown.
                posVideoIndex++
                if (posVideoIndex >= mp4List.size) {
                    posVideoIndex = 0
                    countDown = 0
                }
                startVideos()
            }
        }


        bind.sellBox.addClickScale()
        bind.sellBox.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Blocks the continue buttons and clears the countdown before the sell dialog opens.
            isSellGoods = true
            countDown = 0
            sellAward()
        }
        bind.unboxRandomly.addClickScale()
        // Continuing is blocked during a pending sale. It disables back and sets isNewGame to
        // false until openNewBox re-arms it, then opens the pay flow.
        bind.unboxRandomly.setOnClickListener {
            if (isSellGoods) return@setOnClickListener
            if (it.isFastClick()) return@setOnClickListener
            isNewGame = false
            canBack = false
            getPayConfig()
            App.trackEvent(
                "box_continue", mapOf(
                    "machine_id" to gameDetail.blindboxGame.machine.objectId,
                    "box_name" to gameDetail.blindboxGame.machine.title,
                    "box_price" to gameDetail.blindboxGame.machine.ticketPrice / 100.0f,
                    "combo" to gameDetail.comboCount
                )
            )
        }
        bind.unboxRandomlyOccupy.addClickScale()
        // Behaves the same as the random unbox button, with the same guards and the same tracking.
        bind.unboxRandomlyOccupy.setOnClickListener {
            if (isSellGoods) return@setOnClickListener
            if (it.isFastClick()) return@setOnClickListener
            isNewGame = false
            canBack = false
            getPayConfig()
            App.trackEvent(
                "box_continue", mapOf(
                    "machine_id" to gameDetail.blindboxGame.machine.objectId,
                    "box_name" to gameDetail.blindboxGame.machine.title,
                    "box_price" to gameDetail.blindboxGame.machine.ticketPrice / 100.0f,
                    "combo" to gameDetail.comboCount
                )
            )
        }
        bind.goodsRefund.addClickScale()
        bind.goodsRefund.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            App.trackEvent("refund_click", null)
            getRefundInfo()
        }
        bind.rightClose.setOnClickListener {
            // The close button becomes visible only in startOpenAwardAnim, which runs from the
            // timer's onFinish. It stops playback, tells other screens to finish and refresh,
            // closes the web view and payment activities if alive, and removes this fragment.
            countDownTimer.cancel()
            bind.videoView.stopPlayback()
            postStickyEvent(FinishAnimEvent(null))
            postStickyEvent(RefreshHomeEvent())
            if (ActManager.isActivityAlive(BaseWebViewActivity::class.java)) {
                ActManager.killActivity(BaseWebViewActivity::class.java)
            }
            if (ActManager.isActivityAlive(PayMentOpenBoxActivity::class.java)) {
                ActManager.killActivity(PayMentOpenBoxActivity::class.java)
            }
            remove()
        }

        // Rocks shakeView between 10 and -10 degrees, back and forth every 400 ms, for the life of
        // the view.
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(bind.shakeView, PropertyValuesHolder.ofFloat("rotation", 10f, -10f))
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.duration = 400
        animator.start()

        // Tells other screens that the opening animation has started. Award data is then prepared,
        // and clip 0 is loaded paused before the back listener is registered.
        postStickyEvent(StartAnimEvent())

        playVideoByAwardLevel(gameDetail)
        startVideos()
        if (requireActivity() is MainActivity)
            (requireActivity() as MainActivity).setOnFragmentBackListener(this)

    }

    /**
     * Loads the clip at posVideoIndex. Clip 0 is only seeked to 1 ms, so its first frame shows
     * while it waits for a touch. Other clips restart from 0 and play at once, which chains the
     * sequence through the completion listener.
     */
    internal fun startVideos() {
        val video = bind.videoView
        video.setVideoURI(mp4List[posVideoIndex])
        if (posVideoIndex == 0) {
            video.seekTo(1)
        } else {
            video.seekTo(0)
            video.start()
        }
    }

    /**
     * Shows the sell confirmation with the price of the first award row owned by the user.
     * Confirming sells that entry. Cancelling clears isSellGoods, so the continue buttons work
     * again.
     */
    private fun sellAward() {
        val sendArr: MutableList<GameSoldDetail> = ArrayList()
        for (boxUser in gameDetail.blindboxSoldList) {
            if (boxUser.clientLite.objectId == UserObject.userId) {
                sendArr.add(boxUser)
            }
        }
        val oppositeSellIndexList = sendArr.map { it.awardIndex }
        val tempAwardList =
            gameDetail.blindboxGame.machine.awardDetailList!!.slice(oppositeSellIndexList)

        UiHelperKt.showMoneyDialog(requireContext(),
            UserObject.conversionAmount(tempAwardList[0].goodsObj.price.toLong()),
            requireContext().resources.getString(R.string.str_Sell),
            "",
            requireContext().resources.getString(R.string.str_sell_tips),
            requireContext().resources.getString(R.string.str_Confirm),
            requireContext().resources.getString(R.string.str_Cancel),
            {
                // Sells only the goodsRecordId of the current user's first entry in blindboxSoldList.
                sellBoxes(listOf(sendArr[0].goodsRecordId))
            },
            {
                isSellGoods = false
            }, null, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button stays hidden until the award is shown.
        bind.rightClose.visibility = View.GONE
    }

    override fun onbackForward() {
        // Back does nothing until the award is shown. Once it is, this fragment is removed and the
        // web view and payment activities are closed if alive.
        if (canBack) {
            remove()

            if (ActManager.isActivityAlive(BaseWebViewActivity::class.java)) {
                ActManager.killActivity(BaseWebViewActivity::class.java)
            }
            if (ActManager.isActivityAlive(PayMentOpenBoxActivity::class.java)) {
                ActManager.killActivity(PayMentOpenBoxActivity::class.java)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payStatus(it: UnboxPayStatusEvent) {
        removeFromStickyEvents(it)
        if (!TextUtils.isEmpty(it.gameId)) {
            getGameDetail(it.gameId.toString())
        }
    }
}
