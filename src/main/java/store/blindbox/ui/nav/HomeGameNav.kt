/*
 * Runs the home game tab: it loads recommended blind box machines into two linked banner pagers,
 * shows scrolling award banners, and lets the user buy a box for the selected machine.
 * indexPosition, titleMachineList, propsList and discountPrice are shared by nearly every method,
 * and currentMachine only works once loadList has filled titleMachineList. Buying goes from
 * getPayConfig to showPayDialog, then createRTRandomBlindboxOrder, then onBoxOrderCreated, which
 * either adds the OpenBoxAnim fragment (balance payment) or opens a pay status web page. propsAnim
 * reruns whenever the machine or the props list changes, and it updates the price labels and the
 * value later passed to the pay dialog.
 */
package store.blindbox.ui.nav

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.MarginPageTransformer
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import app.ui.PayMethodDialog
import app.ui.util.UiHelperKt.showAwardDetailDialog
import app.ui.util.UiHelperKt.showBoxPayDialog
import app.ui.util.UiHelperKt.showMessageDialog
import app.ui.util.UiHelperKt.showPropsDialog
import banner.BannerAdapter2
import banner.TitlePageTransformer
import com.adjust.sdk.Adjust
import com.app.hubert.guide.core.Controller
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeTextView
import com.daldeno.devbox.core.base.BaseFragment
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.dp2px
import com.daldeno.devbox.core.ext.fragment.viewBinding
import com.daldeno.devbox.core.ext.io
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.util.Fragments
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import com.app.hubert.guide.core.Builder
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightRectF
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.support.AppUtils
import api.AccountApi
import api.BlindboxApi
import api.PayConfigApi
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.BlindboxMachine
import store.blindbox.data.MachineOrder
import store.blindbox.data.PayMentMethod
import store.blindbox.data.PayMethod
import store.blindbox.data.Props
import app.binding.HomeBinding
import store.blindbox.event.BoxOpenMainEvent
import store.blindbox.net.request.BoxIds
import store.blindbox.net.request.CreateBoxOrder
import store.blindbox.net.request.PageTags
import store.blindbox.net.response.EnterRtGameMode
import store.blindbox.net.response.OpenAward
import store.blindbox.net.response.OpenGameDetail
import store.blindbox.net.response.RtGameList
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.adapter.home.BoxImageAdapter
import store.blindbox.ui.adapter.home.BoxTitleAdapter
import store.blindbox.ui.adapter.home.OpenAwardBannerAdapter
import store.blindbox.ui.adapter.home.OpenAwardBannerSmallAdapter
import store.blindbox.ui.home.MoreBoxActivity
import store.blindbox.ui.home.OpenBoxAnim
import store.blindbox.ui.mine.CustomerMessageActivity
import store.blindbox.ui.nav.viewImp.MainNavi
import store.blindbox.widget.banner.BannerViewPager
import util.isFastClick

/**
 * 首页->游戏
 */
class HomeGameNav : BaseFragment(R.layout.home_game), MainNavi {
    override val bind by viewBinding(HomeBinding::bind)

    /**
     * Index of the selected machine in titleMachineList. Both pagers, the loading bar (progress is
     * indexPosition + 1) and the price labels follow it.
     */
    private var indexPosition = 0
    /**
     * Entries already returned by enterGame. The big pager's click handler reads this list to show
     * a cached award pool instead of calling the server again.
     */
    val enterMachineList = arrayListOf<EnterRtGameMode>()
    /**
     * Recommended machines backing both pagers in the same order, so a position means the same
     * machine in each.
     */
    var titleMachineList = arrayListOf<BlindboxMachine>()
    /**
     * Kept so that a successful order can dismiss the dialog that started it.
     */
    private var boxPayBottomDialog: PayMethodDialog? = null

    /**
     * Has no bounds check, so it throws IndexOutOfBoundsException while titleMachineList is empty.
     * Callers either check isEmpty first or sit inside a try block.
     */
    private val currentMachine: BlindboxMachine
        get() {
            println("-------${enterMachineList.size}---${indexPosition}")
            return titleMachineList[indexPosition]
        }

    // 道具卡列表
    private var propsList: ArrayList<Props> = arrayListOf()

    // 商品支付折扣
    private var discountPrice = 0.0

