/*
 * Shows the signed-in user's fire coin balance above a paged list of fire coin records.
 * onSetupActivity writes the balance, builds FireCoinAdapter with an empty view and a load-more
 * footer, then asks for the first page. loadFireCoinLogs sends searchKey, appends what comes back,
 * moves searchKey on and tells the footer how the load ended. The footer's load-more listener
 * calls loadFireCoinLogs again, so pages chain one after another. Every request's subscription is
 * added to disposables.
 */
package store.blindbox.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.FireCoinBinding
import databinding.ItemFireCoinLogBinding
import app.api.ErrorCodeMapper
import app.api.ApiFactory
import api.AccountApi
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.net.request.PageTags
import store.blindbox.net.response.FireCoinLog
import store.blindbox.widget.BindingViewHolder
import io.reactivex.rxkotlin.addTo
import util.formatFireCoin
import ext.toDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FireCoinActivity : BaseActivity() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { FireCoinBinding.inflate(layoutInflater) }
    override val bind get() = bindingLazy

    private lateinit var adapter: FireCoinAdapter
    /**
     * The page mark: empty for the first page, then the objectId of the last record received.
     */
    private var searchKey = ""

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // The right-hand toolbar view opens the FireCoinActivity in the mine package, which is a
        // different class from this one.
        val toolbar = useToolbarModule().attach(this, R.layout.activity_fire_coin_toolbar, false)
        toolbar.findViewById<View>(R.id.leftIcon).setOnClickListener { finish() }
        toolbar.findViewById<View>(R.id.rightView).setOnClickListener {
            startActivity(Intent(this, store.blindbox.ui.mine.FireCoinActivity::class.java))
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        with(bind) {
            // The balance is held in hundredths, so 1234 becomes 12.34 before formatFireCoin formats
            // it. With no user, "0" is shown.
            tvFireCoin.text = UserObject.user?.let { (it.fireCoinBalance / 100f).formatFireCoin() } ?: "0"
            with(recyclerView) {
                useDefaultLayoutManager(this@FireCoinActivity)
                val fireCoinAdapter = FireCoinAdapter()
                // The field must be set before the first loadFireCoinLogs, because its success and
                // error callbacks read this lateinit adapter.
                this@FireCoinActivity.adapter = fireCoinAdapter
                fireCoinAdapter.apply {
                    setEmptyView(View.inflate(this@FireCoinActivity, R.layout.simple_empty_view, null).apply {
                        findViewById<TextView>(R.id.tv_empty).text = "火力币可用于购买盲盒哦"
                    })
                    loadMoreModule.apply {
                        isEnableLoadMore = true
                        // With auto loading off, the next page is asked for from the footer
                        // instead of as soon as the list end is reached.
                        isAutoLoadMore = false
                        setOnLoadMoreListener { loadFireCoinLogs() }
                    }
                }
                // Inside with(recyclerView) this sets the RecyclerView's own adapter; the activity
                // field was set above through the qualified this.
                adapter = fireCoinAdapter
            }.also {
                // The first request goes out with the initial searchKey, after the adapter and
                // footer are ready.
                loadFireCoinLogs()
            }
        }
    }

    private fun loadFireCoinLogs() {
        // The response passes through ErrorCodeMapper first, then only its fireCoinLogList is
        // kept; ioSingle sets the threading of the request.
        ApiFactory.create(AccountApi::class.java)
            .getFireCoinRecords(PageTags(searchKey, emptyArray()))
            .map(ErrorCodeMapper())
            .map { it.fireCoinLogList }
            .compose(ioSingle())
            .subscribe({
                with(adapter) {
                    // Results are appended. An empty page ends loading, and a non-empty page
                    // moves the page mark on and re-arms the footer for the next one.
                    addData(it)
                    loadMoreModule.apply {
                        if (it.isEmpty()) {
                            loadMoreEnd()
                        } else {
                            searchKey = it.last().objectId
                            loadMoreComplete()
                        }
                    }
                }
            }, defaultErrorConsumer {
                // searchKey is left unchanged on failure, so the next load-more asks for the same
                // page again.
                adapter.loadMoreModule.loadMoreFail()
            }).apply { addTo(disposables) }
    }

    class FireCoinAdapter : BaseQuickAdapter<FireCoinLog, BindingViewHolder<ItemFireCoinLogBinding>>(R.layout.item_fire_coin_log),
        LoadMoreModule {

        /**
         * One formatter per adapter, giving minute resolution in the device's default locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        override fun onItemViewHolderCreated(viewHolder: BindingViewHolder<ItemFireCoinLogBinding>, viewType: Int) {
            // The binding is created once per holder here and cast back to its type in convert.
            viewHolder.binding = ItemFireCoinLogBinding.bind(viewHolder.itemView)
        }

        override fun convert(holder: BindingViewHolder<ItemFireCoinLogBinding>, item: FireCoinLog) {
            with(holder.binding as ItemFireCoinLogBinding) {
                // Maps the source codes 0 to 4 to their labels; any other code sets no text here.
                when (item.source) {
                    0 -> tvName.text = "合成商品"
                    1 -> tvName.text = "购买盲盒退款"
                    2 -> tvName.text = "购买盲盒"
                    3 -> tvName.text = "邮寄订单"
                    4 -> tvName.text = "订单取消"
                }
                // If toDate yields null, the current time is shown instead.
                tvDate.text = dateFormat.format(item.recordTime.toDate() ?: Date())
                // When type is true a "+" is prefixed, otherwise no sign is added. Amounts are in
                // hundredths, so 250 becomes 2.5 before formatFireCoin formats it.
                tvCount.text = "${if (item.type) "+" else ""}${(item.fireCoin / 100f).formatFireCoin()}"
                // Draws the fire coin icon at the end of the amount text, with its intrinsic size.
                tvCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_fire_coin, 0)
            }
        }

    }
}
