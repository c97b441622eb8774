package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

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
    /**
     * Inflates the splash layout without a parent and looks up the progress bar and its text. It
     * throws NullPointerException naming the first id not found.
     */
    public static ProgressRowBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.progress_row, null, false);
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.progress_bar;
            TextProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;
            id = R.id.percent_text;
            TextView percentText = ViewBindings.findChildViewById(view, id);
            if (percentText == null) break missingId;
            return new ProgressRowBinding((LinearLayout) view, progressBar, percentText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
