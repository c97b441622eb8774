/*
 * Holds the pick-a-box detail screen's views as final fields, so callers reach them without
 * looking them up again. The activity passes each view it found to the constructor, which stores
 * it unchecked, null included. getRoot hands back the NestedScrollView that becomes the content
 * view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Detail screen of a finished pick-a-box game. The activity looks the views up.
 */
public final class OpenNrtDetailBinding implements ViewBinding {
    /**
     * The whole screen scrolls inside this view; getRoot returns it.
     */
    public final NestedScrollView root;
    public final FrameLayout fragmentContainer;
    public final TextView titleText;
    public final ShapeTextView allTab;
    public final ShapeTextView mineTab;
    public final RecyclerView recyclerView;
    /**
     * A nested binding, so the overlay's views are reached through overlay and are not fields of
     * this class.
     */
    public final BoxOverlayBinding overlay;
    public OpenNrtDetailBinding(NestedScrollView root, FrameLayout fragmentContainer, TextView titleText, ShapeTextView allTab, ShapeTextView mineTab, RecyclerView recyclerView, BoxOverlayBinding overlay) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
        this.allTab = allTab;
        this.mineTab = mineTab;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
    }
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
