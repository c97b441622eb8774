/*
 * Runs the screen for a shared blind-box machine. It shows a fixed grid of twenty boxes, the
 * machine's award list and other players' opening records, and polls the presenter on a timer. The
 * presenter answers through the NrtBoxView callbacks, which fill gameInfo, displayId and the
 * records list. gameInfo must be set before machineObjectId, the polling body or onDestroy's
 * release can read it. Selected boxes go to the presenter for locking; when game ids arrive, a pay
 * dialog offers three payment routes, and a successful payment leads to the award screen, whose
 * return resets the selection and releases the boxes.
 */
package store.blindbox.ui.box

import adapter.BoxAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.reactivex.Observable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.fadeIn
import com.daldeno.devbox.core.ext.fadeOut
import com.daldeno.devbox.core.ext.forResult
import com.daldeno.devbox.core.ext.io
import com.daldeno.devbox.core.ext.launchCatching
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.safeDismiss
import com.daldeno.devbox.core.ext.toGsonModel
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.toPxInt
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import contract.NrtBoxPresenter
import contract.NrtBoxView
import databinding.ActivityRtBoxBinding
import databinding.ItemNrtAwardListBinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.fabiomsr.moneytextview.MoneyTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.data.BlindboxMachine
import store.blindbox.data.Box
import store.blindbox.data.SynthesisMapItem
import store.blindbox.event.NewSynthesisEvent
import store.blindbox.event.PayEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.mvp.BoxRtPresenter
import store.blindbox.net.request.BoxIds
import store.blindbox.net.response.AwardList
import store.blindbox.net.response.BoxSoldInfo
import store.blindbox.net.response.EnterNrtGame
import store.blindbox.net.response.EnterRtGame
import store.blindbox.net.response.GameIdList
import store.blindbox.net.response.LockedBox
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.net.response.PayInfo
import store.blindbox.net.response.RtRecords
import store.blindbox.widget.BindingViewHolder
import store.blindbox.widget.LevelView
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import widgets.DialogUtils
import app.ui.ColorDividerDecoration

class RtBoxActivity : BaseActivity(), NrtBoxView {

    companion object {
        /**
         * Selection count passed to updateBoxCount when a selection is cleared; any value not
         * above zero fades the checkout views out.
         */
        const val INITIAL_COUNT = 0
    }

