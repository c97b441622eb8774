/*
 * Serves FireCoinActivity as both its load-more listener and its data callback. A load-more
 * request asks the activity for the next records, and a delivered result is cast to CoinRecord and
 * handed to the activity.
 */
package store.blindbox.ui.mine;

import callback.DataCallback;
import listener.LoadMoreListener;
import store.blindbox.net.response.CoinRecord;

public final class FireCoinCallback implements DataCallback, LoadMoreListener {
    public final FireCoinActivity activity;

    @Override
    public void onLoadMore() {
        FireCoinActivity.onLoadMoreRequested((FireCoinActivity)this.activity);
    }

    @Override
    public void onData(Object data) {
        // The payload must be a CoinRecord, or the cast throws ClassCastException.
        FireCoinActivity.onCoinRecordLoaded((FireCoinActivity)this.activity, (CoinRecord)data);
    }

    public FireCoinCallback(FireCoinActivity activity, int action) {
        this.activity = activity;
    }
}
