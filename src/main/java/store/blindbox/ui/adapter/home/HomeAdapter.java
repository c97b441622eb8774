package store.blindbox.ui.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import binding.HomeItemBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;

import store.blindbox.util.StringUtils;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.BlindboxMachine;
import store.blindbox.widget.BindingViewHolder;

import androidx.viewbinding.ViewBindings;

/**
 * Adapter for BlindboxMachine rows. onItemViewHolderCreated builds the HomeItemBinding by hand,
 * and convert reads it on every bind.
 */
public final class HomeAdapter extends BaseQuickAdapter<BlindboxMachine, BindingViewHolder<HomeItemBinding>> implements LoadMoreModule {

    public HomeAdapter() {
        super(R.layout.home_item, null);
    }

    @Override
    public void convert(BindingViewHolder<HomeItemBinding> holder, BlindboxMachine item) {
        HomeItemBinding homeItemBinding = holder.getBinding();
        Glide.with(getContext()).load(item.getMainPicUrl()).placeholder(R.mipmap.default_image_squate).into(homeItemBinding.mainPic);
        // A null remark gives Glide a null model instead of throwing.
        Glide.with(getContext()).load(item.getRemark() == null ? null : item.getRemark().getGoodsBrief()).into(homeItemBinding.brandImage);
        TextView textView = homeItemBinding.priceText;
        UserObject userObject = UserObject.INSTANCE;

        textView.setText(userObject.conversionAmount(item.getTicketPrice()));
        homeItemBinding.titleText.setText(item.getTitle());


        int displayCount = item.getDisplayCount();
        String displayString;
        // The comparison is strict, so exactly 1000 shows as "1000". For 2500, 2.5f goes to
        // formatDoublePointTwo and the result gets a "k" suffix.
        if(item.getDisplayCount() > 1000){
            displayString = StringUtils.formatDoublePointTwo(item.getDisplayCount() / 1000f);
            // If formatDoublePointTwo returns null, the label falls back to "0k".
            displayString = (displayString == null ? "0":displayString) + "k";
        }else{
            displayString = String.valueOf(displayCount);
        }
        TextView textView2 = homeItemBinding.countText;
        // The label is the count, one space, then the product string resource.
        textView2.setText(displayString + " " +  getContext().getResources().getString(R.string.product));
        // Both bounds are read from the remark separately. A null remark passes null to
        // conversionAmount for each bound.
        homeItemBinding.worthText.setText("worth " + userObject.conversionAmount(item.getRemark() == null ? null : item.getRemark().getLowestPrice()) + '-' + userObject.conversionAmount(item.getRemark() == null ? null : item.getRemark().getHighestPrice()));
    }

    // Binds the item views by hand and fails on the first missing id.
    @Override
    public void onItemViewHolderCreated(BindingViewHolder<HomeItemBinding> viewHolder, int viewType) {
        View itemView = viewHolder.itemView;
        // missingId is set before each lookup, so the exception names the first view that could
        // not be found.
        int missingId = 2131362023;
        ShapeLinearLayout shapeLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(itemView, 2131362023);
        if (shapeLayout != null) {
            missingId = 2131362024;
            TextView firstText = (TextView) ViewBindings.findChildViewById(itemView, 2131362024);
            if (firstText != null) {
                missingId = 2131362168;
                TextView secondText = (TextView) ViewBindings.findChildViewById(itemView, 2131362168);
                if (secondText != null) {
                    missingId = 2131362169;
                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(itemView, 2131362169);
                    if (firstImage != null) {
                        missingId = 2131362170;
                        TextView thirdText = (TextView) ViewBindings.findChildViewById(itemView, 2131362170);
                        if (thirdText != null) {
                            missingId = 2131362171;
                            TextView fourthText = (TextView) ViewBindings.findChildViewById(itemView, 2131362171);
                            if (fourthText != null) {
                                missingId = 2131362189;
                                FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(itemView, 2131362189);
                                if (imageFrame != null) {
                                    missingId = 2131362190;
                                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(itemView, 2131362190);
                                    if (secondImage != null) {
                                        missingId = 2131362266;
                                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(itemView, 2131362266);
                                        if (thirdImage != null) {
                                            missingId = 2131362651;
                                            ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout) ViewBindings.findChildViewById(itemView,
                                                    2131362651);
                                            if (shapeRelativeLayout != null) {
                                                missingId = 2131362783;
                                                ShapeTextView shapeText = (ShapeTextView) ViewBindings.findChildViewById(itemView, 2131362783);
                                                if (shapeText != null) {
                                                    // Arguments must follow the HomeItemBinding
                                                    // constructor order. The item root is cast to
                                                    // FrameLayout, so the home_item root must be a
                                                    // FrameLayout.
                                                    viewHolder.setBinding(new HomeItemBinding((FrameLayout) itemView, shapeLayout, firstText,
                                                            secondText, firstImage, thirdText, fourthText, imageFrame, secondImage, thirdImage,
                                                            shapeRelativeLayout, shapeText));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If missingId is not a known resource, getResourceName throws before the intended message
        // is built.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
