/*
 * Lists the user's mail orders for one status at a time, with tabs for statuses 1, 3 and 4. The
 * starting status comes from a deep-link query parameter or an intent extra. The code then clicks
 * the matching tab, which marks it selected, stores its status and calls loadList. loadList
 * fetches that status's orders off the main thread and converts each one into a Supplier row for
 * RepoAdapter. Replies for a status that is no longer selected are dropped, so that switching tabs
 * quickly shows only the latest tab's orders.
 */
package store.blindbox.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import api.BlindboxApi
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.ActivityMyOrderBinding
import app.api.ApiFactory
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.Supplier
import store.blindbox.net.request.PageStatus
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.ObservableWrapper
import store.blindbox.ui.adapter.warehouse.RepoAdapter

class MyOrderActivity : BaseActivity() {

    override val bind: ActivityMyOrderBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyOrderBinding.bind(layoutInflater.inflate(R.layout.activity_my_order, null))
    }

    /**
     * Set during setup before any tab is clicked, since loadList's callback writes into it.
     */
    private lateinit var adapter: RepoAdapter

    /**
     * Current order status, shared by the tab handlers and loadList. A link with "?status=3" gives
     * 3, while "?status=abc" falls back to 1.
     */
    private var status = 1

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        // A deep link without a status parameter falls back to 1
        status = intent.data?.let { it.getQueryParameter("status")?.toIntOrNull() ?: 1 }
            ?: intent.getIntExtra("status", 1)

        bind.apply {
            itemBar.apply {
                titleText.text = resources.getString(R.string.my_order)
                backButton.setOnClickListener {
                    finish()
                }
            }

            joinUsButton.setOnClickListener {
                startActivity(
                    Intent(this@MyOrderActivity, BaseWebViewActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "webUrl" to "joinUs",
                            )
                        )
                    }
                )
                App.trackEvent("tab_mine_service")
            }

            recyclerView.apply {
                useDefaultLayoutManager(this@MyOrderActivity)
                setHasFixedSize(true)
                // The same adapter is attached to the list and kept in the field, so later loads
                // update the visible list.
                adapter = RepoAdapter().apply {
                    bind.recyclerView.adapter = this
                    setEmptyView(R.layout.view_empty)
                    this@MyOrderActivity.adapter = this
                    setEnableSelect(false)
                }
            }

            val tabs = arrayOf(tabOne, tabThree, tabFour)
            // Each tab writes its status into its tag on click, then every tab is deselected
            // except the clicked one, whose tag becomes status and starts a load.
            tabs[0].setOnClickListener {
                it.tag = 1
                tabs.forEach { item ->
                    if (item == it) {
                        item.isSelected = true
                        status = item.tag as Int
                        loadList()
                    } else {
                        item.isSelected = false
                    }
                }
            }
            tabThree.setOnClickListener {
                it.tag = 3
                tabs.forEach { item ->
                    if (item == it) {
                        item.isSelected = true
                        status = item.tag as Int
                        loadList()
                    } else {
                        item.isSelected = false
                    }
                }
            }
            tabFour.setOnClickListener {
                it.tag = 4
                tabs.forEach { item ->
                    if (item == it) {
                        item.isSelected = true
                        status = item.tag as Int
                        loadList()
                    } else {
                        item.isSelected = false
                    }
                }
            }
            // Only statuses 1, 3 and 4 have a tab; any other value, e.g. 2 from an extra, selects
            // no tab and loads nothing.
            when (status) {
                1 -> tabOne
                3 -> tabThree
                4 -> tabFour
                else -> null
            }?.performClick()
        }
    }

    private fun loadList() {
        // Captured so the reply can be compared with whatever status is current when it arrives.
        val requestStatus = status
        loadingDialog.show()
        // The subscription goes into the activity's disposables collection, with the request
        // adapted by ioSingle.
        disposables.add(
            ObservableWrapper.wrap(
                ApiFactory.create(BlindboxApi::class.java)
                    .getMailOrderByStatus(PageStatus("", requestStatus))
            )
                .compose(ioSingle())
                .subscribe(
                    {
                        // The dialog is dismissed on every reply, including stale ones, so it does
                        // not stay up after a quick tab switch.
                        loadingDialog.dismiss()
                        // Example: tapping tab 3 then tab 4 before tab 3's reply arrives makes
                        // that reply see 3 != 4 and return without touching the adapter.
                        if (requestStatus != status) return@subscribe
                        // Each order becomes one Supplier built from its supplier object, its
                        // goods records and cash price, the shared service username, and the
                        // receiver info turned into text by a string template.
                        adapter.setFromSupplier(
                            it.map { item ->
                                Supplier(
                                    item.supplierObj.objectId,
                                    item.supplierObj.nickname,
                                    item.supplierObj.avatarUrl,
                                    item.supplierObj.displayId,
                                    UserObject.serviceUsername,
                                    item.warehouseRecordWithGoods,
                                    null,
                                    item.cashPrice,
                                    "${item.receiverExtendInfo}"
                                )
                            }, 3
                        )
                        // The adapter is told which status these rows belong to, using the
                        // request's status rather than the field.
                        adapter.setOrderType(requestStatus)
                    },
                    defaultErrorConsumer {
                        loadingDialog.dismiss()
                    }
                ),
        )
    }
}
