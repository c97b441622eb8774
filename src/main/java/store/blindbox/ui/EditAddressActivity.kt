/*
 * Shows an address form, fills it from an Address passed under the "data" intent extra when that
 * address has a non-empty objectId, and puts a confirm dialog in front of the back key while any
 * of the four text fields holds text. onPreCreate sets up the toolbar before onSetupActivity reads
 * the intent. allFieldsEmpty reads the live text of the fields each time back is pressed, so the
 * check always reflects what is currently on screen.
 */
package store.blindbox.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import databinding.EditAddressBinding
import dialog.showConfirmDialog
import store.blindbox.R
import store.blindbox.data.Address

class EditAddressActivity : BaseActivity() {

    private lateinit var editAddress: Address

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { EditAddressBinding.inflate(layoutInflater) }
    override val bind get() = bindingLazy

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { toolbar, title ->
            title.text = "新增地址"
            toolbar.findViewById<TextView>(R.id.actionText).apply {
                visibility = View.VISIBLE
                text = "保存"
                setOnClickListener { }
            }
            toolbar.findViewById<View>(R.id.leftIcon).setOnClickListener { finish() }
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // With no "data" extra, an Address built with an empty objectId is used instead, so the
        // fill-in block below is skipped and the form starts blank.
        editAddress = intent.getParcelableExtra("data") ?: Address("")
        if (editAddress.objectId.isNotEmpty()) {
            with(bind) {
                // A null name is shown as empty text; the other fields are passed straight to
                // setText.
                tvName.setText(editAddress.name ?: "")
                tvPhone.setText(editAddress.tel)
                tvRegion.setText(editAddress.province)
                tvAddress.setText(editAddress.detail)
                cbDefaultAddress.isChecked = editAddress.defaultAddress
            }
        }

        // Ask before leaving once anything has been typed in
        registerBackKey {
            // The lambda yields true after showing the dialog and false when every field is empty;
            // only the dialog's confirm action calls finish here.
            return@registerBackKey if (!allFieldsEmpty()) {
                showConfirmDialog(
                    "",
                    "还没保存，是否退出编辑？",
                    "确定",
                    "继续",
                    {
                        finish()
                    }
                )
                true
            } else {
                false
            }
        }
    }

    /**
     * True only when name, phone, region and address are all empty strings. The default-address
     * checkbox is not read, and a field holding only spaces counts as filled.
     */
    private fun allFieldsEmpty(): Boolean {
        val name = bind.tvName.text.toString()
        val phone = bind.tvPhone.text.toString()
        val region = bind.tvRegion.text.toString()
        val address = bind.tvAddress.text.toString()
        return arrayOf(name, phone, region, address).all { it.isEmpty() }
    }
}
