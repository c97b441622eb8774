package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import store.blindbox.R;

/**
 * View binding of the mall tab: three page buttons (gift card, voucher, goods) over the pager
 * that holds the three shop pages.
 */
public final class MallNavBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView firstButton;
    public final TextView secondButton;
    public final TextView thirdButton;
    public final ViewPager pager;
    public MallNavBinding(LinearLayout root, TextView firstButton, TextView secondButton, TextView thirdButton, ViewPager pager) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.pager = pager;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the three buttons and the pager. It throws NullPointerException naming the first
     * id not found.
     */
    public static MallNavBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.mall_first_button;
            TextView firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton == null) break missingId;
            id = R.id.mall_second_button;
            TextView secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton == null) break missingId;
            id = R.id.mall_third_button;
            TextView thirdButton = ViewBindings.findChildViewById(view, id);
            if (thirdButton == null) break missingId;
            id = R.id.mall_pager;
            ViewPager pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) break missingId;
            return new MallNavBinding((LinearLayout) view, firstButton, secondButton, thirdButton, pager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
