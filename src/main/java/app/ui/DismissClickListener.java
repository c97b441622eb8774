/*
 * Click listener that closes the MarqueeDialogPopup it was built with each time its view is
 * clicked.
 */
package app.ui;

import android.view.View;

import store.blindbox.widget.MarqueeDialogPopup;

public class DismissClickListener implements View.OnClickListener {
    public final MarqueeDialogPopup popup;

    public DismissClickListener(MarqueeDialogPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
