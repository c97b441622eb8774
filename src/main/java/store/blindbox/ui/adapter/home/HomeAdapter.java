/*
 * Shows blind-box machines as list rows and builds each row's view binding by hand.
 * onItemViewHolderCreated runs once per new holder, looks up every child view and stores a
 * HomeItemBinding on the holder, and convert later reads that binding for each bound item. convert
 * loads the main and brand pictures with Glide, formats prices through the shared UserObject, and
 * shortens large display counts into a "k" form. The adapter also implements the library's
 * LoadMoreModule, which lets the list use that library's load-more support.
 */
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

public final class HomeAdapter extends BaseQuickAdapter<BlindboxMachine, BindingViewHolder<HomeItemBinding>> implements LoadMoreModule {

    public HomeAdapter() {
        // Passes null as the initial data, so the list starts empty until data is set; every row
        // inflates R.layout.home_item.
        super(R.layout.home_item, null);
    }

    @Override
    public void convert(BindingViewHolder<HomeItemBinding> holder, BlindboxMachine item) {
        // The binding was stored in onItemViewHolderCreated, and convert relies on it being
        // present for every holder.
        HomeItemBinding homeItemBinding = holder.getBinding();
        // The placeholder image shows while the main picture loads.
        Glide.with(getContext()).load(item.getMainPicUrl()).placeholder(R.mipmap.default_image_squate).into(homeItemBinding.mainPic);
        // When the item has no remark, Glide is given null instead of a brand image source for
        // that row.
        Glide.with(getContext()).load(item.getRemark() == null ? null : item.getRemark().getGoodsBrief()).into(homeItemBinding.brandImage);
        TextView textView = homeItemBinding.priceText;
        UserObject userObject = UserObject.INSTANCE;

        // conversionAmount on the shared UserObject turns the raw ticket price into the displayed
        // amount text.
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
            // Counts of 1000 or less show as the plain number, so 999 becomes "999".
            displayString = String.valueOf(displayCount);
        }
        TextView textView2 = homeItemBinding.countText;
        // The count label joins the number, a space and the localized product word, so 2500 shows
        // as "2.5k " followed by that word.
        textView2.setText(displayString + " " +  getContext().getResources().getString(R.string.product));
        // When remark is null, conversionAmount receives null for both ends of the range; the text
        // is "worth ", the low amount, a hyphen and the high amount.
        homeItemBinding.worthText.setText("worth " + userObject.conversionAmount(item.getRemark() == null ? null : item.getRemark().getLowestPrice()) + '-' + userObject.conversionAmount(item.getRemark() == null ? null : item.getRemark().getHighestPrice()));
    }

    // Binds the item views by hand and fails on the first missing id.
    @Override
    public void onItemViewHolderCreated(BindingViewHolder<HomeItemBinding> viewHolder, int viewType) {
        View itemView = viewHolder.itemView;
        // missingId is set to each id just before its lookup, so when a lookup returns null the
        // exception below names that view; if item_image is absent, the message reports
        // item_image.
        int missingId = R.id.checkout_layer;
        ShapeLinearLayout shapeLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(itemView, R.id.checkout_layer);
        if (shapeLayout != null) {
            missingId = R.id.checkout_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(itemView, R.id.checkout_text);
            if (firstText != null) {
                missingId = R.id.item_count;
                TextView secondText = (TextView) ViewBindings.findChildViewById(itemView, R.id.item_count);
                if (secondText != null) {
                    missingId = R.id.item_image;
                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.item_image);
                    if (firstImage != null) {
                        missingId = R.id.item_title;
                        TextView thirdText = (TextView) ViewBindings.findChildViewById(itemView, R.id.item_title);
                        if (thirdText != null) {
                            missingId = R.id.item_subtitle;
                            TextView fourthText = (TextView) ViewBindings.findChildViewById(itemView, R.id.item_subtitle);
                            if (fourthText != null) {
                                missingId = R.id.brief_frame;
                                FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.brief_frame);
                                if (imageFrame != null) {
                                    missingId = R.id.brief_image;
                                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.brief_image);
                                    if (secondImage != null) {
                                        missingId = R.id.hot_image;
                                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.hot_image);
                                        if (thirdImage != null) {
                                            missingId = R.id.worth_layout;
                                            ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout) ViewBindings.findChildViewById(itemView,
                                                    R.id.worth_layout);
                                            if (shapeRelativeLayout != null) {
                                                missingId = R.id.vg_box_play;
                                                ShapeTextView shapeText = (ShapeTextView) ViewBindings.findChildViewById(itemView, R.id.vg_box_play);
                                                if (shapeText != null) {
                                                    // The binding is built only after all eleven child
                                                    // views are found; the root itemView must be a
                                                    // FrameLayout or this cast throws
                                                    // ClassCastException.
                                                    viewHolder.setBinding(new HomeItemBinding((FrameLayout) itemView, shapeLayout, firstText,
                                                            secondText, firstImage, thirdText, fourthText, imageFrame, secondImage, thirdImage,
                                                            shapeRelativeLayout, shapeText));
                                                    // Returning here skips the exception at the end of
                                                    // the method.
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
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
