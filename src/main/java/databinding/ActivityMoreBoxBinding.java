package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * More-boxes screen: title row with back image and title, and the box list. The activity looks
 * them up and passes the root twice.
 */
public final class ActivityMoreBoxBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llTitle;
    public final RecyclerView rvBoxList;
    public final ImageView titleBack;
    public final TextView titleText;
    public ActivityMoreBoxBinding(LinearLayout root, LinearLayout llTitle, LinearLayout rootAgain, RecyclerView rvBoxList, ImageView titleBack, TextView titleText) {
        this.root = root;
        this.llTitle = llTitle;
        this.rvBoxList = rvBoxList;
        this.titleBack = titleBack;
        this.titleText = titleText;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