    /**
     * 计算用户折扣价
     */
    private fun calcTicketPriceRate(ticketPrice: Int, rate: Int): String {
        // rate is a percent and is divided as a double, so rate 80 gives 0.8 and not integer 0.
        // For example, ticketPrice 500 at rate 80 gives 400.0, which is truncated to 400 before
        // conversion.
        val discountPrice = ticketPrice * (rate / 100.0)
        return try {
            // If conversion throws, the raw, undiscounted ticketPrice is returned as the label.
            UserObject.conversionAmountNotCurrencyMark(discountPrice.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            ticketPrice.toString()
        }
    }

    /**
     * 创建订单
     */
    private fun createRTRandomBlindboxOrder(order: CreateBoxOrder) {
        // The original order is passed on with the response so that onBoxOrderCreated can tell
        // from paywayId which payment path to take.
        val disposable = ApiFactory.create(BlindboxApi::class.java)
            .createRandomBlindboxOrder(order).map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({
                onBoxOrderCreated(order, it)
            }, defaultErrorConsumer())
        // Added to the fragment's disposables collection, as every request here is.
        disposables.add(disposable)
    }

    /**
     * 抽盒订单创建成功
     */
    private fun onBoxOrderCreated(order: CreateBoxOrder, machineOrder: MachineOrder?) {
        // paywayId is compared with the balance_pay string resource. A balance payment is settled
        // at once and the box opens in the app; any other method is sent to an external pay flow.
        if (order.paywayId == requireContext().resources.getString(R.string.balance_pay)) {
            // 更新余额
            UserObject.updateCoinBalance(machineOrder!!.fireCoinBalance)
            // The order ID is stored as a string. The result also stays in gameDetail after the
            // animation starts.
            gameDetail = OpenGameDetail(
                machineOrder.blindboxGame,
                machineOrder.blindboxSoldList,
                machineOrder.comboCount,
                machineOrder.fireCoinBalance,
                machineOrder.type, machineOrder.blindboxOrderId.toString()
            )

            // 关闭购买框
            boxPayBottomDialog?.dismiss()

            // OpenBoxAnim is placed over android.R.id.content with flags saying the box was random
            // and paid by balance.
            Fragments.checkout(requireActivity(), OpenBoxAnim())
                .data("detail", gameDetail)
                .data("randomly", true)
                .data("balance", true)
                .into(android.R.id.content)
        } else {
            // Without payInfo nothing happens, and the pay dialog stays open.
            if (machineOrder?.payInfo != null) {
                // 关闭购买框
                boxPayBottomDialog?.dismiss()

                // 查询支付状态
                val pagBundle = bundleOf(
                    "webUrl" to "payStatus",
                    "payInfo" to machineOrder.payInfo,
                    "unbox" to true
                )
                // Skipped when the fragment is detached. The web activity gets the "payStatus"
                // page and the pay info to check the result.
                context?.let { ctx ->
                    val payStatusIntent =
                        Intent(ctx, BaseWebViewActivity::class.java).apply {
                            putExtras(pagBundle)
                        }
                    ctx.startActivity(payStatusIntent)
                }
            }
        }
    }

    /**
     * Written only by onBoxOrderCreated, for the balance path.
     */
    private var gameDetail: OpenGameDetail? = null

    /**
     * 进入游戏
     */
    fun enterGame(machineId: String) {
        // Asks the server to join the game of one machine. The second BoxIds field is passed as
        // null.
        val disposable = ApiFactory.create(BlindboxApi::class.java)
            .enterBlindboxGameByMachine(BoxIds(machineId, null))
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe({
                onEnterGameModeLoaded(it)
            }, defaultErrorConsumer())
        disposables.add(disposable)
    }

    /**
     * 成功进入游戏
     */
    fun onEnterGameModeLoaded(entry: EnterRtGameMode) {
        // Uses equals on EnterRtGameMode, so entering the same machine twice with an equal
        // response does not add a duplicate.
        if (!enterMachineList.contains(entry)) {
            enterMachineList.add(entry)
        }
        // awardDetailList must be non-null here. The dialog shows the machine's award pool
        // together with its box count.
        showAwardDetailDialog(
            this,
            entry.mainMachine.machineDetail.awardDetailList!!,
            true,
            entry.mainMachine.machineDetail.boxCount
        )
    }

    /**
     * 获取开奖列表
     */
    private fun getOpenAwardList() {
        val disposable = ApiFactory.create(BlindboxApi::class.java).getOpenAwardList()
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe({ onOpenAwardListLoaded(it) }, defaultErrorConsumer())
        disposables.add(disposable)
    }

    /**
     * 开奖列表返回
     */
    fun onOpenAwardListLoaded(list: List<OpenAward>?) {
        // A null or empty list leaves the banners as they were.
        if (list != null && list.isNotEmpty()) {
            initOpenAwardBanner(list)
        }
    }

    /**
     * 获取支付配置
     */
    private fun getPayConfig() {
        // Pay config is fetched once and cached in UserObject. Later purchases reuse the cached
        // methods without a network call.
        if (UserObject.payConfigInfo == null) {
            val disposable = ApiFactory.create(PayConfigApi::class.java).getPayConfig()
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe({ onPayConfigLoaded(it) }, defaultErrorConsumer())
            disposables.add(disposable)
        } else {
            // 使用已缓存的支付方式
            try {
                val payMethod = UserObject.payConfigInfo!!.blindboxBoxPayMethods
                if (payMethod == null || payMethod.isEmpty()) {
                    return
                }
                val methodList = UserObject.payConfigInfo!!.blindboxBoxPayMethods
                // Starts at the last index, which stays the choice only if no method passes the
                // check below.
                var pos = methodList.size - 1
                // Picks the default method. Balance is skipped when the ticket costs more than the
                // coin balance. Among the rest, pos becomes the first allowed index unless an
                // allowed method was already selected (the last one wins). Every flag is cleared
                // and only pos is set again. For example, with [balance, card, wallet], an
                // unaffordable price and nothing selected, the result is card at index 1.
                methodList.forEachIndexed { index, payMethod ->
                    if (currentMachine.ticketPrice > UserObject.user!!
                            .fireCoinBalance && payMethod.paywayId == requireContext().resources
                            .getString(R.string.balance_pay)
                    ) {
                        payMethod.selected = false
                    } else {
                        if (index < pos) {
                            pos = index
                        }
                        if (payMethod.selected)
                            pos = index
                        payMethod.selected = false
                    }
                }
                methodList[pos].selected = true
                showPayDialog(methodList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 支付列表返回
     */
    fun onPayConfigLoaded(result: PayMentMethod?) {
        // Cached before validation, so a null result is fetched again next time. A non-null result
        // with an empty list stays cached, and later taps then return silently in getPayConfig.
        UserObject.payConfigInfo = result
        if (result == null || result.blindboxBoxPayMethods == null || result.blindboxBoxPayMethods
                .isEmpty()
        ) {
            // The toast only covers a missing or empty method list. Request errors go to
            // defaultErrorConsumer.
            toast(requireContext().resources.getString(R.string.str_Network_Exception))
            return
        }

        // Same default selection as the cached branch in getPayConfig.
        var pos = result.blindboxBoxPayMethods.size - 1
        result.blindboxBoxPayMethods.forEachIndexed { index, payMethod ->
            if (currentMachine.ticketPrice > UserObject.user!!
                    .fireCoinBalance && payMethod.paywayId == requireContext().resources
                    .getString(R.string.balance_pay)
            ) {
                payMethod.selected = false
            } else {
                if (index < pos) {
                    pos = index
                }
                if (payMethod.selected)
                    pos = index
                payMethod.selected = false
            }
        }
        result.blindboxBoxPayMethods[pos].selected = true

        showPayDialog(result.blindboxBoxPayMethods)
    }

    /**
     * 获取已拥有的道具列表
     */
    fun getPropsList() {
        // The error handler also stops the pull-to-refresh spinner, so it never stays spinning
        // after a failed request.
        val disposable = ApiFactory.create(AccountApi::class.java)
            .getPropsList()
            .map(ErrorCodeMapper())
            .compose(io())
            .subscribe({ onPropsListLoaded(it) }, defaultErrorConsumer { bind.secondRefreshLayout.isRefreshing = false })
        disposables.add(disposable)
    }

    /**
     * 道具列表返回
     */
    fun onPropsListLoaded(propsList: ArrayList<Props>) {
        // The spinner stops first, so it stops even if the code below throws.
        bind.secondRefreshLayout.isRefreshing = false
        try {
            // The list is shared through UserObject together with the total card count. For
            // example, cards with counts 2 and 3 give propsCount 5.
            UserObject.propsList = propsList
            this.propsList = propsList
            var count = 0
            propsList.forEach {
                count += it.count
            }
            UserObject.propsCount = count
            // Re-runs the price and card display, because the selected machine's discount may have
            // changed.
            propsAnim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开奖轮播初始化
     */
    private fun initOpenAwardBanner(list: List<OpenAward>) {
        // Both award banners take the same list. Swipes are disabled, the top one starts at page 0
        // and the small one at page 1, so they show different awards.
        bind.topBanner.run {
            setUserInputEnabled(false)
            setStartPosition(0)
            adapter = OpenAwardBannerAdapter(list)
            addPageTransformer(ScaleInTransformer())
        }
        bind.bottomBanner.run {
            setUserInputEnabled(false)
            setStartPosition(1)
            adapter = OpenAwardBannerSmallAdapter(list)
            addPageTransformer(AlphaPageTransformer())
        }
    }

    /**
     * 获取推荐盲盒列表
     */
    private fun loadList() {
        // Requests machines for tag 1 with an empty first field. The stream is tied to this
        // fragment's lifecycle through AppUtils.
        val disposable = ApiFactory.create(BlindboxApi::class.java)
            .getMachineListByTags(PageTags("", arrayOf(1)))
            .map(ErrorCodeMapper())
            .compose(io())
            .let { AppUtils.toLifecycleObservable(it, this@HomeGameNav) }
            .subscribe({ onRecommendListLoaded(it) }, defaultErrorConsumer())
        disposables.add(disposable)
    }

    /**
     * 盲盒列表返回
     */
    fun onRecommendListLoaded(result: RtGameList) {
        // A null or empty result keeps the current list and pagers.
        if (result.recommend == null || result.recommend.isEmpty()) {
            return
        }
        // When the same machines come back, returns early, which stops a reload from resetting the
        // pagers.
        if (titleMachineList.isNotEmpty() && result.recommend == titleMachineList) {
            return
        }
        if (titleMachineList.isNotEmpty())
            titleMachineList.clear()
        result.recommend.forEach {
            titleMachineList.add(it)
        }
        // Both pagers get the same list, so their positions stay aligned.
        bind.secondBannerPager.setData(titleMachineList)
        bind.bannerPager.setData(titleMachineList)
        // indexPosition is kept across reloads, so the earlier selection is restored on the title
        // pager.
        bind.secondBannerPager.setCurrentPosition(indexPosition, true)

        // Shows the first machine's price. propsAnim right after may replace it with the selected
        // machine's price or a discounted one.
        bind.textTwo.text = UserObject.conversionAmount(titleMachineList[0].ticketPrice.toLong())
        // max is the machine count and progress is 1-based. For example, the third of five
        // machines shows 3/5.
        bind.loadingBar.max = result.recommend.size
        bind.loadingBar.progress = indexPosition + 1
        propsAnim()
    }

    /**
     * Refreshing this tab from the host only reloads props, which in turn refreshes the prices.
     */
    override fun onRefresh() {
        getPropsList()
    }

    /**
     * Has nothing to update in this tab.
     */
    override fun updateFireCoin() {}

    /**
     * 切换当前盲盒
     */
    private fun toggleBlindBoxMachine(indexPosition: Int) {
        if (titleMachineList.isEmpty()) {
            return
        }
        // Set before moving the pagers. Their onPageSelected listeners then see an equal index and
        // skip doing the same update twice.
        this.indexPosition = indexPosition
        bind.bannerPager.setCurrentPosition(indexPosition, true)
        bind.secondBannerPager.setCurrentPosition(indexPosition, true)
        bind.loadingBar.progress = this.indexPosition + 1
        bind.textTwo.text =
            UserObject.conversionAmount(titleMachineList[indexPosition].ticketPrice.toLong())
        propsAnim()
    }

    /**
     * 弹出支付方式选择框
     */
    private fun showPayDialog(list: List<PayMethod>) {
        val machine = currentMachine ?: return
        // A value of 0 or less means propsAnim has not produced a price yet, so the full converted
        // ticket price is used.
        if (discountPrice <= 0.0) {
            discountPrice =
                UserObject.conversionAmountNotCurrencyMark(machine.ticketPrice.toLong()).toDouble()
        }
        // In the confirm callback an empty paywayId is ignored. currentMachine is read again at
        // confirm time, so the order is for whichever machine is selected then.
        boxPayBottomDialog = showBoxPayDialog(this, machine, list, discountPrice, { paywayId -> paywayId as String?
            if (TextUtils.isEmpty(paywayId)) {
                return@showBoxPayDialog Unit
            }
            val selectedMachine = currentMachine
            createRTRandomBlindboxOrder(
                CreateBoxOrder(selectedMachine.objectId, selectedMachine.modifyId, paywayId)
            )
        }, null, 0)
    }

    /**
     * 盲盒规则点击回调
     */
    fun onBoxRulesClick(view: View) {
        // The rules page is a CustomerMessageActivity told which page type to show.
        val pagBundle = bundleOf(
            "pagesType" to "BlindboxMachine"
        )
        context?.let { ctx ->
            val service = Intent(ctx, CustomerMessageActivity::class.java)
            service.putExtras(pagBundle)
            ctx.startActivity(service)
        }
        App.trackEvent("box_rules", null)
    }

    /**
     * 前一款盲盒点击回调
     */
    fun onPrevBoxClick(view: View) {
        // Wraps backwards. From index 0 with 5 machines, pos becomes 5 and then 4, the last one.
        var pos = indexPosition
        if (pos - 1 < 0) {
            pos = titleMachineList.size
        }
        pos -= 1
        toggleBlindBoxMachine(pos)
    }

    /**
     * 后一款盲盒点击回调
     */
    fun onNextBoxClick(view: View) {
        // Wraps forward. From index 4 of 5, pos 5 is out of range and becomes 0.
        var pos = indexPosition + 1
        if (pos >= titleMachineList.size) {
            pos = 0
        }
        toggleBlindBoxMachine(pos)
    }

    /**
     * 所有盲盒按钮点击回调
     */
    fun onMoreBoxClick(view: View) {
        if (view.isFastClick()) return
        if (titleMachineList.isEmpty()) {
            return
        }
        // The whole recommended list is handed to MoreBoxActivity under "data".
        val pagBundle = bundleOf("data" to titleMachineList)
        context?.let { ctx ->
            val service = Intent(ctx, MoreBoxActivity::class.java).also {
                it.putExtras(pagBundle)
            }
            ctx.startActivity(service)
        }
    }

    /**
     * 购买按钮点击回调
     */
    fun onPurchaseClick(view: View) {
        if (view.isFastClick()) return
        if (titleMachineList.isEmpty()) {
            return
        }
        App.trackEvent("click_purchase", null)
        // No machine is passed here. The pay flow reads currentMachine when it needs it.
        getPayConfig()
    }

    /**
     * 上传谷歌的adId到ta
     */
    private fun recordGoogleAdId(googleAdId: String?) {
        // An empty string is stored when there is no ad ID, but the analytics property receives
        // the raw, possibly null value.
        store.blindbox.App.googleAdId = googleAdId ?: ""
        App.getContext().analytics?.setSuperProperties(
            JSONObject().put(
                "bbGoogleADID",
                googleAdId
            )
        )
    }

    /**
     * The event bus is registered first. A sticky BoxOpenMainEvent delivered at this point comes
     * before loadList fills titleMachineList, so its index lookup gives -1 and that event's
     * machine switch and pay dialog are skipped.
     */
    override fun onSetupFragment(view: View, savedInstanceState: Bundle?) {
        registerEventBus()

        bind.secondRefreshLayout.run {
            setOnRefreshListener { getPropsList() }
        }
        bind.bannerPager.run {
            // The pager observes the fragment lifecycle itself.
            lifecycle.addObserver(this)
            // 关闭自动轮播
            isAutoPlay = false
            // 默认启动循环
            canLoop = true
            // Keeps two pages on each side built for the scale transformer.
            offscreenPageLimit = 2
            // 轮播间隔为2秒
            autoPlayInterval = 2 * 1000L

            mViewPager.setPageTransformer(ScaleInTransformer())
            indicatorEnabled = false
            adapter = BoxImageAdapter(requireContext())
            // Tapping a machine shows its award pool. If the machine was entered before (matched
            // by objectId), the cached entry is used with no request. Otherwise enterGame loads
            // it.
            onPageClickListener = object : BannerAdapter2.OnPageClickListener {
                override fun onPageClick(position: Int) {
                    // 点击
                    if (this@run.isFastClick()) return
                    // Errors, for example a null award list, are printed and the tap does nothing.
                    try {
                        if (enterMachineList.isNotEmpty()) {
                            val list =
                                enterMachineList.filter { it.mainMachine.machineDetail.objectId == titleMachineList[position].objectId }
                            if (list.isNotEmpty()) {
                                // 若已参与过该盲盒游戏，则直接弹出流水奖品池
                                showAwardDetailDialog(
                                    this@HomeGameNav,
                                    list[0].mainMachine.machineDetail.awardDetailList!!,
                                    true,
                                    list[0].mainMachine.machineDetail.boxCount
                                )
                            } else {
                                enterGame(titleMachineList[position].objectId)
                            }
                        } else {
                            enterGame(titleMachineList[position].objectId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Swiping the image pager moves the title pager and updates the shared state. Each
            // pager's listener moves the other one, and the indexPosition check stops them from
            // triggering each other without end.
            setOnPageScorllListener(object : BannerViewPager.OnPageScrollListener {
                override fun onPageSelected(position: Int) {
                    if (indexPosition != position) {
                        bind.secondBannerPager.setCurrentPosition(position, true)
                        indexPosition = position
                        bind.loadingBar.progress = indexPosition + 1
                        bind.textTwo.text =
                            UserObject.conversionAmount(titleMachineList[position].ticketPrice.toLong())
                        propsAnim()
                    }
                }
            })
        }
        bind.secondBannerPager.run {
            lifecycle.addObserver(this)
            // 默认开启不自动轮播
            isAutoPlay = false
            // The large limit keeps neighbouring titles built, so the revealed side pages always
            // have content.
            offscreenPageLimit = 20
            // 默认启动循环
            canLoop = true
            // revealWidth makes 50dp of the neighbouring titles visible. pageMargin sets the gap
            // used by the margin transformer.
            revealWidth = dpToPx(50)
            pageMargin = dpToPx(45)
            // The old margin transformer is removed before the new one is added, so margins don't
            // add up if this setup runs again.
            if (marginPageTransformer != null) {
                compositePageTransformer?.removeTransformer(marginPageTransformer!!)
            }
            marginPageTransformer = MarginPageTransformer(pageMargin)
            compositePageTransformer?.addTransformer(marginPageTransformer!!)

            mViewPager.setPageTransformer(TitlePageTransformer())

            indicatorEnabled = false
            adapter = BoxTitleAdapter(requireContext())
            // Tapping a title selects that machine rather than entering the game.
            onPageClickListener = object : BannerAdapter2.OnPageClickListener {
                override fun onPageClick(position: Int) {
                    // 扭蛋下标切换
                    toggleBlindBoxMachine(position)
                }
            }

            // Mirror of the image pager's listener, with the same guard against loops.
            setOnPageScorllListener(object : BannerViewPager.OnPageScrollListener {
                override fun onPageSelected(position: Int) {
                    if (indexPosition != position) {
                        // 盲盒下标切换
                        bind.bannerPager.setCurrentPosition(position, true)
                        indexPosition = position
                        bind.loadingBar.progress = indexPosition + 1
                        bind.textTwo.text =
                            UserObject.conversionAmount(titleMachineList[position].ticketPrice.toLong())
                        propsAnim()
                    }
                }
            })
        }

        bind.imageOne.setOnClickListener { onBoxRulesClick(it) }
        bind.frameOne.setOnClickListener { onPrevBoxClick(it) }
        bind.frameTwo.setOnClickListener { onNextBoxClick(it) }
        bind.imageTwo.setOnClickListener { onMoreBoxClick(it) }
        bind.frameLayout.setOnClickListener { onPurchaseClick(it) }

        // Loads the machines and award banners and starts the button pulse. Props are loaded by
        // onResume and setUserVisibleHint, not here.
        loadList()
        getOpenAwardList()
        setViewAnim()

        // The ad ID arrives through a callback. The user ID is added to Adjust session callbacks
        // only when Adjust is enabled.
        if (Adjust.isEnabled()) {
            Adjust.getGoogleAdId(requireContext()) { recordGoogleAdId(it) }
            Adjust.addSessionCallbackParameter(
                "ta_account_id",
                UserObject.userId
            )
        }
    }

    /**
     * Reloads props when the tab becomes visible. Together with onResume this can request props
     * twice.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            getPropsList()
        }
    }

    /**
     * 道具动画
     */
    private fun propsAnim() {
        // One try covers the whole update, because currentMachine throws while no machines are
        // loaded. On failure the labels keep their old values.
        try {
            if (propsList.isNotEmpty()) {
                // Cards of type 2 with firstId equal to the machine's objectId are treated as
                // discount cards. Only the first match is used.
                val discountList =
                    propsList.filter { it.propsType == 2 && it.firstId == currentMachine.objectId }
                if (discountList.isNotEmpty()) {
                    bind.textThree.visibility = View.VISIBLE
                    // The discount is computed from baseTicketPrice, while the struck-through
                    // label shows ticketPrice.
                    val discount = calcTicketPriceRate(
                        currentMachine.baseTicketPrice,
                        discountList[0].remark.rate!!
                    )
                    // The full price is struck through over its whole length and shown beside the
                    // discounted one.
                    val spannableString =
                        SpannableString(UserObject.conversionAmount(currentMachine.ticketPrice.toLong()))
                    spannableString.setSpan(
                        StrikethroughSpan(),
                        0,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    bind.textTwo.text = "${UserObject.user?.currencyMark}$discount"
                    bind.textThree.text = spannableString

                    // The numeric discounted amount is saved so the pay dialog charges the same
                    // figure that is displayed.
                    discountPrice = discount.toDouble()
                } else {
                    bind.textThree.visibility = View.GONE
                    bind.textTwo.text = UserObject.conversionAmount(currentMachine.ticketPrice.toLong())
                    discountPrice =
                        UserObject.conversionAmountNotCurrencyMark(currentMachine.ticketPrice.toLong())
                            .toDouble()
                }
                // Type 3 cards for this machine are shown with their count and picture. Tapping
                // the badge opens the first match.
                val freeList =
                    propsList.filter { it.propsType == 3 && it.firstId == currentMachine.objectId }
                if (freeList.isNotEmpty()) {
                    bind.textOne.text = "x${freeList[0].count}"
                    Glide.with(requireContext())
                        .load(freeList[0].mainPicUrl)
                        .placeholder(R.drawable.blank_award)
                        .into(bind.imageThree)
                    bind.relativeLayout.visibility = View.VISIBLE
                    bind.relativeLayout.setOnClickListener {
                        onPropsClick(freeList, it)
                    }
                } else {
                    bind.relativeLayout.visibility = View.GONE
                }
            } else {
                // With no props, the full price becomes the dialog price and the free-card badge
                // is hidden.
                discountPrice =
                    UserObject.conversionAmountNotCurrencyMark(currentMachine.ticketPrice.toLong())
                        .toDouble()
                bind.relativeLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保底道具点击回调
     */
    private fun onPropsClick(props: List<Props>, view: View) {
        // Ignores fast repeated taps and opens a dialog for the first matching card.
        if (view.isFastClick()) return
        showPropsDialog(requireContext(), props[0], null)
    }

    /**
     * 开盒按钮动画
     */
    private fun setViewAnim() {
        // Endless pulse: contentLayout scales to 90% over 1.5s and reverses. The buy button does
        // the same to 95% over 2.5s.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            bind.contentLayout,
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f)
        )
        animator.duration = 1500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()

        val animationSet = ObjectAnimator.ofPropertyValuesHolder(
            bind.frameLayout,
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.95f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.95f, 1.0f)
        )
        animationSet.duration = 2500
        animationSet.repeatCount = ValueAnimator.INFINITE
        animationSet.repeatMode = ValueAnimator.REVERSE
        animationSet.start()
    }

    companion object {
        const val INDEX = 0

    /**
     * Connects the inflated guide layout. Both the confirm view and the whole layout close the
     * guide. missingId records which lookup failed, so the exception names the missing view.
     */
    @JvmStatic
    fun bindGuideViews(
        guideView: View,
        controller: Controller
    ) {
        // The guide's root view must be a LinearLayout, or this cast throws ClassCastException.
        val layout = guideView as LinearLayout
        // 记录缺失控件的 id，用于异常提示
        var missingId = R.id.confirm
        val viewById = guideView.findViewById<ShapeTextView>(R.id.confirm)
        if (viewById != null) {
            missingId = R.id.line
            if (guideView.findViewById<View>(R.id.line) != null) {
                // 绑定点击事件
                viewById.setOnClickListener {
                    onGuideConfirmFirst(
                        controller,
                        it
                    )
                }
                layout.setOnClickListener {
                    onGuideConfirmSecond(
                        controller,
                        it
                    )
                }
                return
            }
        }
        // Reached only when confirm or line is missing. The resource name of that ID goes into the
        // exception message.
        val resourceName = guideView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    @JvmStatic
    fun onGuideConfirmFirst(controller: Controller, view: View) {
        // Closes the guide and logs the confirm event. onGuideConfirmSecond does exactly the same.
        controller.remove()
        // 1000024_newbieRegister_alert_已知晓
        App.trackEvent("1000024_newbieRegister_alert_confirm", null)
    }

    @JvmStatic
    fun onGuideConfirmSecond(controller: Controller, view: View) {
        controller.remove()
        // 1000024_newbieRegister_alert_已知晓
        App.trackEvent("1000024_newbieRegister_alert_confirm", null)
    }
    }

    // 新人提示受限框
    fun showGuideView() {
        // 1000024_newbieRegister_alert_页面曝光
        App.trackEvent("1000024_newbieRegister_alert", null)
        // Reads the buy button's screen position. The highlight is a 140dp square starting at its
        // top-left corner.
        val location = IntArray(2)
        bind.frameLayout.getLocationOnScreen(location)

        // The guide is labelled "guide2" and alwaysShow is set to true.
        val guideBuilder = Builder(this)
        guideBuilder.label = "guide2"
        guideBuilder.alwaysShow = true
        // 给 引导对象添加引导页面
        val component = GuidePage()
        val rectF = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            location[0] + dp2px(140),
            location[1] + dp2px(140)
        )
        component.highLights.add(HighlightRectF(rectF, HighLight.Shape.RECTANGLE, 0))
        component.layoutResId = R.layout.layout_guide_newbie_alert
        // No view IDs close the guide on click. The only ways to close it are the handlers set in
        // bindGuideViews.
        component.clickToDismissIds =
            IntArray(0)
        // bindGuideViews runs when the layout is inflated, so it throws if the guide layout lacks
        // confirm or line.
        component.setOnLayoutInflatedListener { view, controller ->
            bindGuideViews(view, controller)
        }
        guideBuilder.guidePages.add(component)
        // 显示引导
        guideBuilder.show()
    }

    /**
     * Sticky events are delivered on the main thread. The event is removed at once so the next
     * registration does not get it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun boxOpenMainEvent(event: BoxOpenMainEvent) {
        event.removeFromStickyEvents()
        // 下标切换
        val pos = titleMachineList.indexOfFirst { it.objectId == event.machineId }
        // An unknown machine ID gives -1 and leaves the selection unchanged.
        if (pos in titleMachineList.indices) {
            toggleBlindBoxMachine(pos)
            indexPosition = pos
        }
        // Opens the pay flow only when machines are loaded, because getPayConfig needs
        // currentMachine.
        if (event.openPayDialog && titleMachineList.isNotEmpty()) {
            getPayConfig()
        }
        // openProps is nullable, so only an explicit true opens the chain: free-card dialog, then
        // the welcome message, then the newbie guide.
        if (event.openProps == true) {
            // This local list hides the field of the same name and holds type 3 cards for the
            // event's machine.
            val propsList =
                propsList.filter { it.propsType == 3 && it.firstId == event.machineId }
            if (propsList.isNotEmpty()) showPropsDialog(
                requireContext(),
                propsList[0]
            ) {
                showMessageDialog(
                    requireContext(),
                    2,
                    getString(R.string.str_box_welcome_tips)
                ) {
                    App.trackEvent("click_box_newbie_know", null)

                    // 弹出新用户提示框
                    showGuideView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Props are reloaded on every resume, for example after returning from the pay page, so
        // counts and prices match the server.
        getPropsList()
    }

}
