/*
 * Shows a list of languages and marks the selected one with a check icon. convert records the
 * index of whichever bound row is flagged selected. onItemClick uses that index to clear the old
 * flag, sets the new one, redraws every row and returns the chosen language's description. The
 * recorded index therefore only catches up once the redraw has bound the newly selected row.
 */
package store.blindbox.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.youth.banner.R;

import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import app.binding.LinearIconBinding;

import store.blindbox.data.LanguageInfo;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.widget.BindingViewHolder;

public final class LanguageListAdapter extends BaseQuickAdapter<LanguageInfo, BindingViewHolder<LinearIconBinding>> {
  /**
   * This index is updated only by convert or the setter and starts at 0 until a selected row is
   * bound.
   */
  private int currentSelectPosition;
  private final ArrayList<WarehouseRecord> selectedBoxes = new ArrayList<>();

  public LanguageListAdapter() {
    super(store.blindbox.R.layout.linear_icon, null);
  }

  public final int getCurrentSelectPosition() {
    return this.currentSelectPosition;
  }

  public final ArrayList<WarehouseRecord> getSelectedBoxes() {
    return this.selectedBoxes;
  }

  /**
   * For example, with item 2 selected, clicking 4 clears item 2 and flags item 4, and the rebind
   * then sets the index to 4. Clicking the already selected item clears its flag and then sets it
   * again, so it stays selected.
   */
  public final String onItemClick(int position) {
    ((LanguageInfo) getData().get(this.currentSelectPosition)).setSelect(false);
    ((LanguageInfo) getData().get(position)).setSelect(true);
    notifyDataSetChanged();
    return ((LanguageInfo) getData().get(position)).getDesc();
  }

  public final void setCurrentSelectPosition(int i) {
    this.currentSelectPosition = i;
  }

  @Override
  public void convert(BindingViewHolder<LinearIconBinding> holder, LanguageInfo info) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(info, "item");
    LinearIconBinding binding = holder.getBinding();
    binding.labelText.setText(info.getTitle());
    if (info.isSelect()) {
      // This write is what lets the next click find the previous selection.
      setCurrentSelectPosition(holder.getPosition());
      binding.iconView.setVisibility(View.VISIBLE);
      return;
    }
    binding.iconView.setVisibility(View.GONE);
  }

  @Override
  public void onItemViewHolderCreated(BindingViewHolder<LinearIconBinding> viewHolder, int i) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    View itemView = viewHolder.itemView;
    // Bind the row's views, reporting the first one that is missing.
    int missingId = store.blindbox.R.id.check_icon;
    ImageView iconView = (ImageView) ViewBindings.findChildViewById(itemView, store.blindbox.R.id.check_icon);
    if (iconView != null) {
      LinearLayout layout = (LinearLayout) itemView;
      // The title ID comes from the banner library's R class, while the check icon's ID comes from
      // the app's own R.
      TextView labelText = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
      if (labelText != null) {
        // The same LinearLayout serves as both the binding's root and its second layout argument.
        viewHolder.setBinding(new LinearIconBinding(layout, iconView, layout, labelText));
        return;
      }
      // The missing ID is set only after the title lookup fails, so the error names the title
      // rather than the icon.
      missingId = R.id.title;
    }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
