/*
 * Relays list events to GiftCardFragment's static methods: a pull-to-refresh calls
 * onShoppingRefresh, a load-more calls reloadShopping, and each value received as an Rx Consumer
 * is cast to List and handed to onShoppingLoaded.
 */
package store.blindbox.ui.mall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

public final class GiftCardRefreshCallbacks implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, Consumer {
    public final GiftCardFragment fragment;

    public GiftCardRefreshCallbacks(final GiftCardFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        GiftCardFragment.reloadShopping(this.fragment);
    }

    @Override
    public void accept(final Object p0) {
        // A value that is not a List throws ClassCastException here, before the fragment sees it.
        GiftCardFragment.onShoppingLoaded(this.fragment, (List)p0);
    }

    @Override
    public void onRefresh() {
        GiftCardFragment.onShoppingRefresh(this.fragment);
    }
}
