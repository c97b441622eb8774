package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Asks [content] under [title] (no title when empty); [confirmText] runs [onConfirm],
 * [cancelText] just closes the dialog.
 */
fun Activity.showConfirmDialog(title: String, content: String, confirmText: String, cancelText: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title.ifEmpty { null })
        .setMessage(content)
        .setPositiveButton(confirmText) { _, _ -> onConfirm() }
        .setNegativeButton(cancelText, null)
        .show()
}
