/*
 * Dialog created with a given theme style; dismiss only defers to the platform Dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
