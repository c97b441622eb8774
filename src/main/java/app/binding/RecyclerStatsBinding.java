/*
 * Binds an already inflated statistics layout: a RecyclerView, an included bar and several texts
 * and buttons. bind performs its lookups inside a labelled block in the constructor's parameter
 * order. The first missing view breaks out to one throw naming that id. The included bar is bound
 * through ItemBarBinding as soon as it is found, so errors inside the bar surface before later
 * views are checked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

import store.blindbox.R;

public final class RecyclerStatsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final ItemBarBinding barLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final ShapeTextView tvSellGoods;
    /**
     * spareText is checked during lookup but not stored. The other seven arguments become fields.
     */
    public RecyclerStatsBinding(LinearLayout root, RecyclerView recyclerView, ItemBarBinding barLayout, TextView firstText, TextView secondText, TextView thirdText, ShapeTextView tvSellGoods, ShapeTextView spareText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.barLayout = barLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.tvSellGoods = tvSellGoods;
    }
    @Override
    public View getRoot() {
                return root;
    }
    /**
     * Looks up the list, the included bar, the three texts and the two buttons of an inflated
     * a_recycler_stats layout. It throws NullPointerException naming the first id not found.
     */
    public static RecyclerStatsBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // A break from any null check jumps past the return to the throw; otherwise the method
        // returns from inside the block.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            // The included bar is looked up as a plain View and bound through its own binding.
            id = R.id.bar_layout;
            View barView = ViewBindings.findChildViewById(view, id);
            if (barView == null) break missingId;
            // An exception thrown by the bar's bind escapes unchanged, before first_text or any
            // later view is checked.
            ItemBarBinding barLayout = ItemBarBinding.bind(barView);
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) break missingId;
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) break missingId;
            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(view, id);
            if (thirdText == null) break missingId;
            id = R.id.tv_sell_goods;
            ShapeTextView tvSellGoods = ViewBindings.findChildViewById(view, id);
            if (tvSellGoods == null) break missingId;
            // spare_text is looked up last and only decides success or failure, because the
            // constructor drops it.
            id = R.id.spare_text;
            ShapeTextView spareText = ViewBindings.findChildViewById(view, id);
            if (spareText == null) break missingId;
            // The root is cast to LinearLayout only after every lookup succeeds; a root of another
            // type then fails with ClassCastException.
            return new RecyclerStatsBinding((LinearLayout) view, recyclerView, barLayout, firstText, secondText, thirdText, tvSellGoods, spareText);
        }
        // The message names the id of the first missing view, because each lookup updates id
        // before it runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
