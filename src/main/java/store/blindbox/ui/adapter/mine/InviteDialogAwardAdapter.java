/*
 * Shows each reward item as a row with its picture and an "x" plus its count. The adapter binds a
 * row's two views once, when its holder is created, and then fills them for each item in convert.
 */
package store.blindbox.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.binding.LabelRowBinding;

import store.blindbox.R;
import store.blindbox.net.response.NewProps;
import store.blindbox.widget.BindingViewHolder;

public final class InviteDialogAwardAdapter extends BaseQuickAdapter<NewProps, BindingViewHolder<LabelRowBinding>> {
  public InviteDialogAwardAdapter() {
    // Each row inflates the label_row layout, and no initial list is given to the constructor.
    super(R.layout.label_row, null);
  }

  @Override
  public void onItemViewHolderCreated(BindingViewHolder<LabelRowBinding> viewHolder, int i) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    View itemView = viewHolder.itemView;
    // Bind the row's views, reporting the first one that is missing.
    int missingId = R.id.cell_text;
    TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.cell_text);
    if (textView != null) {
      // The missing ID is moved on before the image lookup, so the error names whichever view was
      // actually absent.
      missingId = R.id.cell_image;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.cell_image);
      if (iconView != null) {
        viewHolder.setBinding(new LabelRowBinding((LinearLayout) itemView, textView, iconView));
        return;
      }
    }
    // Resolving the ID to its resource name makes the exception say which view the layout lacks
    // instead of giving a bare number.
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void convert(BindingViewHolder<LabelRowBinding> holder, NewProps item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    LabelRowBinding binding = holder.getBinding();
    // The blank award drawable stays visible until Glide has loaded the item's main picture.
    Glide.with(getContext()).load(item.getProps().getMainPicUrl()).placeholder(R.drawable.blank_award).into(binding.iconView);
    // A count of 3 shows as "x3".
    binding.textView.setText(Intrinsics.stringPlus("x", item.getCount()));
    binding.textView.setTextColor(getContext().getResources().getColor(R.color.color_list_item_title));
  }
}
