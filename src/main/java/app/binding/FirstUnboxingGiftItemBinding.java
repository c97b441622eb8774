package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Gift row: goods image and price. Built by the adapter, which passes the root twice.
 */
public final class FirstUnboxingGiftItemBinding implements ViewBinding {
    public final ShapeLinearLayout root;
    public final ImageView goodsImage;
    public final TextView priceText;
    public FirstUnboxingGiftItemBinding(ShapeLinearLayout root, ImageView goodsImage, TextView priceText, ShapeLinearLayout rootAgain) {
        this.root = root;
        this.goodsImage = goodsImage;
        this.priceText = priceText;
    }
    @Override
    public ShapeLinearLayout getRoot() {
        return root;
    }
}
