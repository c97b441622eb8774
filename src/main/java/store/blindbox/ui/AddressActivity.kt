/*
 * Lists the user's saved addresses and lets a row be picked and sent back to the caller as the
 * activity result. The list is fetched again on every onResume and replaces the adapter's data.
 * onSetupActivity wires the add button, the layout manager and the adapter, and onResume needs
 * that adapter already assigned. Each row shows name, phone and the joined address parts, and
 * marks itself selected when its objectId matches selectedObjectId. Tapping the icon changes that
 * selection; tapping the action text also returns the address under the data key and closes the
 * screen.
 */
package store.blindbox.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import store.blindbox.R
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.BaseView
import com.daldeno.devbox.core.base.attachDefaultToolbar
import store.blindbox.ui.ObservableWrapper
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.useDefaultLayoutManager
import databinding.ActivityAddressBinding
import app.api.ApiFactory
import store.blindbox.data.Address
import store.blindbox.net.request.PageTags

/**
 * 地址管理
 */
class AddressActivity : BaseActivity(), BaseView {
    /**
     * Assigned from inside onSetupActivity; reading it in onResume before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AddressAdapter

    private val binding by lazy<ActivityAddressBinding>(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.activity_address, null, false)
        // missingId is moved forward just before each lookup, so the thrown message names the
        // first view not found: btn_add, then recycler_view.
        var missingId = R.id.btn_add
        val btnAdd = ViewBindings.findChildViewById<Button>(root, R.id.btn_add)
        if (btnAdd != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
            if (recyclerView != null) {
                return@lazy ActivityAddressBinding(root as FrameLayout, btnAdd, recyclerView)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override val bind get() = binding

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { toolbar, title ->
            title.text = "地址管理"
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from another screen reloads the list; the
        // subscription is kept in disposables.
        ObservableWrapper.wrap(ApiFactory.create(ApiService::class.java)
            .getAddrList(PageTags("", emptyArray())))
            .compose(ioSingle())
            .subscribe({
                // setNewInstance replaces the whole list. The adapter instance is reused, so
                // selectedObjectId carries over and still marks the matching row after a reload.
                adapter.setNewInstance(it)
            }, defaultErrorConsumer())
            .let(disposables::add)
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // A flag of 1 makes taps on a row's address_edit view close the screen. Any other value,
        // including the default 0 when the extra is absent, leaves those taps without effect.
        val targetFlag = intent.getIntExtra("flag", DEFAULT_FLAG)
        // The add button only closes this screen.
        binding.btnAdd.setOnClickListener { finish() }
        binding.recyclerView.apply {
            useDefaultLayoutManager(this@AddressActivity)
            // Inside apply, the bare name adapter resolves to RecyclerView.adapter, so this line
            // attaches the new adapter to the list, and the next line stores it in the activity's
            // field.
            adapter = AddressAdapter()
                .apply {
                    this@AddressActivity.adapter = this
                    addChildClickViewIds(R.id.address_edit)
                    setOnItemChildClickListener { _, _, _ ->
                        if (targetFlag == 1) {
                            finish()
                        }
                    }
                }
        }
    }

    inner class AddressAdapter :
        BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_address, null) {
        /**
         * objectId of the chosen row, compared against each item's objectId every time a row is
         * bound.
         */
        var selectedObjectId = ""

        override fun convert(holder: BaseViewHolder, item: Address) {
            val itemView = holder.itemView
            // every view of the item layout must be present before it is filled
            var missingId = R.id.address_text
            if (ViewBindings.findChildViewById<TextView>(itemView, R.id.address_text) != null) {
                // The cast comes only after the first lookup succeeds; a root of any other type
                // fails here with ClassCastException instead of the missing-view message.
                itemView as RelativeLayout
                missingId = R.id.address_name
                if (ViewBindings.findChildViewById<TextView>(itemView, R.id.address_name) != null) {
                    missingId = R.id.address_phone
                    if (ViewBindings.findChildViewById<TextView>(itemView, R.id.address_phone) != null) {
                        missingId = R.id.address_select
                        val selectView = ViewBindings.findChildViewById<TextView>(itemView, R.id.address_select)
                        if (selectView != null) {
                            missingId = R.id.address_action
                            val actionView = ViewBindings.findChildViewById<TextView>(itemView, R.id.address_action)
                            if (actionView != null) {
                                // This id is looked up by name, unlike the numeric ids
                                // around it.
                                missingId = R.id.divider
                                if (ViewBindings.findChildViewById<View>(itemView, R.id.divider) != null) {
                                    missingId = R.id.address_icon
                                    val iconView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.address_icon)
                                    if (iconView != null) {
                                        holder.setText(R.id.address_name, item.name)
                                        holder.setText(R.id.address_phone, item.tel)
                                        // Null and blank parts are dropped before joining. For
                                        // example, province A, city null, a blank area and detail
                                        // B produce "A B".
                                        holder.setText(
                                            R.id.address_text, arrayListOf(
                                                item.province, item.city, item.area, item.detail
                                            ).filter { !it.isNullOrBlank() }.joinToString(" ")
                                        )
                                        val objectId = item.objectId
                                        // Selection is recomputed on each bind, so refreshing rows
                                        // is what moves the mark from the old row to the new one.
                                        selectView.isSelected = objectId == selectedObjectId
                                        iconView.setOnClickListener {
                                            selectedObjectId = item.objectId.orEmpty()
                                            // Every row is refreshed so the previously selected
                                            // row is redrawn unmarked as well.
                                            notifyDataSetChanged()
                                        }
                                        // objectId is captured at bind time. Rebinding the holder
                                        // replaces this listener. The screen returns the address
                                        // under "data" and closes after the row refresh is requested.
                                        actionView.setOnClickListener {
                                            selectedObjectId = objectId.orEmpty()
                                            notifyItemChanged(getItemPosition(item))
                                            this@AddressActivity.setResult(RESULT_OK, android.content.Intent().putExtra("data", item))
                                            this@AddressActivity.finish()
                                        }
                                        // Returning here skips the exception below, which is
                                        // reached only when some lookup has failed.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
