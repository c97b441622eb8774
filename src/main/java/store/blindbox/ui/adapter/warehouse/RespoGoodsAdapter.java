/*
 * Shows warehouse records as a list of goods cards with picture, title and converted price, using
 * a view binding built by hand. onItemViewHolderCreated looks up the card's child views and stores
 * the binding on the holder, and convert then fills it for each record.
 */
package store.blindbox.ui.adapter.warehouse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.GoodsItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.widget.BindingViewHolder;

public final class RespoGoodsAdapter extends BaseQuickAdapter<WarehouseRecord, BindingViewHolder<GoodsItemBinding>> {
   public RespoGoodsAdapter() {
      super(R.layout.goods_item, null);
   }

   @Override
   public void convert(BindingViewHolder<GoodsItemBinding> holder, WarehouseRecord item) {
      // Each holder is marked not recyclable.
      holder.setIsRecyclable(false);
      GoodsItemBinding binding = holder.getBinding();
      RequestManager requestManager = Glide.with(getContext());
      GoodsObj goods = item.getGoods();
      Integer price = null;
      ((RequestBuilder) requestManager.load(goods == null ? null : goods.getMainPicUrl()).placeholder(R.drawable.blank_award)).into(binding.pic);
      TextView title = binding.title;
      GoodsObj goods1 = item.getGoods();
      title.setText(goods1 == null ? null : goods1.getTitle());
      TextView priceView = binding.price;
      UserObject userObject = UserObject.INSTANCE;
      GoodsObj goods2 = item.getGoods();
      if (goods2 != null) {
         price = goods2.getPrice();
      }
      // A record without goods or without a price throws NullPointerException here.
      Objects.requireNonNull(price);
      priceView.setText(userObject.conversionAmount(price.intValue()));
   }

   @Override
   public void onItemViewHolderCreated(BindingViewHolder<GoodsItemBinding> viewHolder, int viewType) {
      View itemView = viewHolder.itemView;
      FrameLayout layout = (FrameLayout) itemView;
      // missingId always names the next lookup, so a failure reports the first view that is
      // absent: picture, then price, then title.
      int missingId = R.id.goods_pic;
      ImageView pic = (ImageView) ViewBindings.findChildViewById(itemView, R.id.goods_pic);
      if (pic != null) {
         missingId = R.id.goods_price;
         TextView price = (TextView) ViewBindings.findChildViewById(itemView, R.id.goods_price);
         if (price != null) {
            missingId = R.id.goods_title;
            TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.goods_title);
            if (title != null) {
               viewHolder.setBinding(new GoodsItemBinding(layout, layout, pic, price, title));
               return;
            }
         }
      }
      // The exception text carries the resource name of the missing view's id.
      String resourceName = itemView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
