/*
 * Lets the user pick items from their warehouse and sell them as a batch for coins. The item list
 * comes either from the launching intent's "data" extra or from the blindbox API, and feeds a
 * three-column grid whose adapter holds the selection in selectedBoxes. A "Select All" toggle and
 * per-item taps change that selection, and a String posted on EventBus makes refreshPageEvent
 * recompute the selected count and total price. Confirming the money dialog calls sellBoxes, which
 * sells the selected record ids, then reloads the boxes and the user's info and logs a tracking
 * event.
 */
package store.blindbox.ui.respo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.addClickScale
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.toast
import io.reactivex.rxkotlin.addTo
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import api.BlindboxApi
import api.AccountApi
import app.binding.RecyclerStatsBinding
import app.ui.util.UiHelperKt
import util.isFastClick
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.WarehouseRecord
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.event.RefreshPageEvent
import store.blindbox.net.request.SelfInfo
import store.blindbox.net.request.SellGoods
import store.blindbox.ui.adapter.warehouse.SellGoodsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.LazyThreadSafetyMode

/**
 * EventBus subscriber; registerEventBus() in onSetupActivity must run for refreshPageEvent to
 * receive events.
 */
class GoodsSellActivity : BaseActivity() {

    private lateinit var adapter: SellGoodsAdapter

