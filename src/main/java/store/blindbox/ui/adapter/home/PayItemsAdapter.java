/*
 * Lists recharge options as selectable tiles, each showing a gold amount and a cash price. The
 * selected item is held in one field. onItemClick updates it, redraws all rows and posts the
 * string "payItems" on the default EventBus, while convert colours each row by comparing it with
 * that field. onItemViewHolderCreated builds the PayItemBinding once per holder from the two text
 * views and the root layout.
 */
package store.blindbox.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;

import java.util.Objects;

import com.chad.library.adapter.base.BaseQuickAdapter;

import binding.PayItemBinding;

import com.hjq.shape.builder.ShapeDrawableBuilder;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.PayItem;
import store.blindbox.widget.BindingViewHolder;

public final class PayItemsAdapter extends BaseQuickAdapter<PayItem, BindingViewHolder<PayItemBinding>> {
    /**
     * Null until an item is chosen through onItemClick, selectItem or setSelectItem; convert
     * highlights the rows equal to it.
     */
    private PayItem selectItem;

    public PayItemsAdapter() {
        super(R.layout.pay_item, null);
    }

    public final PayItem getSelectItem() {
        return selectItem;
    }

    public final void onItemClick(int position) {
        setSelectItem(getData().get(position));
        // A full refresh is needed because the previously highlighted row must also be rebound to
        // lose its highlight colours.
        notifyDataSetChanged();
        // The event is posted after the selection has changed, so subscribers that receive
        // "payItems" can read the new choice through getSelectItem.
        EventBus.getDefault().post("payItems");
    }

    public final void selectItem(PayItem item) {
        // Unlike onItemClick, this only stores the item: rows keep their current colours until the
        // list is redrawn, and no event is posted.
        setSelectItem(item);
    }

    public final void setSelectItem(PayItem payItem) {
        this.selectItem = payItem;
    }

    @Override
    public void convert(BindingViewHolder<PayItemBinding> holder, PayItem item) {
        PayItemBinding payItemBinding = holder.getBinding();
        TextView textView = payItemBinding.goldText;
        UserObject user = UserObject.INSTANCE;
        textView.setText(user.conversionAmount((long) item.getGold()));
        payItemBinding.cashText.setText(user.conversionAmount((long) item.getCash()));
        // Objects.equals accepts a null selection; in that case no row matches and every row gets
        // the unselected look.
        if (Objects.equals(getSelectItem(), item)) {
            ShapeLinearLayout shapeLinearLayout = payItemBinding.shapeLayout;
            ShapeDrawableBuilder shapeDrawableBuilder = shapeLinearLayout.getShapeDrawableBuilder();
            shapeDrawableBuilder.setSolidColor(getContext().getResources().getColor(R.color.brand));
            shapeDrawableBuilder.intoBackground();
            payItemBinding.goldText.setTextColor(getContext().getResources().getColor(R.color.box_item_money));
            payItemBinding.cashText.setTextColor(getContext().getResources().getColor(R.color.white));
            return;
        }
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the look of its previous item.
        ShapeLinearLayout shapeLinearLayout2 = payItemBinding.shapeLayout;
        ShapeDrawableBuilder shapeDrawableBuilder2 = shapeLinearLayout2.getShapeDrawableBuilder();
        shapeDrawableBuilder2.setSolidColor(getContext().getResources().getColor(R.color.white));
        shapeDrawableBuilder2.intoBackground();
        payItemBinding.goldText.setTextColor(getContext().getResources().getColor(R.color.brand));
        payItemBinding.cashText.setTextColor(getContext().getResources().getColor(R.color.blue));
    }

    // Binds the item views by hand and fails on the first missing id.
    @Override
    public void onItemViewHolderCreated(BindingViewHolder<PayItemBinding> viewHolder, int viewType) {
        View itemView = viewHolder.itemView;
        int missingId = R.id.gold_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(itemView, R.id.gold_text);
        if (firstText != null) {
            missingId = R.id.cash_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(itemView, R.id.cash_text);
            if (secondText != null) {
                // The root is itself the ShapeLinearLayout and is passed both as the binding root
                // and as its shape layout.
                ShapeLinearLayout layout = (ShapeLinearLayout) itemView;
                viewHolder.setBinding(new PayItemBinding(layout, firstText, secondText, layout));
                return;
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
