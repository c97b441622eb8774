package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Sell-list cell: image, price, title and a select mark. Built by the adapter, which passes the root
 * twice; the root carries the child-click id select.
 */
public final class SellGoodsItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView iconImage;
    public final TextView priceText;
    public final TextView titleText;
    public final ImageView selectIcon;
    public SellGoodsItemBinding(FrameLayout root, FrameLayout rootAgain, ImageView iconImage, TextView priceText, TextView titleText, ImageView selectIcon) {
        this.root = root;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.titleText = titleText;
        this.selectIcon = selectIcon;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
