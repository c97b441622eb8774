/*
 * Holds the synthesis screen's views as final fields. The activity passes each view it found to
 * the constructor, which stores it without checks. getRoot returns the FrameLayout used as the
 * content view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Synthesis screen. The activity looks the views up.
 */
public final class SynthesisBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backButton;
    public final TextView fireCoinText;
    public final TextView actionText;
    public final LinearLayout actionLayout;
    public final RecyclerView recyclerView;
    public SynthesisBinding(FrameLayout root, ImageView backButton, TextView fireCoinText, TextView actionText, LinearLayout actionLayout, RecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.fireCoinText = fireCoinText;
        this.actionText = actionText;
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
    }
    /**
     * The covariant FrameLayout return lets callers use root's own type without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
