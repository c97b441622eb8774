package store.blindbox.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b0.Checks;

import com.bumptech.glide.Glide;

import g0.ViewFinder;

import i4.BaseQuickAdapter;

import app.binding.LabelRowBinding;

import store.blindbox.net.response.NewProps;
import store.blindbox.widget.BindingViewHolder;

/**
 * Each row shows one awarded prop: its picture and an "x" count.
 */
public final class InviteDialogAwardAdapter extends BaseQuickAdapter<NewProps, BindingViewHolder<LabelRowBinding>> {
  public InviteDialogAwardAdapter() {
    super(2131558530, null, 2, null);
  }

  /**
   * Runs once per view holder so convert can rely on getBinding; the row's root view must be a
   * LinearLayout.
   */
  @Override
  public void onItemViewHolderCreated(BindingViewHolder<LabelRowBinding> viewHolder, int i) {
    Checks.checkNotNullParameter(viewHolder, "viewHolder");
    View itemView = viewHolder.itemView;
    // Bind the row's views, reporting the first one that is missing.
    int missingId = 2131361909;
    TextView textView = (TextView) ViewFinder.findChildViewById(itemView, 2131361909);
    if (textView != null) {
      missingId = 2131361912;
      ImageView iconView = (ImageView) ViewFinder.findChildViewById(itemView, 2131361912);
      if (iconView != null) {
        viewHolder.setBinding(new LabelRowBinding((LinearLayout) itemView, textView, iconView));
        return;
      }
    }
    // missingId always holds the ID of the lookup that failed, so the error names that view's
    // resource.
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void convert(BindingViewHolder<LabelRowBinding> holder, NewProps item) {
    Checks.checkNotNullParameter(holder, "holder");
    Checks.checkNotNullParameter(item, "item");
    LabelRowBinding binding = holder.getBinding();
    Glide.with(getContext()).load(item.getProps().getMainPicUrl()).placeholder(2131230823).into(binding.iconView);
    // The count gets an x prefix, e.g. a count of 3 reads x3.
    binding.textView.setText(Checks.stringPlus("x", item.getCount()));
    binding.textView.setTextColor(getContext().getResources().getColor(2131099728));
  }
}
