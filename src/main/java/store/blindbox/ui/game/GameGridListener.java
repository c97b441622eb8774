/*
 * Acts as both the grid span-size lookup and the item click listener of a BaseQuickAdapter. Each
 * call goes, together with the stored MoreGameActivity, to that activity's static getSpanSize or
 * onItemClick.
 */
package store.blindbox.ui.game;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class GameGridListener implements GridSpanSizeLookup, OnItemClickListener {

    public final MoreGameActivity activity;

    public GameGridListener(MoreGameActivity moreGameActivity, int kind) {
        this.activity = moreGameActivity;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        // The span for the item at position is decided entirely in MoreGameActivity.
        return MoreGameActivity.getSpanSize(this.activity, gridLayoutManager, viewType, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MoreGameActivity.onItemClick(this.activity, adapter, view, position);
    }
}
