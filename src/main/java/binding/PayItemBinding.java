package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Pay-item cell: gold amount and cash price. The root, which carries the child-click id items_llt,
 * is passed twice and kept as shapeLayout.
 */
public final class PayItemBinding implements ViewBinding {
    public final ShapeLinearLayout root;
    public final TextView goldText;
    public final TextView cashText;
    public final ShapeLinearLayout shapeLayout;
    public PayItemBinding(ShapeLinearLayout root, TextView goldText, TextView cashText, ShapeLinearLayout shapeLayout) {
        this.root = root;
        this.goldText = goldText;
        this.cashText = cashText;
        this.shapeLayout = shapeLayout;
    }
    @Override
    public ShapeLinearLayout getRoot() {
        return root;
    }
}
