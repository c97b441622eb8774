/*
 * Relays list events to GoodsItemFragment's static methods: a pull-to-refresh calls onRefresh, a
 * load-more calls onLoadMore, and each value received as an Rx Consumer is cast to List and handed
 * to onShoppingLoaded.
 */
package store.blindbox.ui.mall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

public final class GoodsItemRefreshCallbacks implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, Consumer {
    public final GoodsItemFragment fragment;

    public GoodsItemRefreshCallbacks(final GoodsItemFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        GoodsItemFragment.onLoadMore(this.fragment);
    }

    @Override
    public void accept(final Object p0) {
        // A value that is not a List throws ClassCastException here, before the fragment sees it.
        GoodsItemFragment.onShoppingLoaded(this.fragment, (List)p0);
    }

    @Override
    public void onRefresh() {
        GoodsItemFragment.onRefresh(this.fragment);
    }
}
