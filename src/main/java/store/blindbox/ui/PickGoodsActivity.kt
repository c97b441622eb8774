/*
 * Lets the user pick goods from one supplier passed in the intent. The toolbar title is set before
 * setup, the list is built from that supplier, and selection events keep the chosen-total label
 * and the confirm button in step with the adapter.
 */
package store.blindbox.ui

import store.blindbox.ui.adapter.warehouse.RepoAdapter
import android.os.Bundle
import com.daldeno.devbox.core.base.ActivityClickListener
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.ActivityPickGoodsBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.data.Supplier
import store.blindbox.data.WarehouseRecord
import store.blindbox.event.ItemSelectEvent

class PickGoodsActivity : BaseActivity() {

    /**
     * Assigned in onSetupActivity and read by onlistChanged, so it must be set before any
     * selection event is handled.
     */
    private lateinit var adapter: RepoAdapter

    private val bindLazy: ActivityPickGoodsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPickGoodsBinding.inflate(layoutInflater)
    }

    override val bind: ActivityPickGoodsBinding get() {
        return bindLazy
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { toolbar, title ->
            title.text = "选择提货商品"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // The supplier extra is required; the !! throws if the intent lacks it.
        val data: Supplier = intent.getParcelableExtra("data")!!
        registerEventBus()

        bindLazy.recyclerView.run {
            useDefaultLayoutManager(this@PickGoodsActivity)
            // Inside run, a bare adapter is the RecyclerView's own property, so the activity field
            // is set through this@PickGoodsActivity.
            adapter = RepoAdapter()
                    .also {
                        this@PickGoodsActivity.adapter = it
                        it.setFromSupplier(mutableListOf(data), 4)
                    }
        }
        bindLazy.selectedText.text = "已选（0）"
        bindLazy.confirmButton.setOnClickListener(ActivityClickListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onlistChanged(event: ItemSelectEvent) {
        // Sums the selected quantities, treating a null count as zero: counts 2, null and 3 give
        // 5.
        val count = adapter.selectItems.map { it.count ?: 0 }.sum()
        bindLazy.selectedText.text = "已选 ($count)"
        // Confirm stays enabled only while at least one unit is chosen.
        bindLazy.confirmButton.isEnabled = count > 0
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
