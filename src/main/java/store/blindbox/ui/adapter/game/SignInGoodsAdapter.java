/*
 * Shows reward items as an icon plus an "x" count label. onItemViewHolderCreated builds each
 * holder's LinearTextBinding once, and convert reuses it on every bind.
 */
package store.blindbox.ui.adapter.game;

import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.binding.LinearTextBinding;

import store.blindbox.R;
import store.blindbox.net.response.InviteAwardShow;
import store.blindbox.widget.BindingViewHolder;

/**
 * 奖励物品列表
 */
public final class SignInGoodsAdapter extends BaseQuickAdapter<InviteAwardShow, BindingViewHolder<LinearTextBinding>> {

    public SignInGoodsAdapter() {
        // Starts with no data; the list is supplied later through the base adapter.
        super(R.layout.linear_text, null);
    }

    @Override
    public void convert(BindingViewHolder<LinearTextBinding> holder, InviteAwardShow item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        LinearTextBinding binding = holder.getBinding();
        ((RequestBuilder) Glide.with(getContext()).load(item.getMainPicUrl())
                .placeholder(R.drawable.blank_award))
                .into(binding.iconImage);

        // A count of 3 reads "x3".
        binding.actionButton.setText(Intrinsics.stringPlus("x", item.getCount()));
    }

    @Override
    public void onItemViewHolderCreated(BindingViewHolder<LinearTextBinding> viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Both child views must exist in the inflated linear_text layout; a missing one throws a
        // NullPointerException naming its resource when the holder is created, not later in
        // convert.
        Object actionView = ViewBindings.findChildViewById(viewHolder.itemView, R.id.cell_text);
        int id = R.id.cell_text;
        if (actionView == null) throw new NullPointerException("Missing required view with ID: " + viewHolder.itemView.getResources().getResourceName(id));
        ShapeTextView actionButton = (ShapeTextView) actionView;
        Object iconView = ViewBindings.findChildViewById(viewHolder.itemView, R.id.cell_image);
        int id2 = R.id.cell_image;
        if (iconView == null) throw new NullPointerException("Missing required view with ID: " + viewHolder.itemView.getResources().getResourceName(id2));
        ImageView iconImage = (ImageView) iconView;
        LinearLayout root = (LinearLayout) viewHolder.itemView;
        // The LinearLayout root fills two constructor arguments, and the binding is stored on the
        // holder, where convert reads it through getBinding.
        viewHolder.setBinding(new LinearTextBinding(root, actionButton, iconImage, root));
    }
}
