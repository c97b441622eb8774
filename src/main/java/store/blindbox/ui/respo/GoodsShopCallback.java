/*
 * One object serves three GoodsShopActivity hooks: swipe-to-refresh, the adapter's load-more
 * callback, and the b result callback. Only b looks at mode; refresh and load-more call the same
 * handlers whatever the mode.
 */
package store.blindbox.ui.respo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public final class GoodsShopCallback implements SwipeRefreshLayout.OnRefreshListener, n4.f_2, ka.c_2 {
    public final int mode;
    public final GoodsShopActivity activity;

    public GoodsShopCallback(GoodsShopActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // load-more callback of the list adapter
    @Override
    public void a() {
        GoodsShopActivity.loadMoreGoods(this.activity);
    }

    @Override
    public void onRefresh() {
        GoodsShopActivity.reloadShoppingAfterAction(this.activity);
    }

    @Override
    public void b(Object it) {
        // Mode 2 routes the list to the boxes handler; every other mode treats it as the shopping
        // list.
        switch (this.mode) {
            case 2:
                GoodsShopActivity.handleBoxesLoaded(this.activity, (List) it);
                break;
            default:
                GoodsShopActivity.handleShoppingLoaded(this.activity, (List) it);
                break;
        }

    }
}
