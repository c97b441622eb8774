/*
 * Sets a TextView to a string resource looked up through the adapter's context.
 */
package store.blindbox.ui.mine;

import android.widget.TextView;

public final class FireCoinTextBinder {
    public static final void bindText(FireCoinActivity.Adapter this_, int resId, TextView view) {
        view.setText(this_
            .getContext().getResources().getString(resId));
    }
}
