/*
 * Connects ShopRecordsActivity's list to its data source. A load-more request triggers reloadList,
 * and each delivered result is cast to a List and passed to onListLoaded.
 */
package store.blindbox.ui.mine;

import java.util.List;

import callback.DataCallback;
import listener.LoadMoreListener;

public final class ShopRecordsCallback implements LoadMoreListener, DataCallback {
    public final ShopRecordsActivity activity;

    @Override
    public void onLoadMore() {
        ShopRecordsActivity.reloadList(this.activity);
    }

    @Override
    public void onData(Object data) {
        ShopRecordsActivity.onListLoaded(this.activity, (List)data);
    }

    public ShopRecordsCallback(ShopRecordsActivity activity, int action) {
        this.activity = activity;
    }
}
