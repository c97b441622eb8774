/*
 * One object serves GameCenterNav as a grid span-size lookup, as an Rx Consumer of SyncSelfAppInfo
 * and as a list item-click listener. Span lookups and consumed data are forwarded whatever the
 * action code is. Only item clicks are routed by the action.
 */
package store.blindbox.ui.nav;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.reactivex.functions.Consumer;
import store.blindbox.data.SyncSelfAppInfo;

public final class GameCenterNavCallback implements GridSpanSizeLookup, OnItemClickListener, Consumer<Object> {
    public final int action;
    public final GameCenterNav activity;

    @Override
    public int getSpanSize(GridLayoutManager manager, int viewType, int position) {
        return GameCenterNav.onGridSpanSize(this.activity, manager, viewType, position);
    }


    @Override
    public void accept(Object data) {
        GameCenterNav.onSyncInfoLoaded(this.activity, (SyncSelfAppInfo)data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Action 1 goes to the game item handler and 2 to the float item handler. Action 0 and any
        // other value, for example 5, go to the float-view handler.
        switch (this.action) {
            case 1 -> GameCenterNav.onGameItemChildClick(this.activity, adapter, view, position);
            case 2 -> GameCenterNav.onFloatItemClick(this.activity, adapter, view, position);
            default -> GameCenterNav.onFloatViewItemClick(this.activity, adapter, view, position);
        }
    }

    public GameCenterNavCallback(GameCenterNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
