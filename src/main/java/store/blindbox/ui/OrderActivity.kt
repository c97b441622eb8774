/*
 * Shows a checkout screen for the goods that one supplier record holds, started with a Supplier
 * parcelable under "data". Setup works out the freight from the total piece count, fills the goods
 * list, and wires up the address picker and the submit button. The chosen address id is kept in
 * addressId and read later by submitOrder. submitOrder sends an order with every goods id and, for
 * payway 0, moves on to MyOrderActivity. A sticky PayEvent, handled on the main thread, reports
 * the payment result, sends analytics and closes the screen on success.
 */
package store.blindbox.ui

import store.blindbox.ui.adapter.warehouse.RepoAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.OrderService
import api.TagService
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.BaseView
import com.daldeno.devbox.core.base.attachDefaultToolbar
import app.api.ApiFactory
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.forResult
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.safeDismiss
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import com.daldeno.devbox.core.util.firstTime
import databinding.ActivityOrderBinding
import io.reactivex.rxkotlin.addTo
import ext.withLoading
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.data.Address
import store.blindbox.data.Supplier
import store.blindbox.event.PayEvent
import store.blindbox.net.request.CreateMailOrder
import store.blindbox.net.request.PageTags
import kotlin.LazyThreadSafetyMode

class OrderActivity : BaseActivity(), BaseView {

    companion object {
        const val DEFAULT_FLAG = 0

        // Creates the mail order for all goods of the supplier
        @JvmStatic
        fun submitOrder(activity: OrderActivity, payway: Int) {
            // One objectId per warehouse record, in list order. The !! operators throw if the
            // record list or any record's goods is null.
            val goodsIds = activity.supplier.warehouseRecordWithGoods!!.map { it.goods!!.objectId }
            // addressId falls back to an empty string when no address was picked. The request runs
            // through ioSingle with a loading indicator tied to the activity, and its subscription
            // joins the activity's disposables.
            ObservableWrapper.wrap(ApiFactory.create(OrderService::class.java)
                .createMailOrder(CreateMailOrder(activity.supplier.objectId, activity.addressId ?: "", goodsIds, payway)))
                .compose(ioSingle())
                .withLoading(activity)
                .subscribe({
                    // For any other payway the success callback does nothing, so the screen stays
                    // open.
                    if (payway == 0) {
                        activity.startActivity(Intent(activity, MyOrderActivity::class.java))
                        activity.finish()
                    }
                }, defaultErrorConsumer())
                .addTo(activity.disposables)
        }
    }

    /**
     * NONE skips lazy synchronization, so bind must only be touched from one thread.
     */
    override val bind by lazy(LazyThreadSafetyMode.NONE) { ActivityOrderBinding.inflate(layoutInflater) }

    /**
     * Assigned first thing in onSetupActivity; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supplier: Supplier
    /**
     * Null until showAddress runs.
     */
    var addressId: String? = null
    /**
     * Either 15 or 0, set once during setup.
     */
    var freight: Float = 0F
    /**
     * Dismissed when a successful PayEvent arrives; it is not assigned anywhere in this class.
     */
    var payDialog: Dialog? = null

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { _, tvTitle ->
            tvTitle.text = "提交订单"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // The !! throws if the "data" extra is missing. supplier must be set before
        // registerEventBus, because a sticky PayEvent may be delivered during registration and
        // onPayEvent reads supplier.
        supplier = intent.getParcelableExtra<Supplier>("data")!!
        registerEventBus()

        bind.run {
            // shipping is free from five pieces on
            freight = if ((supplier.warehouseRecordWithGoods?.map { it.count ?: 0 }?.sum() ?: 0) < 5) 15F else 0F
            // Worked example: counts 2 and 2 sum to 4, below five, so freight is 15. Counts 3 and
            // 2 reach 5 and give 0. Null counts add 0, and a null record list sums to 0, so it
            // gives 15.
            freight.let {
                tvFreight.setAmount(freight)
                if (it == 0F) {
                    tvSubmit.text = "确认提货"
                    defaultFlag.text = "免邮"
                    // INVISIBLE hides the amount but keeps its layout space.
                    tvFreight.visibility = View.INVISIBLE
                }
            }

            // The result must carry an Address parcelable under "data". A cancelled pick or
            // missing data leaves the current address unchanged.
            val activityLauncher = forResult { result ->
                result.data?.getParcelableExtra<Address>("data")?.let { showAddress(it) }
            }
            tvAddAddress.setOnClickListener {
                activityLauncher.launch(Intent(it.context, AddressActivity::class.java))
            }
            tvSubmit.setOnClickListener {
                submitOrder(this@OrderActivity, 0)
            }

            recyclerViewGoods.useDefaultLayoutManager(this@OrderActivity)
            recyclerViewGoods.adapter =
                RepoAdapter()
                    .apply {
                        enableSelect = false
                        // enableSelect = false turns off item selection, and the list holds only
                        // this screen's supplier.
                        setFromSupplier(mutableListOf(supplier), 2)
                    }

            ObservableWrapper.wrap(ApiFactory.create(TagService::class.java).getTags(PageTags("", emptyArray())))
                .compose(ioSingle())
                .subscribe({ }, defaultErrorConsumer())
                .addTo(disposables)
        }
    }

    /**
     * Stores the id for submitOrder, writes the name and tel on one line with the location below,
     * and swaps in the location and tick drawables to mark an address as chosen.
     */
    fun showAddress(address: Address) {
        addressId = address.objectId
        bind.tvAddAddress.run {
            val receiver = address.name
            // Province, city, area and detail are joined with nulls as empty, so null, "A", null,
            // "B" gives "AB".
            val location = run {
                val province = address.province
                val city = address.city
                val area = address.area
                val detail = address.detail
                "${province ?: ""}${city ?: ""}${area ?: ""}${detail ?: ""}"
            }
            text = "$receiver ${address.tel}\n$location"
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, R.drawable.ic_tick_fill, 0)
        }
    }

    /**
     * With sticky delivery, an event posted before registration is still delivered when the
     * activity registers. Removing it at once stops it from being delivered again on a later
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPayEvent(event: PayEvent) {
        event.removeFromStickyEvents()
        if (event.success) {
            // The goods lists are built from the same warehouse records in the same order, so
            // their entries line up index by index.
            App.trackEvent(
                "pick_pay_end", mapOf(
                    "goods_name_list" to supplier.warehouseRecordWithGoods!!.map { it.goods!!.title },
                    "goods_level_list" to supplier.warehouseRecordWithGoods!!.map { it.level },
                    "goods_price_list" to supplier.warehouseRecordWithGoods!!.map { it.goods!!.price },
                    "goods_num_list" to supplier.warehouseRecordWithGoods!!.size,
                    "store_name_list" to supplier.nickname,
                    "sum_num" to supplier.warehouseRecordWithGoods!!.map { it.count ?: 0 }.sum(),
                    "freight" to 15,
                    "total_price" to 15,
                    "is_first_pay" to firstTime(MMKV.defaultMMKV(), "is_first_pay"),
                    "pay_type" to event.payway.toString()
                )
            )
            // On success the dialog is closed and the user is sent to MyOrderActivity; this screen
            // then finishes.
            payDialog?.safeDismiss()
            toast("支付成功，商家处理中")
            startActivity(Intent(this, MyOrderActivity::class.java))
            finish()
        } else {
            toast("支付失败")
        }
    }
}
