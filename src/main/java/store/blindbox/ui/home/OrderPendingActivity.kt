/*
 * Shows the top-up screen: a header with the user's coin balance and a history button, a
 * two-column grid of pay items and a vertical list of payment methods. The pay config is fetched
 * from the network only while the copy cached on UserObject is null; once cached, every later call
 * reuses it. Each call to setPayConfigData builds fresh adapters for both lists. Taps on item
 * child views are routed to adapter methods through registered child-click view ids.
 */
package store.blindbox.ui.home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.PayConfigApi
import app.binding.OrderPendingBinding
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toPx
import com.daldeno.devbox.core.ext.toast
import kotlin.math.roundToInt
import app.api.ApiFactory
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.PayMentMethod
import store.blindbox.ui.BaseWebViewActivity
import store.blindbox.ui.adapter.home.PayItemsAdapter
import store.blindbox.ui.adapter.home.PaymentMethodAdapter
import app.api.ErrorCodeMapper
import util.formatFireCoin
import app.ui.ColorDividerDecoration

class OrderPendingActivity : BaseActivity() {
    override val bind by lazy(LazyThreadSafetyMode.NONE) { OrderPendingBinding.inflate(layoutInflater) }
    private var paymentMethodAdapter: PaymentMethodAdapter? = null
    private var payItemsAdapter: PayItemsAdapter? = null

    /**
     * Runs the config step again when the user comes back to this screen, so both lists are
     * rebuilt; with a cached config this makes no network request.
     */
    override fun onRestart() {
        super.onRestart()
        getPayConfig()
    }

    private fun getPayConfig() {
        if (UserObject.getPayConfigInfo() == null) {
            loadingDialog.show()
            val disposable = ApiFactory.create(PayConfigApi::class.java).payConfig
                .map(ErrorCodeMapper())
                .compose(ioSingle())
                .subscribe({ payConfig ->
                    loadingDialog.dismiss()
                    // A null config or one with no pay methods is not cached, so the next call to
                    // getPayConfig tries the network again.
                    if (payConfig == null || payConfig.payMethods.isNullOrEmpty()) {
                        toast(getString(R.string.str_contact_us))
                    } else {
                        UserObject.setPayConfigInfo(payConfig)
                        setPayConfigData(payConfig)
                    }
                }, defaultErrorConsumer { loadingDialog.dismiss() })
            // Keeps the subscription in the base activity's disposables container rather than
            // dropping it.
            disposables.add(disposable)
        } else {
            setPayConfigData(UserObject.getPayConfigInfo())
        }
    }
    private fun setPayConfigData(payConfig: PayMentMethod?) {
        if (payConfig == null) return
        bind.payItemsList.apply {
            // Two columns, so pay items are laid out in pairs per row.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            payItemsAdapter = PayItemsAdapter()
            payItemsAdapter?.apply {
                setNewInstance(payConfig.payItems.toMutableList())
                // Selects the first pay item as soon as the list is filled.
                onItemClick(0)
                addChildClickViewIds(R.id.items_llt)
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.items_llt) {
                        (adapter as PayItemsAdapter).onItemClick(position)
                    }
                }
            }
            adapter = payItemsAdapter
        }

        bind.payMethodsList.apply {
            // This return leaves the whole method, not just the apply block, so the method list
            // keeps whatever adapter it had before.
            if (payConfig.payMethods.isNullOrEmpty()) return
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // setPayConfigData runs again on each restart; this guard stops a second divider being
            // stacked onto the same list. The divider is 15 dp converted to pixels and rounded,
            // drawn in color 0.
            if (itemDecorationCount == 0) {
                addItemDecoration(ColorDividerDecoration(15.toPx().roundToInt(), ColorDrawable(0)))
            }
            paymentMethodAdapter = PaymentMethodAdapter()
            paymentMethodAdapter?.apply {
                setNewInstance(payConfig.payMethods.toMutableList())
                addChildClickViewIds(R.id.pay_llt)
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.pay_llt) {
                        (adapter as PaymentMethodAdapter).onGoodsClick(position)
                    }
                }
            }
            adapter = paymentMethodAdapter
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // The balance is divided by 100 before formatting, so a stored value of 12345 is shown as
        // 123.45 after the coin label.
        bind.header.titleText.text = resources.getString(R.string.coin_amt) +
            (UserObject.getUser()?.fireCoinBalance!!.toFloat() / 100).formatFireCoin()

        bind.header.titleRight.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_history)
            setOnClickListener {
                val args = Bundle().apply {
                    // The web view screen receives this "webUrl" extra exactly as written.
                    putString("webUrl", "dispordRecord")
                }
                Intent(this@OrderPendingActivity, BaseWebViewActivity::class.java).apply {
                    putExtras(args)
                    startActivity(this)
                }
            }
        }
        bind.header.titleBack.setOnClickListener { finish() }
        getPayConfig()
    }
}
