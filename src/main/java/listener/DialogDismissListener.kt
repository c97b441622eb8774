package listener

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

/** Closes [dialog]; [op] 1 is its close button. */
class DialogDismissListener(private val dialog: MaterialDialog, private val op: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
