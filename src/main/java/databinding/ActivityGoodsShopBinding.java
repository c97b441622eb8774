/*
 * Gives typed access to the goods shop layout. inflate builds activity_goods_shop against an
 * optional parent. bind resolves twelve children by id: back button, balance text, three tab rows
 * each with an indicator view, the sort row and its icon, the refresh layout and the list. The
 * binding keeps these as final fields and holds no other state. Binding fails with a
 * NullPointerException naming the first id it cannot find, checked in the order the constructor
 * takes them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Goods shop screen: balance, three type tabs with indicators, the sort toggle and the refreshable
 * goods list.
 */
public final class ActivityGoodsShopBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final TextView balanceText;
    public final LinearLayout firstTab;
    public final View firstTabIndicator;
    public final LinearLayout secondTab;
    public final View secondTabIndicator;
    public final LinearLayout thirdTab;
    public final View thirdTabIndicator;
    public final LinearLayout sortButton;
    public final ImageView sortIcon;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public ActivityGoodsShopBinding(LinearLayout root, ImageView backButton, TextView balanceText, LinearLayout firstTab, View firstTabIndicator, LinearLayout secondTab, View secondTabIndicator, LinearLayout thirdTab, View thirdTabIndicator, LinearLayout sortButton, ImageView sortIcon, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.balanceText = balanceText;
        this.firstTab = firstTab;
        this.firstTabIndicator = firstTabIndicator;
        this.secondTab = secondTab;
        this.secondTabIndicator = secondTabIndicator;
        this.thirdTab = thirdTab;
        this.thirdTabIndicator = thirdTabIndicator;
        this.sortButton = sortButton;
        this.sortIcon = sortIcon;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_goods_shop under parent without letting the inflater attach it, then adds it to parent
     * only when attachToParent is true.
     */
    public static ActivityGoodsShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams for the root from its
        // layout_ attributes without adding it, so the caller decides whether the root joins
        // parent.
        View view = inflater.inflate(R.layout.activity_goods_shop, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or addView throws; with false,
            // a null parent is accepted by the inflate call above.
            parent.addView(view);
        }
        // bind runs after any addView, so a missing id throws with the root already attached to
        // parent.
        return bind(view);
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityGoodsShopBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Twelve lookups run in turn, and each null result breaks to the throw with id still set.
        // For example, a layout missing only sort_icon_image reports that id after nine views were
        // found.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) break missingId;
            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(view, id);
            if (balanceText == null) break missingId;
            id = R.id.first_tab;
            // Typed lookups cast at assignment, so a view with the right id but another type, such
            // as a TextView under first_tab, throws ClassCastException rather than the
            // NullPointerException below.
            LinearLayout firstTab = ViewBindings.findChildViewById(view, id);
            if (firstTab == null) break missingId;
            id = R.id.first_tab_indicator;
            // Indicators are taken as plain View, so any view class with that id passes.
            View firstTabIndicator = ViewBindings.findChildViewById(view, id);
            if (firstTabIndicator == null) break missingId;
            id = R.id.second_tab;
            LinearLayout secondTab = ViewBindings.findChildViewById(view, id);
            if (secondTab == null) break missingId;
            id = R.id.second_tab_indicator;
            View secondTabIndicator = ViewBindings.findChildViewById(view, id);
            if (secondTabIndicator == null) break missingId;
            id = R.id.third_tab;
            LinearLayout thirdTab = ViewBindings.findChildViewById(view, id);
            if (thirdTab == null) break missingId;
            id = R.id.third_tab_indicator;
            View thirdTabIndicator = ViewBindings.findChildViewById(view, id);
            if (thirdTabIndicator == null) break missingId;
            id = R.id.sort_button;
            LinearLayout sortButton = ViewBindings.findChildViewById(view, id);
            if (sortButton == null) break missingId;
            // The sortIcon field is read from the sort_icon_image id.
            id = R.id.sort_icon_image;
            ImageView sortIcon = ViewBindings.findChildViewById(view, id);
            if (sortIcon == null) break missingId;
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            // The root is cast to LinearLayout, and the twelve found views go in the constructor's
            // order.
            return new ActivityGoodsShopBinding((LinearLayout) view, backButton, balanceText, firstTab, firstTabIndicator, secondTab, secondTabIndicator, thirdTab, thirdTabIndicator, sortButton, sortIcon, refreshLayout, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
