package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Warehouse record row: picture, price and title. Built by the adapter, which passes the root twice.
 */
public final class GoodsItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView pic;
    public final TextView price;
    public final TextView title;
    public GoodsItemBinding(FrameLayout root, FrameLayout rootAgain, ImageView pic, TextView price, TextView title) {
        this.root = root;
        this.pic = pic;
        this.price = price;
        this.title = title;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
