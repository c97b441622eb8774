/*
 * Shows warehouse records as rows with a picture, title and price, and lets the user pick rows.
 * onItemViewHolderCreated builds each row's binding once, convert fills it from a record, and
 * onGoodsClick toggles a record in selectedBoxes. convert reads the selection list and the
 * showSelectBtn flag to draw the select icon, so a row shows the current choice only after it is
 * rebound.
 */
package store.blindbox.ui.adapter.warehouse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import app.binding.SellGoodsItemBinding;

import org.greenrobot.eventbus.EventBus;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.widget.BindingViewHolder;

public final class SellGoodsAdapter extends BaseQuickAdapter<WarehouseRecord, BindingViewHolder<SellGoodsItemBinding>> {

    /**
     * The setter only stores this flag; rows already drawn keep their old icon state until
     * something rebinds them.
     */
    private boolean showSelectBtn;

    /**
     * Holds the picked records in click order; contains and remove rely on WarehouseRecord's
     * equals.
     */
    private final ArrayList<WarehouseRecord> selectedBoxes = new ArrayList();

    public SellGoodsAdapter() {
        super(R.layout.sell_goods_item, null);
    }

    public final ArrayList<WarehouseRecord> getSelectedBoxes() {
        return selectedBoxes;
    }

    public final boolean getShowSelectBtn() {
        return showSelectBtn;
    }

    /**
     * Toggles the record at position: a record already picked is removed and any other is
     * appended. Only that row is then redrawn, so convert swaps its icon, and the string "update"
     * is posted on the default EventBus for any subscriber.
     */
    public final void onGoodsClick(int position) {
        WarehouseRecord item = getData().get(position);
        if (selectedBoxes.contains(item)) {
            selectedBoxes.remove(item);
        } else {
            selectedBoxes.add(getItem(position));
        }
        notifyItemChanged(position);
        EventBus.getDefault().post("update");
    }

    public final void setShowSelectBtn(boolean showSelectBtn) {
        this.showSelectBtn = showSelectBtn;
    }

    @Override
    public void convert(BindingViewHolder<SellGoodsItemBinding> bindingViewHolder, WarehouseRecord warehouseRecord) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(warehouseRecord, "item");
        SellGoodsItemBinding binding = bindingViewHolder.getBinding();
        // A record without goods passes null to Glide instead of failing here; pic_empty is given
        // as the placeholder.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(getContext()).load(warehouseRecord.getGoods() == null ? null : warehouseRecord.getGoods().getMainPicUrl()).placeholder(R.drawable.pic_empty);
        ImageView imageView = binding.iconImage;
        requestBuilder.into(imageView);
        binding.titleText.setText(warehouseRecord.getGoods() == null ? null : warehouseRecord.getGoods().getTitle());
        TextView textView = binding.priceText;
        UserObject userObject = UserObject.INSTANCE;
        Integer price = null;
        GoodsObj goods = warehouseRecord.getGoods();
        if (goods != null) {
            price = goods.getPrice();
        }
        // Unlike the picture and the title, the price has no null branch, so a record without
        // goods or without a price fails here instead of being shown.
        Intrinsics.checkNotNull(price);
        // UserObject.conversionAmount turns the raw integer price into display text.
        textView.setText(userObject.conversionAmount(price.intValue()));
        // The values 8 and 0 are View.GONE and View.VISIBLE, so while select mode is off the icon
        // takes no space.
        if (!getShowSelectBtn()) {
            binding.selectIcon.setVisibility(8);
        } else {
            boolean contains = getSelectedBoxes().contains(warehouseRecord);
            binding.selectIcon.setVisibility(0);
            if (contains) {
                binding.selectIcon.setImageDrawable(getContext().getDrawable(R.drawable.icon_select));
            } else {
                binding.selectIcon.setImageDrawable(getContext().getDrawable(R.drawable.icon_unselect));
            }
        }
    }

    @Override
    public void onItemViewHolderCreated(BindingViewHolder<SellGoodsItemBinding> bindingViewHolder, int viewType) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "viewHolder");
        View view = bindingViewHolder.itemView;
        // The row root is cast to FrameLayout and later passed twice to the binding constructor.
        FrameLayout frameLayout = (FrameLayout) view;
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.icon_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
        if (imageView != null) {
            missingId = R.id.price_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.price_text);
            if (textView != null) {
                missingId = R.id.title_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                if (textView2 != null) {
                    missingId = R.id.select_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.select_icon);
                    if (imageView2 != null) {
                        bindingViewHolder.setBinding(new SellGoodsItemBinding(frameLayout, frameLayout, imageView, textView, textView2, imageView2));
                        return;
                    }
                }
            }
        }
        // missingId is moved forward before each lookup, so it names the first absent view. For
        // example, if icon_image is found but price_text is absent, the message ends with the
        // price_text resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
