/*
 * Stores ten views of the award screen. These are the frame root, the launch, nrt and action
 * buttons, two rows of award lists, the close text, the content and frame layouts, and an SVGA
 * animation view. It keeps only what it is given and returns the frame root from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Award screen after opening boxes. BindingFactory looks the views up.
 */
public final class ActivityOpenAwardBinding implements ViewBinding {
    public final FrameLayout root;
    public final ShapeTextView launchButton;
    public final RecyclerView row1List;
    public final RecyclerView row2List;
    public final ShapeTextView nrtButton;
    public final ShapeTextView actionButton;
    public final TextView closeText;
    public final LinearLayout contentLayout;
    public final FrameLayout frameLayout;
    public final SVGAImageView animationView;
    /**
     * Arguments map one to one onto fields in declaration order, with no null or type checks.
     */
    public ActivityOpenAwardBinding(FrameLayout root, ShapeTextView launchButton, RecyclerView row1List, RecyclerView row2List, ShapeTextView nrtButton, ShapeTextView actionButton, TextView closeText, LinearLayout contentLayout, FrameLayout frameLayout, SVGAImageView animationView) {
        this.root = root;
        this.launchButton = launchButton;
        this.row1List = row1List;
        this.row2List = row2List;
        this.nrtButton = nrtButton;
        this.actionButton = actionButton;
        this.closeText = closeText;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.animationView = animationView;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
