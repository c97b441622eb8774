/*
 * Shows invite awards as small cells, each with the award picture and a "+count" label.
 * onItemViewHolderCreated finds the two child views once per new holder and stores a
 * FrameLabelBinding, which convert reads each time an item is bound.
 */
package store.blindbox.ui.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.binding.FrameLabelBinding;

import androidx.viewbinding.ViewBindings;

import store.blindbox.R;
import store.blindbox.net.response.InviteAwardShow;
import store.blindbox.widget.BindingViewHolder;

public final class InviteCodeAdapter extends BaseQuickAdapter<InviteAwardShow, BindingViewHolder<FrameLabelBinding>> {
    public InviteCodeAdapter() {
        super(R.layout.frame_label, null);
    }

    @Override
    public void convert(BindingViewHolder<FrameLabelBinding> holder, InviteAwardShow item) {
        FrameLabelBinding container = holder.getBinding();
        Glide.with(getContext()).load(item.getMainPicUrl()).placeholder(R.mipmap.default_image_squate).into(container.iconView);
        // The count gets a plus sign in front, so a count of 3 shows as "+3".
        container.titleText.setText("+" + item.getCount());
    }

    // Binds the item views by hand and fails on the first missing id.
    @Override
    public void onItemViewHolderCreated(BindingViewHolder<FrameLabelBinding> viewHolder, int viewType) {
        View itemView = viewHolder.itemView;
        // missingId is updated before each lookup, so the exception names the first view that was
        // not found: cell_text, or cell_image if only that is absent.
        int missingId = R.id.cell_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.cell_text);
        if (titleText != null) {
            missingId = R.id.cell_image;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.cell_image);
            if (iconView != null) {
                // The root itemView must be a FrameLayout for this cast to succeed.
                viewHolder.setBinding(new FrameLabelBinding((FrameLayout) itemView, titleText, iconView));
                return;
            }
        }
        // getResourceName gives the package-qualified name of the missing id for the exception
        // message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
