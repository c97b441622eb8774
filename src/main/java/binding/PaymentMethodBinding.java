/*
 * Holds the views of one pay-method row for a caller that finds them itself, since no inflate or
 * bind method is given; the constructor stores them as final fields in the order passed, and
 * getRoot returns the first argument for the ViewBinding contract.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeCheckBox;

/**
 * Pay-method row: check box, icon and label. The root carries the child-click id pay_llt.
 */
public final class PaymentMethodBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ShapeCheckBox checkBox;
    public final ImageView iconView;
    public final TextView contentText;
    public PaymentMethodBinding(RelativeLayout root, ShapeCheckBox checkBox, RelativeLayout rootAgain, ImageView iconView, TextView contentText) {
        this.root = root;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.contentText = contentText;
    }
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
