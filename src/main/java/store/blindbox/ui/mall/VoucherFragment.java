/*
 * Shows a two-column staggered grid of goods fetched page by page from AccountApi.getShoppingList,
 * and lets the user exchange an item through a goods dialog. VoucherRefreshCallbacks instances
 * route pull-to-refresh, load-more and successful list responses back into the static entry points
 * at the bottom, which all lead to loadShopping and showShoppingList. pageMark is the shared
 * paging cursor: while it is empty the next response replaces the list, otherwise it is appended.
 * buyGoods posts the purchase, then stores the new coin balance or, on API error code 3, may open
 * a recharge web page.
 */
package store.blindbox.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import api.AccountApi;

import app.binding.RefreshListBinding;

import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.base.BaseFragment;
import com.daldeno.devbox.core.ext.ActivityExtKt;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.RxExtKt;
import com.daldeno.devbox.core.ext.fragment.FragmentViewBindingDelegate;
import com.daldeno.devbox.core.ext.fragment.FragmentViewBindingDelegateKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.core.os.BundleKt;

import app.ui.util.UiHelperKt;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.reactivex.rxkotlin.DisposableKt;

import app.api.ApiException;
import app.api.ApiFactory;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.event.ExChangeUpdateCoinEvent;
import store.blindbox.net.request.BuyGoods;
import store.blindbox.net.response.OrderPaid;
import store.blindbox.ui.BaseWebViewActivity;
import store.blindbox.ui.ObservableWrapper;
import store.blindbox.ui.adapter.warehouse.ShoppingAdapter;

/**
 * 优惠券
 */
public final class VoucherFragment extends BaseFragment {
    /**
     * Holds only first-page records, since later pages go straight to the adapter;
     * setUserVisibleHint therefore sees it empty whenever the first page came back empty.
     */
    private final ArrayList<WarehouseRecord> shoppingList = new ArrayList<>();
    private ShoppingAdapter adapter;
    /**
     * Paging cursor sent with each list request; empty asks for the first page, and after a page
     * of more than 10 items it holds that page's last objectId.
     */
    private String pageMark = "";
    /**
     * Sent unchanged as the status argument of every list request.
     */
    private int status = 7;
    /**
     * Sort direction sent to the API; 1 shows the down arrow, and each footer click flips it
     * between 1 and 0.
     */
    private int sortTypeDown = 1;
    /**
     * Binds the view lazily through RefreshListBinder; read it only via getBind.
     */
    private final FragmentViewBindingDelegate bindDelegate = FragmentViewBindingDelegateKt.viewBinding(this, RefreshListBinder.INSTANCE);