    /**
     * Builds the view binding by hand. It inflates the layout without a parent, looks up each
     * required child, and throws NullPointerException naming the resource of the first one
     * missing. The NONE lazy mode takes no lock, so the binding should only be touched from the
     * main thread, and the root must be a FrameLayout or the cast fails.
     */
    override val bind: ActivityRtBoxBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_rt_box, null, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val rvAwards = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_awards) ?: missing(R.id.rv_awards)
        val ivGameBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_game_back) ?: missing(R.id.iv_game_back)
        val boxCheckoutLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.box_checkout_layout) ?: missing(R.id.box_checkout_layout)
        val boxChooseBoxImage = ViewBindings.findChildViewById<ImageView>(view, R.id.box_choose_box_image) ?: missing(R.id.box_choose_box_image)
        val boxChooseBoxNumText = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.box_choose_box_num_text) ?: missing(R.id.box_choose_box_num_text)
        val tvRtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rt_title) ?: missing(R.id.tv_rt_title)
        val tvRtTitle2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rt_title2) ?: missing(R.id.tv_rt_title2)
        val boxContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.box_container) ?: missing(R.id.box_container)
        val rvRecord = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_record) ?: missing(R.id.rv_record)
        val rvBoxes = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_boxes) ?: missing(R.id.rv_boxes)
        val ivPlus = ViewBindings.findChildViewById<TextView>(view, R.id.iv_plus) ?: missing(R.id.iv_plus)
        val ivReduce = ViewBindings.findChildViewById<TextView>(view, R.id.iv_reduce) ?: missing(R.id.iv_reduce)
        val checkoutLayer = ViewBindings.findChildViewById<View>(view, R.id.checkout_layer) ?: missing(R.id.checkout_layer)
        val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count) ?: missing(R.id.tv_count)
        val tvTotal = ViewBindings.findChildViewById<MoneyTextView>(view, R.id.tv_total) ?: missing(R.id.tv_total)
        ActivityRtBoxBinding(
            view as FrameLayout, rvAwards, ivGameBack, boxCheckoutLayout, boxChooseBoxImage,
            boxChooseBoxNumText, tvRtTitle, tvRtTitle2, boxContainer, rvRecord, rvBoxes, ivPlus,
            ivReduce, checkoutLayer, tvCount, tvTotal
        )
    }

    lateinit var presenter: NrtBoxPresenter
    /**
     * Machine currently shown, set from the launch intent or from each onEnterRtGame and read
     * through machineObjectId, so any call needing the id must wait until it is set.
     */
    lateinit var gameInfo: BlindboxMachine
    /**
     * Pay dialog opened by onGameIdsLoaded; it is dismissed on payment success and in onDestroy.
     */
    var dialog: Dialog? = null
    /**
     * Last checkout total from updateBoxCount: ticketPrice divided by 100 times the number of
     * selected boxes.
     */
    var ticketTotal = 0.0
    lateinit var boxAdapter: BoxAdapter
    lateinit var recordsAdapter: RecordAdapter
    lateinit var awardAdapter: AwardAdapter
    lateinit var awardActivityResult: ActivityResultLauncher<Intent>
    /**
     * Handle of the polling subscription started in onSetupActivity, which is also added to
     * disposables.
     */
    var timerDisposable: Disposable? = null
    /**
     * Values from the latest onEnterRtGame; displayId feeds the title and stays empty until the
     * first response.
     */
    var resultId = ""
    var displayId = ""
    /**
     * Game id from onGameIdsLoaded, used for payments, the open detail and releasing boxes; it is
     * still empty if no ids arrived, and that empty id is what resetBoxSelection and onDestroy
     * then send.
     */
    var blindboxGameId = ""
    /**
     * Synthesis entries from onSynthesisMapLoaded, handed with the tapped award position to the
     * synthesis dialog; empty until loaded.
     */
    var synthesisList: List<SynthesisMapItem> = emptyList()

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attach(this, R.layout.widget_toolbar, true)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // Whatever result the award screen returns, the callback only resets the selection, which
        // also releases the boxes and re-enters the game.
        awardActivityResult = forResult { resetBoxSelection() }
        val presenter = BoxRtPresenter(this)
        lifecycle.addObserver(presenter)
        this.presenter = presenter
        // onPayEvent is declared sticky, so a PayEvent already posted as sticky is delivered as
        // soon as this registration happens.
        registerEventBus()
        with(bind) {
            ivGameBack.setOnClickListener { finish() }
            // This button clears the whole selection rather than adjusting a count.
            ivPlus.setOnClickListener { resetBoxSelection() }
            // Sends the selected positions to the presenter for locking; toList takes a snapshot,
            // so later taps do not change the list being sent.
            ivReduce.setOnClickListener {
                this@RtBoxActivity.presenter.lockBoxes(machineObjectId, boxAdapter.selectedBoxes.toList())
            }

            rvBoxes.run {
                setHasFixedSize(true)
                // With the item animator removed, notifyItemChanged redraws a toggled box without
                // a change animation.
                itemAnimator = null
                // Twenty fixed entries; each Box pairs a number from 1 to 20 with that number
                // minus one.
                val boxList = mutableListOf(
                    Box(1, 0),
                    Box(2, 1),
                    Box(3, 2),
                    Box(4, 3),
                    Box(5, 4),
                    Box(6, 5),
                    Box(7, 6),
                    Box(8, 7),
                    Box(9, 8),
                    Box(10, 9),
                    Box(11, 10),
                    Box(12, 11),
                    Box(13, 12),
                    Box(14, 13),
                    Box(15, 14),
                    Box(16, 15),
                    Box(17, 16),
                    Box(18, 17),
                    Box(19, 18),
                    Box(20, 19),
                )
                val tf = ResourcesCompat.getFont(this@RtBoxActivity, R.font.rang)
                boxAdapter = BoxAdapter(boxList, tf).apply {
                    addChildClickViewIds(R.id.ll_box)
                    // Selection is keyed by adapter position. remove returns false when the
                    // position was not selected, so a first tap adds it and a second tap removes
                    // it. Tapping positions 2, 5 and then 2 again leaves one box selected and
                    // shows a count of 1.
                    setOnItemChildClickListener { _, _, position ->
                        val selected = boxAdapter.selectedBoxes
                        if (!selected.remove(position)) {
                            selected.add(position)
                        }
                        boxAdapter.notifyItemChanged(position)
                        updateBoxCount(selected.size)
                    }
                }.also { adapter = it }
            }
            rvAwards.run {
                layoutManager = LinearLayoutManager(this@RtBoxActivity, LinearLayoutManager.HORIZONTAL, false)
                // Transparent divider of 15.toPxInt() between award cards.
                addItemDecoration(ColorDividerDecoration(15.toPxInt(), ColorDrawable(Color.TRANSPARENT)))
                awardAdapter = AwardAdapter().apply {
                    addChildClickViewIds(R.id.iv_award)
                    // Tapping an award opens the synthesis dialog at that award's position, using
                    // whatever synthesisList holds at the time, which may still be empty.
                    setOnItemChildClickListener { _, _, position ->
                        DialogUtils.showSynthesisDialog(this@RtBoxActivity, synthesisList, position)
                    }
                }.also { adapter = it }
            }
            rvRecord.run {
                useDefaultLayoutManager(this@RtBoxActivity)
                recordsAdapter = RecordAdapter().apply {
                    addChildClickViewIds(R.id.ll_detail, R.id.ll_detail2)
                    // Both detail views ask the presenter for the tapped record's game detail,
                    // with true marking it as a history record.
                    setOnItemChildClickListener { _, _, position ->
                        this@RtBoxActivity.presenter.loadOpenDetail(recordsAdapter.data[position].blindboxGameId, true)
                    }
                }.also { adapter = it }
            }

            // Poll the machine state so records and the machine version stay current
            val disposable = Observable.interval(3000L, 4500L, TimeUnit.MILLISECONDS)
                .compose(io())
                .subscribe({
                    // The first tick comes 3 s after setup, then every 4.5 s. Ticks before
                    // gameInfo is set, as when entering by machineId, are skipped because
                    // machineObjectId would throw.
                    if (this@RtBoxActivity::gameInfo.isInitialized) {
                        this@RtBoxActivity.presenter.enterGame(machineObjectId)
                    }
                }, defaultErrorConsumer())
            disposable.addTo(disposables)
            timerDisposable = disposable

            // There are two entry routes. A non-empty machineId extra leaves gameInfo unset until
            // onEnterRtGame. Otherwise the Parcelable data extra fills gameInfo at once, so the
            // title and awards show before the first response, and enterGame then refreshes them.
            // If neither extra is present, the !! throws NullPointerException.
            val id = intent.getStringExtra("machineId")
            if (id?.isNotEmpty() == true) {
                this@RtBoxActivity.presenter.enterGame(id)
            } else {
                gameInfo = intent.getParcelableExtra<Parcelable>("data")!! as BlindboxMachine
                refreshTitleAndAwards()
                this@RtBoxActivity.presenter.enterGame(machineObjectId)
            }
        }

    }

    /**
     * Dismisses the pay dialog and releases the held boxes for the current game id. The release is
     * skipped when gameInfo was never set, since machineObjectId would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.safeDismiss()
        if (::gameInfo.isInitialized) {
            presenter.releaseBoxes(BoxIds(machineObjectId, blindboxGameId))
        }
    }

    /**
     * Binds one opening record: avatar, nickname, number of boxes sold, round number and a
     * per-level tally.
     */
    class RecordAdapter : BaseQuickAdapter<RtRecords, BaseViewHolder>(R.layout.item_rt_records) {
        override fun convert(holder: BaseViewHolder, item: RtRecords) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            Glide.with(context)
                .load(item.clientLite.avatarUrl)
                .transform(CircleCrop())
                .placeholder(R.drawable.icon_default_avatar)
                .into(holder.getView<ImageView>(R.id.iv_avatar))
            tvName.text = item.clientLite.nickname
            // This count covers every sold box, while the tally below counts only levels 0 to 4,
            // so a box with any other level shows here but not there.
            holder.setText(R.id.tv_count, "x${item.blindboxSoldList.size}")
            holder.setText(R.id.tv_id, "第${item.displayId}局")
            // Groups sold boxes by level and reads each group size, giving 0 for a level with no
            // boxes; levels [0, 0, 4] give l0 = 2, l4 = 1 and 0 for the rest.
            val groupCount = item.blindboxSoldList.groupBy(BoxSoldInfo::level)
            val l0 = groupCount[0]?.size ?: 0
            val l1 = groupCount[1]?.size ?: 0
            val l2 = groupCount[2]?.size ?: 0
            val l3 = groupCount[3]?.size ?: 0
            val l4 = groupCount[4]?.size ?: 0
            val list = arrayListOf(
                l0 to "钻石款",
                l1 to "铂金款",
                l2 to "黄金款",
                l3 to "隐藏款",
                l4 to "普通款",
            )
            // Only levels with at least one box are kept, each shown as count x label and joined
            // by three spaces, so the example above becomes two entries.
            val shown = list.filter { it.first != 0 }

            holder.setText(
                R.id.tv_count2,
                shown.joinToString("   ") { pair -> "${pair.first}x${pair.second}" }
            )
            // With more than three levels present the first detail layout is shown, otherwise the
            // second; exactly one of the two is visible per row.
            if (shown.size > 3) {
                holder.getView<View>(R.id.ll_detail2).visibility = View.GONE
                holder.getView<View>(R.id.ll_detail).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.ll_detail2).visibility = View.VISIBLE
                holder.getView<View>(R.id.ll_detail).visibility = View.GONE
            }
            list.clear()
        }
    }

    class AwardAdapter : BaseQuickAdapter<AwardList, BindingViewHolder<ItemNrtAwardListBinding>>(R.layout.item_nrt_award_list) {
        /**
         * Builds each row's binding once, when the holder is created, so convert can read
         * holder.binding directly. A missing child throws NullPointerException naming its
         * resource, and the item root must be a ShapeLinearLayout.
         */
        override fun onItemViewHolderCreated(viewHolder: BindingViewHolder<ItemNrtAwardListBinding>, viewType: Int) {
            val itemView = viewHolder.itemView
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
            val awardCount = ViewBindings.findChildViewById<ShapeTextView>(itemView, R.id.award_count) ?: missing(R.id.award_count)
            val awardLevel = ViewBindings.findChildViewById<LevelView>(itemView, R.id.award_level) ?: missing(R.id.award_level)
            val awardImage = ViewBindings.findChildViewById<ImageView>(itemView, R.id.award_image) ?: missing(R.id.award_image)
            val awardPrice = ViewBindings.findChildViewById<MoneyTextView>(itemView, R.id.award_price) ?: missing(R.id.award_price)
            val awardTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.award_title) ?: missing(R.id.award_title)
            val root = itemView as ShapeLinearLayout
            viewHolder.binding =
                ItemNrtAwardListBinding(root, awardCount, awardLevel, awardImage, awardPrice, awardTitle, root)
        }

        override fun convert(holder: BindingViewHolder<ItemNrtAwardListBinding>, item: AwardList) {
            val bind = holder.binding
            // The level badge follows the row's position in the adapter rather than any field of
            // the award: the first award gets level 0, the second level 1, and so on.
            bind.awardLevel.setLevel(holder.bindingAdapterPosition)
            Glide.with(context)
                .load(item.goodsObj.mainPicUrl)
                .placeholder(R.drawable.icon_default_img)
                .transform(CenterCrop(), RoundedCorners(6.toPx().roundToInt()))
                .into(bind.awardImage)
            bind.awardCount.text = "x" + item.count
            bind.awardTitle.text = item.goodsObj.title
            // The price is divided by 100 before display, so 2999 shows as 29.99.
            bind.awardPrice.setAmount(item.goodsObj.price / 100f)
        }
    }

    override fun onEnterNrtGame(game: EnterNrtGame) {
        // do nothing
    }

    override fun onOpenBox(box: LockedBox) {
        // do nothing
    }

    override fun onEnterRtGame(game: EnterRtGame) {
        // A modifyId different from the one held means the machine changed. The home screen is
        // told to refresh through a sticky event, and this screen closes without applying the new
        // data. On the first response gameInfo is unset, so that data is always taken.
        if (::gameInfo.isInitialized && game.modifyId != gameInfo.modifyId) {
            toast("盲盒机已更新，请重新进入")
            RefreshHomeEvent().postStickyEvent()
            finish()
            return
        }
        gameInfo = game.machineDetail
        displayId = game.displayId
        resultId = game.resultId
        refreshTitleAndAwards()
        // Records are replaced with a copy of the received list, and the synthesis map is
        // requested again for the machine just stored.
        recordsAdapter.setList(game.rtRecordList.toList())
        presenter.loadSynthesisMap(machineObjectId)
    }

    /**
     * Has the same outcome as a changed modifyId, but without a toast.
     */
    override fun onMachineClosed() {
        RefreshHomeEvent().postStickyEvent()
        finish()
    }

    override fun onSynthesisMapLoaded(list: List<SynthesisMapItem>) {
        synthesisList = list
    }

    /**
     * Requests the open detail for the paid game with false, meaning not a history record, and
     * records buy times for analytics. first_buy_time goes through user_setOnce and last_buy_time
     * through user_set. It then posts a sticky NewSynthesisEvent.
     */
    override fun onPaySucceeded() {
        presenter.loadOpenDetail(blindboxGameId, false)
        App.context.analytics?.user_setOnce(JSONObject().put("first_buy_time", System.currentTimeMillis()))
        App.context.analytics?.user_set(JSONObject().put("last_buy_time", System.currentTimeMillis()))
        NewSynthesisEvent(true).postStickyEvent()
    }

    /**
     * Stores the game id and opens the pay dialog. The amount is the number of box indexes times
     * ticketPrice divided by 100.0, so 3 boxes at 1500 give 45.0. The first callback resets the
     * selection, and each payment choice passes the same game id and box list to its presenter
     * call.
     */
    override fun onGameIdsLoaded(ids: GameIdList) {
        blindboxGameId = ids.blindboxGameId
        val boxIndexList = ids.boxIndexList
        dialog = DialogUtils.showPayDialog(
            this,
            boxIndexList.size * gameInfo.ticketPrice / 100.0,
            gameInfo.title,
            boxIndexList,
            { resetBoxSelection() },
            { presenter.payByAli(blindboxGameId, boxIndexList, it) },
            { presenter.payByWechat(blindboxGameId, boxIndexList, it) },
            "立即开盒",
            { presenter.payByBalance(blindboxGameId, boxIndexList, it) }
        )
    }

    override fun onAliPayInfo(info: PayInfo) {
        val aliPayInfo = info.ALIPayInfo
        // The Alipay call is launched on Dispatchers.IO from lifecycleScope through
        // launchCatching.
        lifecycleScope.launchCatching(Dispatchers.IO) {
            aliPay(aliPayInfo)
        }
    }

    override fun startWxPay(info: PayInfo) {
        // A null or empty WeChat payload is treated as a successful payment and goes straight to
        // onPayEvent, which dismisses the dialog and checks the result.
        if (info.WXPayInfo.isNullOrEmpty()) {
            onPayEvent(PayEvent(true, 0))
        } else {
            // The JSON payload is parsed into a map and copied key by key into a PayReq. A missing
            // key leaves that field null, and a non-string value fails the cast.
            val req = info.WXPayInfo.toGsonModel(HashMap::class.java) as HashMap<*, *>
            val request = PayReq()
            request.appId = req["appid"] as String?
            request.partnerId = req["partnerid"] as String?
            request.prepayId = req["prepayid"] as String?
            request.packageValue = "Sign=WXPay"
            request.nonceStr = req["noncestr"] as String?
            request.timeStamp = req["timestamp"] as String?
            request.sign = req["sign"] as String?
            val api = WXAPIFactory.createWXAPI(App.context, "YOUR_WECHAT_APP_ID", false)
            api.sendReq(request)
        }
    }

    override fun showOpenResult(detail: OpenGameDetail, isRecord: Boolean) {
        // isRecord true opens the detail screen with startActivity, so nothing comes back.
        // Otherwise an open_box event is tracked and the award screen is launched through
        // awardActivityResult, whose return resets the selection.
        if (isRecord) {
            // 这里是查看历史开盒记录
            Intent(this, OpenRtDetailActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "data" to detail,
                        "isRecord" to isRecord
                    )
                )
            }.also { startActivity(it) }
        } else {
            val levels = listOf(0, 1, 2, 3, 4)
            // The tracked event lists every award title of the machine and the fixed levels 0 to
            // 4; the !! throws if the award list is null.
            App.trackEvent(
                "open_box", mapOf(
                    "goods_name_list" to detail.blindboxGame.machine.awardDetailList!!.map { it.goodsObj.title },
                    "goods_type_list" to emptyList<Any>(),
                    "goods_level_list" to levels,
                    "goods_price_list" to emptyList<Any>(),
                )
            )

            lifecycleScope.launch {
                // The 300 ms wait runs in lifecycleScope, so if the activity is destroyed during
                // it the award screen is never launched.
                delay(300)
                // 否则跳转到开盒抽奖页面
                Intent(this@RtBoxActivity, OpenAwardActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "data" to detail,
                            "isNrtGame" to false
                        )
                    )
                }.also { awardActivityResult.launch(it) }
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if read before gameInfo is set.
     */
    val machineObjectId: String
        get() = gameInfo.objectId

    @SuppressLint("SetTextI18n")
    fun updateBoxCount(count: Int) = with(bind) {
        // A positive count recomputes ticketTotal, the total and both count labels, and fades the
        // checkout views in only if they are not already visible. For ticketPrice 1500 and 2 boxes
        // the total is 15.0 * 2 = 30.0. Zero or less fades the views out and leaves the labels
        // unchanged.
        if (count > 0) {
            ticketTotal = gameInfo.ticketPrice / 100.0 * count
            tvTotal.setAmount(ticketTotal.toFloat())
            tvCount.text = "/${count}款"
            boxChooseBoxNumText.text = count.toString()
            if (boxCheckoutLayout.visibility != View.VISIBLE) {
                boxChooseBoxImage.fadeIn(150L)
                boxChooseBoxNumText.fadeIn(150L)
                boxCheckoutLayout.fadeIn(150L)
                checkoutLayer.fadeIn(150L)
            }
        } else {
            boxChooseBoxImage.fadeOut(150L)
            boxChooseBoxNumText.fadeOut(150L)
            boxCheckoutLayout.fadeOut(150L)
            checkoutLayer.fadeOut(150L)
        }
    }

    /**
     * Clears the local selection, hides the checkout views and releases the boxes held under the
     * current game id. It then re-enters the game so the machine state is fetched again. It reads
     * machineObjectId, so gameInfo must already be set.
     */
    fun resetBoxSelection() {
        boxAdapter.selectedBoxes.clear()
        boxAdapter.notifyDataSetChanged()
        updateBoxCount(INITIAL_COUNT)
        presenter.releaseBoxes(BoxIds(machineObjectId, blindboxGameId))
        presenter.enterGame(machineObjectId)
    }

    @SuppressLint("SetTextI18n")
    fun refreshTitleAndAwards() {
        bind.tvRtTitle.text = "第${displayId}局"
        bind.tvRtTitle2.text = gameInfo.title
        awardAdapter.setList(gameInfo.awardDetailList?.toList())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        // The sticky event is removed first, so a later registration does not deliver it again.
        // Success dismisses the pay dialog and asks the presenter to check the result with 0L;
        // failure only shows a toast.
        event.removeFromStickyEvents()
        if (event.success) {
            dialog?.safeDismiss()
            presenter.checkPayResult(0L)
            // 支付成功
        } else {
            toast("支付失败")
        }
    }
}
