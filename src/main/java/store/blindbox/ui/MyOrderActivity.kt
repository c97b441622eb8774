/*
 * Lists mail orders filtered by a status picked with three tabs: all, shipped and received, which
 * send 1, 3 and 4. The starting status comes from the "status" intent extra, or 1 when it is
 * missing. A tab click selects that tab, stores its status and calls loadOrders. loadOrders
 * remembers the status it asked for and drops any response that arrives after the tab has changed.
 */
package store.blindbox.ui

import adapter.OrderAdapter
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.MyOrderBinding
import app.api.ApiFactory
import api.BlindboxApi
import store.blindbox.net.request.PageStatus
import io.reactivex.rxkotlin.addTo

class MyOrderActivity : BaseActivity() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { MyOrderBinding.inflate(layoutInflater) }
    override val bind: ViewBinding get() = bindingLazy

    private lateinit var orderAdapter: OrderAdapter

    /**
     * The status code sent with each request; the tabs only ever set 1, 3 or 4.
     */
    private var status = 1

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { _, title ->
            title.text = "订单状态"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        status = intent.getIntExtra("status", 1)
        with(bindingLazy) {
            recyclerView.useDefaultLayoutManager(this@MyOrderActivity)
            orderAdapter = OrderAdapter().apply { animationEnable = false }
            recyclerView.adapter = orderAdapter

            val tabs = arrayOf(tvAll, tvShipped, tvReceived)
            tvAll.setOnClickListener {
                // Marks only the clicked tab as selected and clears the other two.
                tabs.forEach { tab -> tab.isSelected = tab == tvAll }
                status = 1
                loadOrders()
            }
            tvShipped.setOnClickListener {
                tabs.forEach { tab -> tab.isSelected = tab == tvShipped }
                status = 3
                loadOrders()
            }
            tvReceived.setOnClickListener {
                tabs.forEach { tab -> tab.isSelected = tab == tvReceived }
                status = 4
                loadOrders()
            }

            // Starts through the same click path as a user tap. For example, an extra of 3 calls
            // tvShipped.performClick, which selects that tab, sets status to 3 and loads. Any
            // other value selects no tab and loads nothing.
            when (status) {
                1 -> tvAll.performClick()
                3 -> tvShipped.performClick()
                4 -> tvReceived.performClick()
            }
        }
    }

    fun loadOrders() {
        // Tapping shipped and then all before the first reply arrives leaves status at 1, so the
        // shipped reply, captured as 3, is not shown.
        val requestedStatus = status
        // Each call sends one request with the current status; nothing cancels earlier requests,
        // so older replies are filtered out in the subscriber instead.
        ObservableWrapper.wrap(
            ApiFactory.create(BlindboxApi::class.java)
                .getMailOrderByStatus(PageStatus("", status))
        )
            .compose(ioSingle())
            .subscribe({ if (requestedStatus == status) orderAdapter.setList(it) }, defaultErrorConsumer())
            .apply { addTo(disposables) }
    }
}