    override val bind by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerStatsBinding.bind(layoutInflater.inflate(R.layout.a_recycler_stats, null, false))
    }

    /**
     * The list the adapter first shows; loadBoxes refills it and passes the adapter a copy, so
     * clearing it later leaves the shown data intact.
     */
    private val repositoryList: MutableList<WarehouseRecord> = mutableListOf()
    private var sellMoney: String = ""
    /**
     * Maps the current selection to goodsRecordId values in selection order, the payload of the
     * sell request.
     */
    private fun getSelectGoodsId(): List<String> {
        val ids = mutableListOf<String>()
        adapter.selectedBoxes.forEach { data ->
            ids.add(data.goodsRecordId!!)
        }
        return ids
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadBoxes() {
        loadingDialog.show()
        ApiFactory.create(BlindboxApi::class.java)
            .getBlindboxListBySupplierForWarehouse("")
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({
                loadingDialog.dismiss()
                repositoryList.clear()
                // An empty or null reply hides the select-all text and empties the grid, which
                // then shows the adapter's empty view.
                if (null == it || it.isEmpty()) {
                    bind.firstText.visibility = View.GONE
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                } else {
                    it.forEachIndexed { _, supplier ->
                        if (supplier.warehouseRecordWithGoods.isNullOrEmpty()) {
                            // Hidden only when a supplier has no records; setSelectAll below shows
                            // it again once at least one reply arrived.
                            bind.firstText.visibility = View.GONE
                        } else {
                            supplier.warehouseRecordWithGoods.forEach { record ->
                                repositoryList.add(
                                    WarehouseRecord(
                                        record.goodsRecordId,
                                        record.goods,
                                        record.count,
                                        record.level,
                                        false,
                                        null
                                    )
                                )
                            }
                        }
                    }
                    // The copy means the next repositoryList.clear() does not empty the adapter's
                    // data.
                    adapter.setNewInstance(repositoryList.toMutableList())
                    // Re-arms the select-all toggle in its unselected state after each load.
                    setSelectAll()
                    RefreshPageEvent().postStickyEvent()
                    repositoryList.isNullOrEmpty()
                }

            }, defaultErrorConsumer { loadingDialog.dismiss() })
            .addTo(disposables)
    }

    private fun loadSelfInfo() {
        ApiFactory.create(AccountApi::class.java)
            .getSelfInfo(SelfInfo(true, false))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({
                UserObject.setUser(it)
            }, defaultErrorConsumer())
            .addTo(disposables)
    }

    /**
     * Sends the ids from getSelectGoodsId; on success stores the returned coin balance, reloads,
     * and resets the count and total labels to zero.
     */
    private fun sellBoxes() {
        ApiFactory.create(AccountApi::class.java)
            .sellGoodsList(SellGoods(getSelectGoodsId()))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({ sellGoodsBean ->
                val list = adapter.selectedBoxes.toMutableList()
                // The selection is copied into list first so the tracking fields below still
                // describe the items just sold.
                adapter.selectedBoxes.clear()
                UserObject.updateCoinBalance(sellGoodsBean.fireCoinBalance)
                loadBoxes()
                loadSelfInfo()
                toast(resources.getString(R.string.str_sell_success))
                bind.secondText.text = "0 " + resources.getString(R.string.str_items)
                bind.thirdText.text = UserObject.conversionAmount(0L)
                RefreshHomeEvent().postStickyEvent()

                // Sum of the display-form prices parsed back to Double; with two sold items whose
                // formatted prices are "1.5" and "2.5", the sum is 4.0.
                var soldGoodsPriceSum = 0.0
                var soldGoodsId = mutableListOf<String?>()
                var soldGoodsNum = 0
                var soldGoodsPrice = mutableListOf<String>()
                list.forEach {
                    soldGoodsPriceSum += UserObject.conversionAmountNotCurrencyMark(it.goods?.price!!).toDouble()
                    soldGoodsId.add(it.goodsRecordId)
                }
                list.forEach {
                    soldGoodsPrice.add(UserObject.conversionAmountNotCurrencyMark(it.goods?.price!!))
                }
                soldGoodsNum = list.size

                App.trackEvent(
                    "warehouse_sell_success",
                    mapOf(
                        "sold_goods_price_sum" to soldGoodsPriceSum,
                        "sold_goods_num" to soldGoodsNum,
                        "sold_goods_id" to soldGoodsId,
                        "sold_goods_price" to soldGoodsPrice,
                    )
                )
            }, defaultErrorConsumer {
                // On failure the boxes are still reloaded so the grid matches the server.
                loadBoxes()
            }).addTo(disposables)
    }

    /**
     * Whether the toggle last selected every item; reset to false on each setSelectAll call.
     */
    private var sellAll = false

    @SuppressLint("NotifyDataSetChanged")
    private fun setSelectAll() {
        bind.run {
            firstText.isVisible = true
            firstText.text = "Select All"
            firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_no_top, 0, 0, 0)
            sellAll = false
            firstText.setOnClickListener {
                if (sellAll) {
                    firstText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.select_no_top,
                        0,
                        0,
                        0
                    )
                    sellAll = false
                    adapter.selectedBoxes.clear()
                    adapter.notifyDataSetChanged()
                } else {
                    firstText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.select_top,
                        0,
                        0,
                        0
                    )
                    sellAll = true
                    adapter.selectedBoxes.clear()
                    // Selects every item currently held by the adapter, in adapter order.
                    adapter.selectedBoxes.addAll(adapter.data)
                    adapter.notifyDataSetChanged()
                }
                // Any String posted here reaches refreshPageEvent, which recounts the selection
                // and total.
                EventBus.getDefault().post("update")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        repositoryList.clear()
        adapter.selectedBoxes.clear()
    }

    /**
     * Registers for events first, then either loads from the API or uses the intent list; the
     * adapter is created afterwards, so this order relies on loadBoxes' reply arriving later on
     * the main thread.
     */
    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()

        val data = intent.getParcelableArrayListExtra<WarehouseRecord>("data")
        if (data == null) {
            loadBoxes()
        } else {
            setSelectAll()
            // Filled before setNewInstance below, so the adapter starts with the intent's records
            // in this same list instance.
            repositoryList.addAll(data)
        }

        bind.barLayout.run {
            titleText.text = resources.getString(R.string.warehouse)
            backButton.setOnClickListener { finish() }
        }
        bind.recyclerView.run {
            // Three items per row.
            layoutManager = GridLayoutManager(context, 3)
            adapter = SellGoodsAdapter().also { this@GoodsSellActivity.adapter = it }.apply {
                bind.recyclerView.adapter = this
                setShowSelectBtn(true)
                setEmptyView(R.layout.a_response_empty_layout)
                setNewInstance(repositoryList)
                addChildClickViewIds(R.id.select)
                // Only taps on the item's select view change the selection, through the adapter's
                // onGoodsClick.
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.select) {
                        (adapter as SellGoodsAdapter).onGoodsClick(position)
                    }
                }
            }
        }
        bind.tvSellGoods.run {
            addClickScale()
            setOnClickListener { v ->
                if (v.isFastClick()) {
                    return@setOnClickListener
                }
                if (adapter.selectedBoxes.isNullOrEmpty()) {
                    toast(resources.getString(R.string.str_sell_Unselect))
                } else {
                    // Prices are summed as Int; for selected prices 150 and 250, money is 400 and
                    // conversionAmount(400L) formats it.
                    var money = 0
                    adapter.selectedBoxes.forEach {
                        money += it.goods!!.price
                    }
                    sellMoney = UserObject.conversionAmount(money)
                    val title = resources.getString(R.string.str_sell_tips_title)

                    // The message is the tips title without the items word, followed by the selected count
                    val itemDes =
                        "${resources.getString(R.string.str_sell_tips_title).replace(resources.getString(R.string.str_items), "")}${adapter.selectedBoxes.size}${resources.getString(R.string.str_items_suffix)}"

                    // The Confirm button starts sellBoxes; Later only closes the dialog.
                    UiHelperKt.showMoneyDialog(this@GoodsSellActivity,
                        sellMoney,
                        title,
                        itemDes,
                        "",
                        resources.getString(R.string.str_Confirm),
                        resources.getString(R.string.str_Later),
                        { sellBoxes() }, null, null, 0
                    )
                }
            }
        }
        // Shows a zero total before any item is selected.
        bind.thirdText.text = UserObject.conversionAmount(0L)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun refreshPageEvent(code: String) {
        // The count text uses a literal " items" here, while sellBoxes resets it with the string
        // resource.
        bind.secondText.text = "${adapter.selectedBoxes.size} items"
        var money = 0
        adapter.selectedBoxes.forEach {
            money += it.goods!!.price
        }
        bind.thirdText.text = UserObject.conversionAmount(money)
    }

}

/** The Int forms of UserObject's amount helpers, for amounts held as Int. */
private fun store.blindbox.UserObject.updateCoinBalance(coin: Int) = updateCoinBalance(coin.toLong())
/**
 * Kotlin picks a member function over an extension with the same signature, so these apply only
 * where UserObject has no Int overload.
 */
private fun store.blindbox.UserObject.conversionAmount(amount: Int) = conversionAmount(amount.toLong())
private fun store.blindbox.UserObject.conversionAmountNotCurrencyMark(amount: Int) = conversionAmountNotCurrencyMark(amount.toLong())
