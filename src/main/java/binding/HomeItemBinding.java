package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Machine card of the home list. The adapter looks the views up and passes them in id order; the
 * fields are the ones the adapter fills.
 */
public final class HomeItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView priceText;
    public final TextView countText;
    public final ImageView mainPic;
    public final TextView titleText;
    public final TextView worthText;
    public final ImageView brandImage;
    public HomeItemBinding(FrameLayout root, ShapeLinearLayout shapeLayout, TextView priceText, TextView countText, ImageView mainPic, TextView titleText, TextView worthText, FrameLayout imageFrame, ImageView brandImage, ImageView thirdImage, ShapeRelativeLayout shapeRelativeLayout, ShapeTextView shapeText) {
        this.root = root;
        this.priceText = priceText;
        this.countText = countText;
        this.mainPic = mainPic;
        this.titleText = titleText;
        this.worthText = worthText;
        this.brandImage = brandImage;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
