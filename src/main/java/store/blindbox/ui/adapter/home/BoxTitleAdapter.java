/*
 * Banner-style adapter that shows each blind-box machine's title in a ShapeTextView, one page per
 * machine.
 */
package store.blindbox.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.hjq.shape.view.ShapeTextView;

import store.blindbox.R;
import store.blindbox.data.BlindboxMachine;

import banner.BannerAdapter2;

public final class BoxTitleAdapter extends BannerAdapter2<BlindboxMachine, BoxTitleAdapter.ViewHolder> {

    private final Context context;
    /**
     * Context must be non-null; the adapter only stores it and returns it from getContext.
     */
    public BoxTitleAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
    public final Context getContext() {
        return this.context;
    }

    /**
     * Receives an itemView that already exists and only sets its size before wrapping it in a
     * holder.
     */
    @Override
    public ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // A value of -1 for width and height is MATCH_PARENT, so the title page fills its banner
        // slot.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBind(ViewHolder holder, BlindboxMachine data, int position, int size) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");

        // Only the title is bound; position and size go unused.
        holder.getTvBoxTitle().setText(data.getTitle());

    }

    /**
     * 获取布局的ID
     */
    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same item_box_title layout.
        return R.layout.item_box_title;
    }

    /**
     * Looks up tvBoxTitle once at creation; checkNotNullExpressionValue throws if the layout lacks
     * that view.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ShapeTextView tvBoxTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View findViewById = itemView.findViewById(R.id.tvBoxTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvBoxTitle)");
            tvBoxTitle = (ShapeTextView) findViewById;

        }

        public final ShapeTextView getTvBoxTitle() {
            return tvBoxTitle;
        }

    /**
     * Replaces the cached title view, so later binds write to the new view.
     */
    public final void setTvBoxTitle(ShapeTextView shapeTextView) {
        Intrinsics.checkNotNullParameter(shapeTextView, "<set-?>");
        tvBoxTitle = shapeTextView;
    }

    }
}
