/*
 * Holds the sixteen view references of the random-box screen so callers reach each view through a
 * final field instead of repeated lookups. The only constructor copies each argument into the
 * field of the same name, and getRoot returns the frame passed as the first argument.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Random-box screen. The activity looks the views up.
 */
public final class ActivityRtBoxBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvAwards;
    public final ImageView ivGameBack;
    public final RelativeLayout boxCheckoutLayout;
    public final ImageView boxChooseBoxImage;
    public final ShapeTextView boxChooseBoxNumText;
    public final TextView tvRtTitle;
    public final TextView tvRtTitle2;
    public final FrameLayout boxContainer;
    public final RecyclerView rvRecord;
    public final RecyclerView rvBoxes;
    public final TextView ivPlus;
    public final TextView ivReduce;
    /**
     * Typed as plain View, so any kind of view may be passed here, and callers that need more than
     * View methods must cast it themselves.
     */
    public final View checkoutLayer;
    public final TextView tvCount;
    public final MoneyTextView tvTotal;
    /**
     * Each argument is stored as given with no null check, so a view that was not found shows up
     * only when a caller first touches that field.
     */
    public ActivityRtBoxBinding(FrameLayout root, RecyclerView rvAwards, ImageView ivGameBack, RelativeLayout boxCheckoutLayout, ImageView boxChooseBoxImage, ShapeTextView boxChooseBoxNumText, TextView tvRtTitle, TextView tvRtTitle2, FrameLayout boxContainer, RecyclerView rvRecord, RecyclerView rvBoxes, TextView ivPlus, TextView ivReduce, View checkoutLayer, TextView tvCount, MoneyTextView tvTotal) {
        this.root = root;
        this.rvAwards = rvAwards;
        this.ivGameBack = ivGameBack;
        this.boxCheckoutLayout = boxCheckoutLayout;
        this.boxChooseBoxImage = boxChooseBoxImage;
        this.boxChooseBoxNumText = boxChooseBoxNumText;
        this.tvRtTitle = tvRtTitle;
        this.tvRtTitle2 = tvRtTitle2;
        this.boxContainer = boxContainer;
        this.rvRecord = rvRecord;
        this.rvBoxes = rvBoxes;
        this.ivPlus = ivPlus;
        this.ivReduce = ivReduce;
        this.checkoutLayer = checkoutLayer;
        this.tvCount = tvCount;
        this.tvTotal = tvTotal;
    }
    /**
     * Narrows the return type to FrameLayout, so callers get the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
