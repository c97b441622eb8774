/*
 * Lists payment methods, each with an icon, a label and a check box, one of which is the current
 * choice. The gold method is recognised by matching its id against the gold_pay string resource.
 * It shows the user's coin balance and is disabled when the ticket price set through
 * setTicketPrice exceeds that balance. The choice lives in selectItem: if nothing is chosen yet,
 * convert adopts the first bound row flagged as selected, and onGoodsClick replaces the choice,
 * redraws every row and posts "updateMethod" on the default EventBus.
 */
package store.blindbox.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.shape.view.ShapeCheckBox;

import java.util.Objects;

import com.chad.library.adapter.base.BaseQuickAdapter;

import binding.PaymentMethodBinding;

import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.PayMethod;
import store.blindbox.data.User;
import store.blindbox.widget.BindingViewHolder;

public final class PaymentMethodAdapter extends BaseQuickAdapter<PayMethod, BindingViewHolder<PaymentMethodBinding>> {
    private PayMethod selectItem;
    /**
     * The price is checked against the coin balance in convert; setTicketPrice only stores it, so
     * rows apply a new value at their next bind.
     */
    private int ticketPrice;

    public PaymentMethodAdapter() {
        super(R.layout.payment_method, null);
    }

    public final PayMethod getSelectItem() {
        return selectItem;
    }

    public final void onGoodsClick(int position) {
        setSelectItem(getData().get(position));
        notifyDataSetChanged();
        // The event is posted after the selection is stored, so subscribers to "updateMethod" can
        // read the new choice through getSelectItem.
        EventBus.getDefault().post("updateMethod");
    }

    public final void setSelectItem(PayMethod payMethod) {
        this.selectItem = payMethod;
    }

    public final void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    @Override
    public void convert(BindingViewHolder<PaymentMethodBinding> holder, PayMethod item) {
        PaymentMethodBinding paymentMethodBinding = holder.getBinding();
        Glide.with(getContext()).load(item.getIconUrl()).placeholder(R.mipmap.default_image_squate).into(paymentMethodBinding.iconView);
        if (Objects.equals(item.getPaywayId(), getContext().getResources().getString(R.string.gold_pay))) {
            // When no user is set the balance is null, and requireNonNull then throws
            // NullPointerException.
            Long balance = UserObject.INSTANCE.getUser() == null ? null : UserObject.INSTANCE.getUser().getFireCoinBalance();
            Objects.requireNonNull(balance);
            String amount = UserObject.INSTANCE.conversionAmount(balance);
            // The balance is appended in parentheses, so content "Gold" with an amount of "3.00"
            // shows as "Gold(3.00)".
            paymentMethodBinding.contentText.setText(item.getContent() + "(" + amount + ")");
        } else {
            paymentMethodBinding.contentText.setText(item.getContent());
        }
        long price = ticketPrice;
        User user = UserObject.INSTANCE.getUser();
        Objects.requireNonNull(user);
        // The comparison is strict: with a ticketPrice of 500 and a balance of 300 the gold row is
        // disabled and unchecked, while equal values leave it enabled.
        if (price > user.getFireCoinBalance()
                && Objects.equals(item.getPaywayId(), getContext().getResources().getString(R.string.gold_pay))) {
            paymentMethodBinding.checkBox.setEnabled(false);
            paymentMethodBinding.checkBox.setChecked(false);
            // Returning early skips the default-selection step, so an unaffordable gold row is
            // never adopted as the default here.
            return;
        }
        paymentMethodBinding.checkBox.setEnabled(true);
        // Only the first flagged row bound while nothing is selected becomes the choice; later
        // flagged rows are left unchosen.
        if (item.getSelected() && getSelectItem() == null) {
            if (getSelectItem() == null){
                setSelectItem(item);
            }
        }
        // Setting the checked state on every bind keeps recycled rows from showing a stale tick.
        paymentMethodBinding.checkBox.setChecked(Objects.equals(getSelectItem(), item));
    }

    // Binds the item views by hand and fails on the first missing id.
    @Override
    public void onItemViewHolderCreated(BindingViewHolder<PaymentMethodBinding> viewHolder, int viewType) {
        View itemView = viewHolder.itemView;
        int missingId = R.id.pay_check;
        ShapeCheckBox checkBox = (ShapeCheckBox) ViewBindings.findChildViewById(itemView, R.id.pay_check);
        if (checkBox != null) {
            // The root RelativeLayout is passed to the binding twice, as its root and as a second
            // layout field.
            RelativeLayout layout = (RelativeLayout) itemView;
            missingId = R.id.pay_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.pay_icon);
            if (iconView != null) {
                missingId = R.id.pay_content;
                TextView contentText = (TextView) ViewBindings.findChildViewById(itemView, R.id.pay_content);
                if (contentText != null) {
                    viewHolder.setBinding(new PaymentMethodBinding(layout, checkBox, layout, iconView, contentText));
                    return;
                }
            }
        }
        // missingId holds the last id looked up, so the message names the first child view that
        // was not found.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
