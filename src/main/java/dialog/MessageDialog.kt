package dialog

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

/**
 * A message with a title and one button. [onPositive] runs when the button is pressed; [onDismiss]
 * when the dialog goes away any other way.
 */
fun Activity.showMessageDialog(
    message: String,
    title: String,
    button: String,
    onPositive: () -> Unit,
    onDismiss: () -> Unit
): MaterialDialog {
    var pressed = false
    return MaterialDialog(this).show {
        title(text = title)
        message(text = message)
        positiveButton(text = button) { pressed = true; onPositive() }
        this.onDismiss { if (!pressed) onDismiss() }
    }
}