    /**
     * Property metadata the binding delegate needs when getBind resolves the value.
     */
    public static final KProperty[] propertyRefs = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VoucherFragment.class), "bind", "getBind()Lapp/binding/RefreshListBinding;")};

    public VoucherFragment() {
        super(R.layout.mall_list);
    }

    @Override
    public void onSetupFragment(View view, Bundle savedInstanceState) {
        RefreshListBinding binding = this.getBind();
        binding.innerRefresh.setOnRefreshListener(new VoucherRefreshCallbacks(this, 1));

        RecyclerView recyclerView = binding.listView;
        // Two spans laid out vertically (orientation 1).
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);

        ShoppingAdapter adapter = new ShoppingAdapter();
        this.adapter = adapter;
        RecyclerView listView = this.getBind().listView;
        adapter.onAttachedToRecyclerView(listView);
        adapter.setEmptyView(R.layout.list_empty_small);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more stays enabled while automatic triggering is off; the listener set below leads
        // to onShoppingLoadMore, which keeps pageMark.
        adapter.getLoadMoreModule().setAutoLoadMore(false);

        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new VoucherRefreshCallbacks(this, 2));
        loadMoreModule.setEnableLoadMore(true);
        // Only the exchange button is registered, so onItemChildClick receives clicks from no
        // other child view.
        adapter.addChildClickViewIds(new int[]{R.id.tv_exchangeLeft});
        adapter.setOnItemChildClickListener((clickedAdapter, clickedView, position) ->
                onItemChildClick(this, recyclerView, clickedAdapter, clickedView, position));
        recyclerView.setAdapter(adapter);

        // The arrow mirrors sortTypeDown; with the initial value 1 it points down.
        if (sortTypeDown == 1) {
            binding.iconView.setImageResource(R.drawable.ic_xiangxia);
        }else{
            binding.iconView.setImageResource(R.drawable.ic_xiangshang);
        }

        // Footer clicks flip the sort and reload from the first page.
        binding.footer.setOnClickListener(clickedView -> onSortClick(this, binding, clickedView));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            boolean isEmpty;
            Collection list = this.shoppingList;
            if (list == null || list.isEmpty()) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (isEmpty) {
                this.loadShopping();

                String message = "-----VoucherFragment:" + isVisibleToUser;
                System.out.println(message);
            }
        }

    }

    @Override
    public RefreshListBinding getBind() {
        return (RefreshListBinding) bindDelegate.getValue(this, propertyRefs[0]);
    }

    private final void loadShopping() {
        // Requests the page at the current pageMark, status and sort; success goes through
        // VoucherRefreshCallbacks.accept to showShoppingList, errors go to onShoppingLoadFailed,
        // and the subscription joins the fragment's disposables so it is disposed with them.
        DisposableKt.addTo(ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getShoppingList(this.pageMark, this.status, this.sortTypeDown))
                .compose(RxExtKt.ioSingle())
                .subscribe(new VoucherRefreshCallbacks(this, 0), RxExtKt.defaultErrorConsumer(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable it) {
                        onShoppingLoadFailed(VoucherFragment.this, it);
                        return Unit.INSTANCE;
                    }
                })), getDisposables());
    }

    private static final void showShoppingList(VoucherFragment fragment, List<GoodsObj> it) {
        // The refresh spinner is stopped first, for empty and non-empty pages alike.
        fragment.getBind().innerRefresh.setRefreshing(false);
        boolean isEmpty;
        if (it != null && !it.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // A null or empty page leaves pageMark as it is. As a first page it empties the list;
        // otherwise the list stays.
        if (isEmpty) {
            // Clearing the adapter lets the empty view set in onSetupFragment show.
            if (fragment.pageMark.length() == 0) fragment.adapter.setNewInstance(null);
            fragment.adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        if (fragment.pageMark.length() == 0 && !fragment.shoppingList.isEmpty()) {
            fragment.shoppingList.clear();
        }

        if (fragment.pageMark.length() == 0) {
            fragment.shoppingList.clear();
            // Each GoodsObj is wrapped in a WarehouseRecord with a blank id, zero counts, false
            // and null, since ShoppingAdapter works on records.
            for (GoodsObj shopping : it) {
                fragment.shoppingList.add(new WarehouseRecord("", shopping, 0, 0, false, null));
            }

            // Jumps to the top so a refreshed or re-sorted list starts at its first item.
            fragment.getBind().listView.scrollToPosition(0);
            // The adapter gets its own copy of the list, so its later addData calls do not grow
            // shoppingList.
            fragment.adapter.setNewInstance(CollectionsKt.toMutableList(fragment.shoppingList));
        } else {
            // Later pages are appended only to the adapter; shoppingList keeps the first page.
            ArrayList<WarehouseRecord> itemList = new ArrayList<>();
            for (GoodsObj shopping : it) {
                itemList.add(new WarehouseRecord("", shopping, 0, 0, false, null));
            }

            fragment.adapter.addData(itemList);
        }

        if (!it.isEmpty()) {
            // More than 10 items means more may follow: with 11 items the load is marked complete
            // and pageMark moves to the 11th item's id, while 10 or fewer end paging.
            if (it.size() > 10) {
                fragment.adapter.getLoadMoreModule().loadMoreComplete();
                // the last item's id marks where the next page starts
                fragment.pageMark = ((GoodsObj) CollectionsKt.last(it)).getObjectId();
            } else {
                fragment.adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            fragment.adapter.getLoadMoreModule().loadMoreEnd(true);
        }

    }

    /**
     * pageMark is left as it was, so the next load-more asks for the same page again.
     */
    private static final void onShoppingLoadFailed(VoucherFragment fragment, Throwable it) {
        fragment.getBind().innerRefresh.setRefreshing(false);
        fragment.adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Clearing pageMark makes the response count as a first page, replacing the list instead of
     * appending to it.
     */
    private static final void onShoppingRefresh(VoucherFragment fragment) {
        fragment.pageMark = "";
        fragment.loadShopping();
    }

    /**
     * Keeps pageMark, so the request continues after the last item of the previous page.
     */
    private static final void onShoppingLoadMore(VoucherFragment fragment) {
        fragment.loadShopping();
    }

    /**
     * Opens the goods dialog for the row's goods with localized title and button texts; confirming
     * buys the chosen quantity and tracks success, while the second callback tracks a failed
     * confirmation.
     */
    private static final void onItemChildClick(final VoucherFragment fragment, RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ShoppingAdapter shoppingAdapter = (ShoppingAdapter) adapter;
        if (view.getId() == R.id.tv_exchangeLeft) {
            WarehouseRecord itemData = shoppingAdapter.getItem(position);
            final GoodsObj goods = itemData.getGoods();
            // Throws NullPointerException if the row has no goods, before any dialog is shown.
            Objects.requireNonNull(goods);
            FragmentActivity activity = fragment.requireActivity();
            String title = recyclerView.getResources().getString(R.string.str_Exchange);
            String confirmText = recyclerView.getResources().getString(R.string.str_Confirm);
            String laterText = recyclerView.getResources().getString(R.string.str_Later);
            UiHelperKt.showGoodsDialog(activity, goods, title, confirmText, laterText, new Function1<Integer, Unit>() {

                @Override
                public Unit invoke(Integer num) {
                    fragment.buyGoods(goods, num);
                    App.Companion.trackEvent("shop_confirm_success", MapsKt.mapOf(new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice())) ));
                    return Unit.INSTANCE;
                }
            }, new Function1<Integer, Unit>() {

                @Override
                public Unit invoke(Integer num) {
                    App.Companion.trackEvent("shop_confirm_fail", MapsKt.mapOf(new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice())) ));
                    return Unit.INSTANCE;
                }
            }, null, 64);

            // Tracked as soon as the dialog is requested, whether or not the user then confirms.
            App.Companion.trackEvent("shop_goods", MapsKt.mapOf(new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice())) ));
        }

    }

    /**
     * Resets pageMark so the reply replaces the list from the top; for example sortTypeDown 1
     * becomes 0 with the up arrow, and the next click restores 1 and the down arrow.
     */
    private static final void onSortClick(VoucherFragment fragment, RefreshListBinding binding, View view) {
        fragment.pageMark = "";
        if (fragment.sortTypeDown == 1) {
            fragment.sortTypeDown = 0;
            binding.iconView.setImageResource(R.drawable.ic_xiangshang);
        } else {
            fragment.sortTypeDown = 1;
            binding.iconView.setImageResource(R.drawable.ic_xiangxia);
        }

        fragment.loadShopping();
    }

    /**
     * Shows the loading dialog, posts a BuyGoods request with the goods id and quantity, and
     * dismisses the dialog on both success and failure.
     */
    final void buyGoods(final GoodsObj goods, final int num) {
        this.getLoadingDialog().show();
        DisposableKt.addTo(ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).buyGoods(new BuyGoods(goods.getObjectId(), num)))
                .compose(RxExtKt.ioSingle())
                .subscribe(paid -> onExchangeSucceeded(this, num, goods, paid), RxExtKt.defaultErrorConsumer(new Function1<Throwable, Unit>() {
                            @Override
                            public Unit invoke(Throwable it) {
                                VoucherFragment.this.getLoadingDialog().dismiss();
                                if (it instanceof ApiException) {
                                    // API error code 3 may lead to the recharge page; any other
                                    // error only dismisses the dialog and is tracked below.
                                    if (((ApiException) it).code == 3) {
                                        // When getPay() is false the handler returns here, so the
                                        // failure event below is not sent.
                                        if(!UserObject.INSTANCE.getPay()){
                                            return Unit.INSTANCE;
                                        }
                                        // The base URL comes from the MMKV flag serverApiIsTest
                                        // (default false); a base starting with the test prefix or
                                        // containing dev opens the test recharge page, otherwise
                                        // the production one.
                                        if (StringsKt.startsWith(MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? "https://test-global-api.service.example/" : "https://global-api.service.example/"
                                                , "https://test", false) || StringsKt.contains(MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? "https://test-global-api.service.example/" : "https://global-api.service.example/", "dev", false)) {

                                            Context context = VoucherFragment.this.getContext();
                                            // Without a context the fragment is detached, so
                                            // nothing is started.
                                            if (context != null) {
                                                Intent intent = new Intent(context, BaseWebViewActivity.class);
                                                intent.putExtras(BundleKt.bundleOf(new Pair[]{new Pair<>("webUrl", "https://files.shop.example/test_mobile_dir/html/recharge/recharge.html")}));

                                                context.startActivity(intent);
                                            }
                                        }else{
                                            Context context = VoucherFragment.this.getContext();
                                            if (context != null) {
                                                Intent intent = new Intent(context, BaseWebViewActivity.class);
                                                intent.putExtras(BundleKt.bundleOf(new Pair[]{new Pair<>("webUrl", "https://files.shop.example/mobile_dir/html/recharge/recharge.html")}));

                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                }

                                // The failure event carries an empty order id because no order
                                // came back.
                                App.Companion.trackEvent("shop_create_order_fail", MapsKt.mapOf(new Pair<>("order_id", ""),  new Pair<>("goods_num", num),   new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice())) ));
                                return Unit.INSTANCE;
                            }
                        }
                )), getDisposables());
    }

    /**
     * Dismisses the loading dialog, shows a toast, stores the returned coin balance and posts
     * ExChangeUpdateCoinEvent; the list itself is not reloaded.
     */
    private static final void onExchangeSucceeded(final VoucherFragment fragment, final int num, final GoodsObj goods, OrderPaid it) {
        fragment.getLoadingDialog().dismiss();
        // 兑换成功
        String message = fragment.getResources().getString(R.string.str_Exchange_successful);
        ActivityExtKt.toast(fragment, message);

        UserObject.INSTANCE.updateCoinBalance(it.getFireCoinBalance());
        AndroidExtKt.postStickyEvent((new ExChangeUpdateCoinEvent()));

        // Two events are sent with the same order id, quantity and goods fields.
        App.Companion.trackEvent("shop_create_order", MapsKt.mapOf(new Pair<>("order_id", it.getBuyGoodsOrderId()),  new Pair<>("goods_num", num),   new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice())) ));

        App.Companion.trackEvent("shop_create_order_success", MapsKt.mapOf(new Pair<>("order_id", it.getBuyGoodsOrderId()),  new Pair<>("goods_num", num),   new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice())) ));
    }

    // entry points used by VoucherRefreshCallbacks
    public static void reloadFromFirstPage(VoucherFragment fragment) {
        onShoppingRefresh(fragment);
    }

    /**
     * Despite its name this keeps pageMark and loads the next page; reloadFromFirstPage is the one
     * that restarts.
     */
    public static void reloadShopping(VoucherFragment fragment) {
        onShoppingLoadMore(fragment);
    }

    /**
     * The raw List from the response is passed on unchecked to showShoppingList.
     */
    public static void onShoppingLoaded(VoucherFragment fragment, List list) {
        showShoppingList(fragment, list);
    }
}
