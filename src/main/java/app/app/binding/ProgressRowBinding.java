package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import store.blindbox.widget.TextProgressBar;

/**
 * Row pairing a TextProgressBar with a text view. The constructor stores both directly and does no
 * lookup.
 */
public final class ProgressRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextProgressBar progressBar;
    public final TextView percentText;
    public ProgressRowBinding(LinearLayout root, TextProgressBar progressBar, TextView percentText) {
        this.root = root;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
