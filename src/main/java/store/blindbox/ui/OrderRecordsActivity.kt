/*
 * Shows the user's purchase records, loaded page by page. Setup builds a RecordsAdapter with
 * load-more on and fetches the first page. Each loadRecords call asks for the records after
 * pageMark, appends them, and moves pageMark to the last record's objectId. The load-more module
 * calls loadRecords again when the list is scrolled to its end. Each row shows the piece count,
 * the time and the price, split into a cash part and the rest.
 */
package store.blindbox.ui

import android.os.Bundle
import api.OrderService
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.ActivityOrderRecordsBinding
import databinding.ItemOrderRecordsBinding
import io.reactivex.rxkotlin.addTo
import ext.formatPrice
import ext.toDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.api.ErrorCodeMapper
import app.api.ApiFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import store.blindbox.R
import store.blindbox.net.request.PageMarks
import store.blindbox.net.response.OrderRecords
import store.blindbox.widget.BindingViewHolder
import kotlin.LazyThreadSafetyMode

class OrderRecordsActivity : BaseActivity() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    override val bind by lazy(LazyThreadSafetyMode.NONE) { ActivityOrderRecordsBinding.inflate(layoutInflater) }

    /**
     * Built in onSetupActivity before the first loadRecords, which reads it in its callbacks.
     */
    lateinit var adapter: RecordsAdapter
    /**
     * Empty for the first page, then the objectId of the last record received.
     */
    var pageMark = ""

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { _, tvTitle ->
            tvTitle.text = "消费记录"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        adapter = RecordsAdapter().apply {
            loadMoreModule.isEnableLoadMore = true
            // A first page that does not fill the screen will not trigger load-more by itself.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener { loadRecords() })
            loadMoreModule.isEnableLoadMore = true
        }
        bind.recyclerView.useDefaultLayoutManager(this)
        bind.recyclerView.adapter =
            adapter
        loadRecords()
    }

    fun loadRecords() {
        // The response passes through ErrorCodeMapper before ioSingle switches threads.
        ApiFactory.create(OrderService::class.java).getOrderRecords(PageMarks(pageMark))
            .map(ErrorCodeMapper())
            .compose(ioSingle())
            .subscribe({ records ->
                adapter.addData(records)
                // The next page starts after the last record received. An empty page ends
                // load-more; otherwise the next scroll can trigger another. On error the module is
                // marked failed instead.
                if (records.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    pageMark = records.last().objectId
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }, defaultErrorConsumer { adapter.loadMoreModule.loadMoreFail() })
            .addTo(disposables)
    }

    /**
     * Implementing LoadMoreModule is what gives the adapter its loadMoreModule.
     */
    class RecordsAdapter : BaseQuickAdapter<OrderRecords, BindingViewHolder<ItemOrderRecordsBinding>>(R.layout.item_order_records),
        LoadMoreModule {
        /**
         * One formatter is shared by all rows and uses the device's locale.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        override fun convert(holder: BindingViewHolder<ItemOrderRecordsBinding>, item: OrderRecords) {
            with(holder.binding as ItemOrderRecordsBinding) {
                tvTitle.text = "购买${item.count}个盲盒"
                tvTime.text =
                    dateFormat.format(item.recordTime.toDate() ?: Date())
                // Amounts are divided by 100.0 for display. Worked example: price 1500 and
                // cashPrice 1000 give inPrice 500. The red text is "-" plus formatPrice(10.0),
                // then "元, ", and the green text is "-" plus formatPrice(5.0). With cashPrice 0
                // the red text is empty. When price equals cashPrice there is no green text and no
                // comma.
                val inPrice = item.price - item.cashPrice
                val greenText = if (inPrice > 0) "-" + formatPrice(inPrice / 100.0) else ""
                val redText =
                    if (item.cashPrice > 0) "-${formatPrice(item.cashPrice / 100.0)}元${if (inPrice > 0) ", " else ""}" else ""
                tvPrice.text = redText + greenText
                // The drawables are reset in the else branch because recycled holders would
                // otherwise keep a score icon from an earlier row.
                if (inPrice > 0) {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_score, 0)
                } else {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BindingViewHolder<ItemOrderRecordsBinding>, viewType: Int) {
            // Binds once per created holder, so convert can cast holder.binding without inflating
            // again.
            viewHolder.binding = ItemOrderRecordsBinding.bind(viewHolder.itemView)
        }
    }
}
