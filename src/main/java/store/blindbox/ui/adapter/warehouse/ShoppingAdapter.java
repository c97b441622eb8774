/*
 * Shows warehouse records as cards with a picture, a title and a price, and implements
 * LoadMoreModule so BaseQuickAdapter can attach its load-more feature. onItemViewHolderCreated
 * looks up the card's views once per holder and stores a RelativeCardBinding. convert then fills
 * that binding from each record.
 */
package store.blindbox.ui.adapter.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.shape.layout.ShapeRelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.binding.RelativeCardBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.widget.BindingViewHolder;

public final class ShoppingAdapter extends BaseQuickAdapter<WarehouseRecord, BindingViewHolder<RelativeCardBinding>>
        implements LoadMoreModule {

    public ShoppingAdapter() {
        super(R.layout.relative_card, null);
    }

    @Override
    public void convert(BindingViewHolder<RelativeCardBinding> bindingViewHolder, WarehouseRecord warehouseRecord) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(warehouseRecord, "item");
        RelativeCardBinding binding = bindingViewHolder.getBinding();
        // A record without goods passes null to Glide; pic_empty is given as the placeholder.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(getContext())
                .load(warehouseRecord.getGoods() == null ? null : warehouseRecord.getGoods().getMainPicUrl())
                .placeholder(R.drawable.pic_empty);
        ImageView imageView = binding.iconImage;
        requestBuilder.into(imageView);
        // When the goods are missing, setText receives null and the title shows empty.
        binding.titleText.setText(warehouseRecord.getGoods() == null ? null : warehouseRecord.getGoods().getTitle());
        // The formatted price goes into the subtitle view; the card has no separate price field.
        TextView textView = binding.subtitleText;
        UserObject userObject = UserObject.INSTANCE;
        Integer price = null;
        GoodsObj goods = warehouseRecord.getGoods();
        if (goods != null) {
            price = goods.getPrice();
        }
        // The price has no null branch, so a record without goods or without a price fails here,
        // after the title is set and before the subtitle is.
        Intrinsics.checkNotNull(price);
        textView.setText(userObject.conversionAmount(price.intValue()));
    }

    @Override
    public void onItemViewHolderCreated(BindingViewHolder<RelativeCardBinding> bindingViewHolder, int viewType) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "viewHolder");
        View view = bindingViewHolder.itemView;
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.item_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_image);
        if (imageView != null) {
            missingId = R.id.item_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_title);
            if (textView != null) {
                missingId = R.id.item_subtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.item_subtitle);
                if (textView2 != null) {
                    // The root is cast only after all three children are found, and it is passed
                    // as both the first and the last argument of the binding.
                    ShapeRelativeLayout relativeLayout = (ShapeRelativeLayout) view;
                    bindingViewHolder.setBinding(new RelativeCardBinding(relativeLayout, imageView, textView, textView2, relativeLayout));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. For example, if item_image is found but
        // item_title is absent, missingId holds item_title and the message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
