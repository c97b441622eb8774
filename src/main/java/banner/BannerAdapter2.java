package banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter behind a BannerViewPager. Subclasses give the page layout, build the holder from the
 * inflated page and bind one item. In loop mode with more than one item the pager sees
 * Integer.MAX_VALUE pages and each page position maps back to position % size.
 */
public abstract class BannerAdapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final List<T> dataList = new ArrayList<>();
    public boolean canLoop;
    public OnPageClickListener pageClickListener;

    public abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int realPosition = getRealPosition(position);
        // A page click reports the item's real index, not the pager position.
        holder.itemView.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(realPosition);
            }
        });
        onBind(holder, dataList.get(realPosition), realPosition, dataList.size());
    }

    @Override
    public int getItemCount() {
        return canLoop && dataList.size() > 1 ? Integer.MAX_VALUE : dataList.size();
    }

    public int getRealPosition(int position) {
        int size = dataList.size();
        return size == 0 ? 0 : position % size;
    }

    public List<T> getData() {
        return dataList;
    }

    /**
     * Replaces the items; the caller notifies the change.
     */
    public void setData(List<? extends T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
