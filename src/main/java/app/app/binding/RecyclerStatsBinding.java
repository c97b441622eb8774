package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Binding with a list, an included bar reached through its nested binding, three text views and an
 * action button. The constructor stores what it receives, with no lookups or checks.
 */
public final class RecyclerStatsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView listView;
    public final ItemBarBinding barLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final ShapeTextView actionButton;
    public RecyclerStatsBinding(LinearLayout root, RecyclerView listView, ItemBarBinding barLayout, TextView firstText, TextView secondText, TextView thirdText, ShapeTextView actionButton, ShapeTextView spareText) {
        this.root = root;
        this.listView = listView;
        this.barLayout = barLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.actionButton = actionButton;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
