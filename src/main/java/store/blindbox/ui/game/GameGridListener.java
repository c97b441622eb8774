package store.blindbox.ui.game;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import adapterlistener.GridSpanLookup;
import adapterlistener.ItemClickCallback;

import quickadapter.BaseItemAdapter;

/**
 * Routes the grid's span lookup and item clicks to static methods on MoreGameActivity.
 */
public final class GameGridListener implements GridSpanLookup, ItemClickCallback {

    public final MoreGameActivity activity;

    /**
     * kind is ignored. Both callbacks always go to the same activity handlers.
     */
    public GameGridListener(MoreGameActivity moreGameActivity, int kind) {
        this.activity = moreGameActivity;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        return MoreGameActivity.getSpanSize$lambda$6(this.activity, gridLayoutManager, viewType, position);
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        MoreGameActivity.onItemClick$lambda$7(this.activity, adapter, view, position);
    }
}
