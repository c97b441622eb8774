/*
 * Shows each award's goods image, with a placeholder, and its price converted through UserObject.
 * Each holder's FirstUnboxingGiftItemBinding is built once in onItemViewHolderCreated and reused
 * by convert on every bind.
 */
package store.blindbox.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.shape.layout.ShapeLinearLayout;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.binding.FirstUnboxingGiftItemBinding;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.net.response.AwardList;
import store.blindbox.widget.BindingViewHolder;

/**
 * 用户首次开盲盒完成后获得的礼包列表Item
 */
public final class FirstUnboxingGiftAdapter extends BaseQuickAdapter<AwardList, BindingViewHolder<FirstUnboxingGiftItemBinding>> {
    public FirstUnboxingGiftAdapter() {
        // Starts with no data; items arrive later through the base adapter.
        super(R.layout.first_unboxing_gift_item, null);
    }

    @Override
    public void convert(BindingViewHolder<FirstUnboxingGiftItemBinding> holder, AwardList item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        FirstUnboxingGiftItemBinding binding = holder.getBinding();

        ((RequestBuilder) Glide.with(getContext())
                .load(item.getGoodsObj().getMainPicUrl())
                .placeholder(R.drawable.blank_award))
                .into(binding.goodsImage);
        // The price text is UserObject.conversionAmount of the goods' raw price.
        binding.priceText.setText(UserObject.INSTANCE.conversionAmount(item.getGoodsObj().getPrice()));
    }

    @Override
    public void onItemViewHolderCreated(BindingViewHolder<FirstUnboxingGiftItemBinding> viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // cell_image and cell_price must both be present in first_unboxing_gift_item; a missing
        // one fails at holder creation with a NullPointerException naming its resource ID.
        Object imageView = ViewBindings.findChildViewById(viewHolder.itemView, R.id.cell_image);
        int id = R.id.cell_image;
        if (imageView == null) throw new NullPointerException("Missing required view with ID: " + viewHolder.itemView.getResources().getResourceName(id));
        ImageView goodsImage = (ImageView) imageView;
        Object textView = ViewBindings.findChildViewById(viewHolder.itemView, R.id.cell_price);
        int id2 = R.id.cell_price;
        if (textView == null) throw new NullPointerException("Missing required view with ID: " + viewHolder.itemView.getResources().getResourceName(id2));
        TextView priceText = (TextView) textView;
        ShapeLinearLayout root = (ShapeLinearLayout) viewHolder.itemView;
        // The ShapeLinearLayout root fills two binding arguments; convert later reads this binding
        // through getBinding.
        viewHolder.setBinding(new FirstUnboxingGiftItemBinding(root, goodsImage, priceText, root));
    }
}
