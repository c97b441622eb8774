package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Goods quantity dialog. The caller looks the views up; only the quantity text is kept, as
 * countText, because the counter buttons and the confirm button read it.
 */
public final class BoxDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView countText;
    public BoxDialogBinding(LinearLayout root, FrameLayout flPlus, FrameLayout flMinus, FrameLayout flCountLayout, ImageView ivPic, TextView tvGoodsTitle, ShapeFrameLayout llMainLayout, TextView tvType, ShapeTextView btn2, ShapeTextView btn1, TextView tvText, TextView countText) {
        this.root = root;
        this.countText = countText;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
