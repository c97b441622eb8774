/*
 * Relays list events to VoucherFragment: a pull-to-refresh restarts from the first page through
 * reloadFromFirstPage, a load-more goes to reloadShopping, and each value received as an Rx
 * Consumer is cast to List and passed to onShoppingLoaded.
 */
package store.blindbox.ui.mall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

public final class VoucherRefreshCallbacks implements Consumer, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final VoucherFragment fragment;

    public VoucherRefreshCallbacks(final VoucherFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        VoucherFragment.reloadShopping(this.fragment);
    }

    @Override
    public void accept(final Object p0) {
        // A value that is not a List throws ClassCastException here, before the fragment sees it.
        VoucherFragment.onShoppingLoaded(this.fragment, (List)p0);
    }

    @Override
    public void onRefresh() {
        VoucherFragment.reloadFromFirstPage(this.fragment);
    }
}
