/*
 * Shows a two-column, paged list of goods that are bought with the user's coin balance, filtered
 * by one of three tabs and ordered by a sort toggle. Each tab click stores a status and a sort
 * flag, then fires the sort button, which clears the page cursor and calls loadShopping.
 * Pull-to-refresh and load-more also call loadShopping, whose result goes to handleShoppingLoaded.
 * pageMark is the shared paging cursor: empty means the first page, otherwise it holds the
 * objectId of the last item received. Tapping an item's exchange view opens a quantity dialog
 * whose confirmation calls BuyGoods, and a successful purchase updates the balance and, through
 * loadBoxes, may post a sticky event.
 */
package store.blindbox.ui.respo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.toast
import app.api.ApiFactory
import app.api.ApiException
import api.AccountApi
import api.BlindboxApi
import databinding.ActivityGoodsShopBinding
import app.ui.util.UiHelperKt
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.GoodsObj
import store.blindbox.data.WarehouseRecord
import store.blindbox.event.ExChangeFinishEvent
import store.blindbox.net.request.BuyGoods
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.ObservableWrapper
import store.blindbox.ui.adapter.warehouse.ShoppingAdapter

class GoodsShopActivity : BaseActivity() {

    private var ShoppingType = 0

    override val bind: ActivityGoodsShopBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGoodsShopBinding.inflate(layoutInflater, null, false)
    }

    private val repositoryList = arrayListOf<WarehouseRecord>()
    /**
     * Paging cursor sent to getShoppingList: empty asks for the first page; handleShoppingLoaded
     * sets it to the last item's objectId when a page holds more than 10 items.
     */
    private var pageMark = ""
    /**
     * Filter value sent with every list request; it starts at 8, the same tag handleTabEightClick
     * gives the first tab, so the first load matches the first tab, whose indicator is shown as
     * selected.
     */
    private var status: Int = 8

    /**
     * Sort flag sent to the server: 1 goes with the down arrow, 0 with the up arrow.
     */
    private var sortTypeDown = 1

    /**
     * Read from the launching intent; it decides whether handleBoxesLoaded posts
     * ExChangeFinishEvent after a purchase.
     */
    private var needEventBusMsg: Boolean = false

    private lateinit var adapter: ShoppingAdapter

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        needEventBusMsg = intent.getBooleanExtra("needEventBusMsg", false)

        println("--------sortTypeDown:" + sortTypeDown)

        bind.apply {
            balanceText.text = UserObject.conversionAmount(UserObject.user?.fireCoinBalance!!)
            //返回
            backButton.setOnClickListener {
                finish()
            }
            if (sortTypeDown == 1) {
                sortIcon.setImageResource(R.drawable.ic_arrow_down)
            } else {
                sortIcon.setImageResource(R.drawable.ic_arrow_up)
            }

            //排序
            sortButton.setOnClickListener {
                // The cursor is cleared first so that the new order loads from the first page and
                // replaces the list instead of being appended to rows in the old order.
                pageMark = ""
                // Flips the flag and its arrow: 1 becomes 0 with the up arrow, 0 becomes 1 with
                // the down arrow.
                if (sortTypeDown == 1) {
                    sortTypeDown = 0
                    sortIcon.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    sortTypeDown = 1
                    sortIcon.setImageResource(R.drawable.ic_arrow_down)
                }

                println("--------sortTypeDown2:" + sortTypeDown)

                loadShopping()
            }

            refreshLayout.setOnRefreshListener { resetAndReloadShopping(this@GoodsShopActivity) }
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            adapter = ShoppingAdapter()
            adapter.apply {
                bind.recyclerView.adapter = this
                setEmptyView(R.layout.widget_no_data)
                loadMoreModule.apply {
                    isEnableLoadMore = true
                    // Load-more is not triggered on its own when the rows do not fill the screen.
                    isEnableLoadMoreIfNotFullPage = false
                    setOnLoadMoreListener { reloadShoppingAfterAction(this@GoodsShopActivity) }
                }

                // 创建订单
                addChildClickViewIds(R.id.tv_exchangeLeft)
                // Only tv_exchangeLeft is registered as a child click view, so it is the one view
                // handled here.
                setOnItemChildClickListener { adapter, view, position ->
                    val shoppingAdapter = adapter as ShoppingAdapter
                    if (view.id == R.id.tv_exchangeLeft) {
                        val goods = shoppingAdapter.getItem(position).goods!!
                        val exchangeTitle = bind.recyclerView.resources.getString(R.string.str_Exchange)
                        val price = bind.recyclerView.resources.getString(R.string.str_Confirm)
                        val cancel = bind.recyclerView.resources.getString(R.string.str_Later)
                        // The first callback runs on confirm with the chosen count and starts the
                        // purchase; the second runs on cancel and only logs a failure event.
                        UiHelperKt.showGoodsDialog(this@GoodsShopActivity, goods, exchangeTitle, price, cancel, { count: Int ->
                            BuyGoods(goods, count)
                            App.trackEvent("shop_confirm_success", mapOf("goods_id" to goods.objectId, "goods_name" to goods.title, "goods_price" to UserObject.conversionAmountNotCurrencyMark(goods.price)))
                        }, { _: Int ->
                            App.trackEvent("shop_confirm_fail", mapOf("goods_id" to goods.objectId, "goods_name" to goods.title, "goods_price" to UserObject.conversionAmountNotCurrencyMark(goods.price)))
                        }, null, 0)
                        // This event is logged as soon as the dialog opens, whatever the user
                        // picks afterwards.
                        App.trackEvent("shop_goods", mapOf("goods_id" to goods.objectId, "goods_name" to goods.title, "goods_price" to UserObject.conversionAmountNotCurrencyMark(goods.price)))
                    }
                }
            }
            recyclerView.adapter = adapter

            firstTabIndicator.visibility = View.VISIBLE
            val tabBtnsArray = arrayOf(firstTab, secondTab, thirdTab)
            tabBtnsArray[0].setOnClickListener { handleTabEightClick(this@GoodsShopActivity, tabBtnsArray, bind, it) }
            secondTab.setOnClickListener { handleTabSevenClick(tabBtnsArray, bind, this@GoodsShopActivity, it) }
            thirdTab.setOnClickListener { handleTabSixClick(tabBtnsArray, bind, this@GoodsShopActivity, it) }

            loadShopping()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Load shopping list
     */
    private fun loadShopping() {
        // The status is captured so that a response arriving after the user has switched tabs is
        // dropped, instead of showing another tab's goods.
        val requestStatus = status
        loadingDialog.show()
        val request = ApiFactory.create(AccountApi::class.java).getShoppingList(
            pageMark, requestStatus, sortTypeDown
        )
        ObservableWrapper.wrap(request).compose(ioSingle()).subscribe(
            { if (requestStatus == status) handleShoppingLoaded(this, it) }, defaultErrorConsumer {
                loadingDialog.dismiss()
                bind.refreshLayout.isRefreshing = false
                // Marking the load as failed lets the adapter offer load-more again for the same
                // cursor.
                adapter.loadMoreModule.loadMoreFail()
            }
        ).let(disposables::add)
    }

    /**
     * 购买商品
     *
     * @param obj 商品
     * @param i   数量
     */
    fun BuyGoods(obj: GoodsObj, i: Int) {
        loadingDialog.show()
        // The request carries the goods' objectId and the count chosen in the dialog.
        val request = ApiFactory.create(AccountApi::class.java).buyGoods(
            store.blindbox.net.request.BuyGoods(obj.objectId, i)
        )
        ObservableWrapper.wrap(request).compose(ioSingle())
            .subscribe({ baseResponse ->
                loadingDialog.dismiss()
                val BuyGoodsSuccess = resources.getString(R.string.str_Exchange_successful)
                toast(BuyGoodsSuccess)
                // Refreshes the box list after a purchase; its handler is where the sticky event
                // may be posted.
                loadBoxes()
                // The balance comes from the purchase response and is written back to the user
                // object before the label is redrawn from it.
                UserObject.updateCoinBalance(baseResponse.fireCoinBalance)
                bind.balanceText.text = UserObject.conversionAmount(UserObject.user?.fireCoinBalance!!)
                App.trackEvent("shop_create_order", mapOf("order_id" to baseResponse.buyGoodsOrderId, "goods_num" to i, "goods_id" to obj.objectId, "goods_name" to obj.title, "goods_price" to UserObject.conversionAmountNotCurrencyMark(obj.price)))
                App.trackEvent("shop_create_order_success", mapOf("order_id" to baseResponse.buyGoodsOrderId, "goods_num" to i, "goods_id" to obj.objectId, "goods_name" to obj.title, "goods_price" to UserObject.conversionAmountNotCurrencyMark(obj.price)))
            }, defaultErrorConsumer { throwable ->
                loadingDialog.dismiss()
                // An ApiException with code 3 opens a fixed web page in BaseWebViewActivity,
                // passed through the webUrl extra; other errors only dismiss the dialog.
                if (throwable is ApiException && throwable.code == 3) {
                    val bundle = bundleOf(
                        "webUrl" to "https://files.shop.example/mobile_dir/html/recharge/recharge.html"
                    )
                    startActivity(
                        Intent(this@GoodsShopActivity, BaseWebViewActivity::class.java).putExtras(bundle)
                    )
                }
                // The failure event is logged for every error; order_id is empty because no order
                // id came back.
                App.trackEvent("shop_create_order_fail",
                    mapOf("order_id" to "", "goods_num" to i, "goods_id" to obj.objectId, "goods_name" to obj.title, "goods_price" to UserObject.conversionAmountNotCurrencyMark(obj.price)))
            }).let(disposables::add)
    }

    private fun loadBoxes() {
        ObservableWrapper.wrap(ApiFactory.create(BlindboxApi::class.java).getBlindboxListBySupplierForWarehouse("")).compose(ioSingle()).subscribe(
            { handleBoxesLoaded(this, it) }, defaultErrorConsumer()
        ).let(disposables::add)
    }

    companion object {

        /**
         * The tag is set to 8 before it is read back as status. Setting sortTypeDown to 0 and then
         * clicking the sort button flips it to 1, so every tab switch loads the first page in the
         * down-arrow order: with sortTypeDown at 1, the click sets 0 then 1 again.
         */
        internal fun handleTabEightClick(activity: GoodsShopActivity, layouts: Array<LinearLayout>, binding: ActivityGoodsShopBinding, view: View) {
            view.tag = 8
            activity.pageMark = ""

            for (linearLayout in layouts) {
                if (linearLayout == view) {
                    binding.firstTabIndicator.visibility = View.VISIBLE
                    binding.secondTabIndicator.visibility = View.INVISIBLE
                    binding.thirdTabIndicator.visibility = View.INVISIBLE
                    linearLayout.isSelected = true
                    activity.status = linearLayout.tag as Int
                    activity.sortTypeDown = 0
                    binding.sortButton.performClick()
                } else {
                    linearLayout.isSelected = false
                }
            }
        }

        /**
         * Works like handleTabEightClick with tag 7, but leaves the cursor to the sort click,
         * which clears it before loading.
         */
        internal fun handleTabSevenClick(layouts: Array<LinearLayout>, binding: ActivityGoodsShopBinding, activity: GoodsShopActivity, view: View) {
            view.tag = 7
            for (linearLayout in layouts) {
                if (linearLayout == view) {
                    binding.firstTabIndicator.visibility = View.INVISIBLE
                    binding.secondTabIndicator.visibility = View.VISIBLE
                    binding.thirdTabIndicator.visibility = View.INVISIBLE
                    linearLayout.isSelected = true
                    activity.status = linearLayout.tag as Int

                    activity.sortTypeDown = 0
                    binding.sortButton.performClick()
                } else {
                    linearLayout.isSelected = false
                }
            }
        }

        /**
         * Same steps as handleTabSevenClick with tag 6 and the third indicator shown.
         */
        internal fun handleTabSixClick(layouts: Array<LinearLayout>, binding: ActivityGoodsShopBinding, activity: GoodsShopActivity, view: View) {
            view.tag = 6
            for (linearLayout in layouts) {
                if (linearLayout == view) {
                    binding.firstTabIndicator.visibility = View.INVISIBLE
                    binding.secondTabIndicator.visibility = View.INVISIBLE
                    binding.thirdTabIndicator.visibility = View.VISIBLE
                    linearLayout.isSelected = true
                    activity.status = linearLayout.tag as Int
                    activity.sortTypeDown = 0
                    binding.sortButton.performClick()
                } else {
                    linearLayout.isSelected = false
                }
            }
        }

        /**
         * The loaded data is not used; only the intent flag decides whether the event is posted.
         */
        internal fun handleBoxesLoaded(activity: GoodsShopActivity, data: List<*>?) {
            if (activity.needEventBusMsg) {
                postStickyEvent(ExChangeFinishEvent(true))
            }
        }

        internal fun handleShoppingLoaded(activity: GoodsShopActivity, baseResponse: List<GoodsObj>?) {
            activity.loadingDialog.dismiss()
            activity.bind.refreshLayout.isRefreshing = false
            // A null or empty page ends load more. As a first page it empties the list; otherwise
            // the rows already shown stay. The refresh spinner and loading dialog are already
            // cleared above.
            if (baseResponse.isNullOrEmpty()) {
                if (activity.pageMark.isEmpty()) activity.adapter.setNewInstance(null)
                activity.adapter.loadMoreModule.loadMoreEnd(true)
                return
            }
            // repositoryList is emptied on each non-empty response; it is refilled only for a
            // first page and stays empty after a later one.
            if (activity.repositoryList.isNotEmpty()) {
                activity.repositoryList.clear()
            }
            if (activity.pageMark.isEmpty()) {
                activity.repositoryList.clear()
                for (goodsObj in baseResponse) {
                    activity.repositoryList.add(WarehouseRecord("", goodsObj, 0, 0, false, null))
                }
                // A new first page replaces all rows, so the list jumps back to the top.
                activity.bind.recyclerView.scrollToPosition(0)
                // The adapter gets a copy, so clearing repositoryList on the next response does
                // not touch the rows on screen.
                activity.adapter.setNewInstance(activity.repositoryList.toMutableList())
            } else {
                // Later pages are wrapped the same way and appended below the rows already shown.
                val warehouseRecords = ArrayList<WarehouseRecord>()
                for (goodsObj in baseResponse) {
                    warehouseRecords.add(WarehouseRecord("", goodsObj, 0, 0, false, null))
                }
                activity.adapter.addData(warehouseRecords)
            }
            if (baseResponse.isNotEmpty()) {
                // A page of more than 10 items is taken to have more after it: with 11 items the
                // cursor becomes the 11th item's objectId and load-more stays open; with 10 or
                // fewer, paging ends.
                if (baseResponse.size > 10) {
                    activity.adapter.loadMoreModule.loadMoreComplete()
                    activity.pageMark = baseResponse.last().objectId
                } else {
                    activity.adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                activity.adapter.loadMoreModule.loadMoreEnd(true)
            }
        }

        /**
         * Pull-to-refresh clears the cursor so the list reloads from the first page.
         */
        internal fun resetAndReloadShopping(activity: GoodsShopActivity) {
            activity.pageMark = ""
            activity.loadShopping()
        }

        /**
         * Load-more keeps the cursor, so the request continues after the last item already
         * received.
         */
        internal fun reloadShoppingAfterAction(activity: GoodsShopActivity) {
            activity.loadShopping()
        }
    }
}

/** The Int form of UserObject's amount helper, for prices held as Int. */
private fun store.blindbox.UserObject.conversionAmountNotCurrencyMark(amount: Int) = conversionAmountNotCurrencyMark(amount.toLong())
