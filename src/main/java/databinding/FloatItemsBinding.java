package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Floating game entry: image, two corner badges, a count and a lottery countdown. The adapter
 * looks the views up and passes the root twice.
 */
public final class FloatItemsBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView mainImage;
    public final ShapeTextView zeroBadge;
    public final ShapeTextView cornerBadge;
    public final ShapeTextView cornerCount;
    public final ShapeTextView lotteryTime;
    public FloatItemsBinding(FrameLayout root, ImageView mainImage, FrameLayout rootAgain, ShapeTextView zeroBadge, ShapeTextView cornerBadge, ShapeTextView cornerCount, ShapeTextView lotteryTime) {
        this.root = root;
        this.mainImage = mainImage;
        this.zeroBadge = zeroBadge;
        this.cornerBadge = cornerBadge;
        this.cornerCount = cornerCount;
        this.lotteryTime = lotteryTime;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
