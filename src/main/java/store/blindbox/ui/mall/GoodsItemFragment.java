/*
 * Shows a paged two-column grid of goods and lets the user exchange coins for one. Loading goes
 * through loadShopping, which sends the current page mark, status and sort flag to the account
 * API. onShoppingLoaded then replaces the list when the page mark is empty, or appends otherwise,
 * and stores the last item's id as the next page mark. Pull-to-refresh, the sort toggle and
 * becoming visible with no rows all start a load. Tapping an item's exchange button opens a dialog
 * whose confirm path calls buyGoods, which shows a loading dialog, updates the coin balance on
 * success and may open a recharge web page on API error code 3.
 */
package store.blindbox.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import api.AccountApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.base.BaseFragment;
import com.daldeno.devbox.core.ext.ActivityExtKt;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.RxExtKt;
import com.daldeno.devbox.core.ext.fragment.FragmentViewBindingDelegate;
import com.daldeno.devbox.core.ext.fragment.FragmentViewBindingDelegateKt;

import app.ui.util.UiHelperKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.api.ApiException;
import app.api.ApiFactory;

import io.reactivex.rxkotlin.DisposableKt;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.WarehouseRecord;
import app.binding.RefreshListBinding;
import store.blindbox.event.ExChangeUpdateCoinEvent;
import store.blindbox.net.request.BuyGoods;
import store.blindbox.net.response.OrderPaid;
import store.blindbox.ui.BaseWebViewActivity;
import store.blindbox.ui.ObservableWrapper;
import store.blindbox.ui.adapter.warehouse.ShoppingAdapter;

public final class GoodsItemFragment extends BaseFragment {
    /**
     * Holds the Kotlin property reference for the bind delegate; it is filled once in the static
     * block and passed to the delegate on every getBind call.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created in onSetupFragment. Both loadShopping's error handler and onShoppingLoaded
     * dereference it, so they rely on setup having run first.
     */
    private ShoppingAdapter adapter;
    /**
     * Binds the fragment's view lazily through GoodsItemFragmentBinder, which calls
     * RefreshListBinding.bind.
     */
    private final FragmentViewBindingDelegate bindDelegate = FragmentViewBindingDelegateKt.viewBinding(this, GoodsItemFragmentBinder.INSTANCE);
    /**
     * Paging cursor. An empty value means the next load is the first page; otherwise it holds the
     * object id of the last item of the previous page, which is sent to the API to fetch what
     * follows.
     */
    private String pageMark = "";
    /**
     * Sort flag sent with every list request: 1 pairs with the down arrow and 0 with the up arrow.
     * It starts at 1.
     */
    private int sortTypeDown = 1;
    /**
     * Status value sent unchanged with every list request; nothing in this class changes it.
     */
    private int status = 6;
    /**
     * Rows of the current first page, each goods item wrapped in a WarehouseRecord. Appended pages
     * go only to the adapter, so this list holds just the first page. Its emptiness decides
     * whether becoming visible triggers a load.
     */
    private final ArrayList<WarehouseRecord> shoppingList = new ArrayList<>();

    // Toggles the sort order and reloads from the first page
    private static final void handleSortClick(GoodsItemFragment goodsItemFragment, RefreshListBinding bind, View view) {
        // Resetting the page mark makes the reload replace the list from the top in the new order.
        goodsItemFragment.pageMark = "";
        if (goodsItemFragment.sortTypeDown == 1) {
            goodsItemFragment.sortTypeDown = 0;
            bind.iconView.setImageResource(R.drawable.icon_arrow_up);
        } else {
            goodsItemFragment.sortTypeDown = 1;
            bind.iconView.setImageResource(R.drawable.icon_arrow_down);
        }
        goodsItemFragment.loadShopping();
    }

    public GoodsItemFragment() {
        // Passes the layout to the base fragment; the binding delegate later binds the inflated
        // view.
        super(R.layout.mall_list);
    }

    @Override
    public void onSetupFragment(View view, Bundle savedInstanceState) {
        final RefreshListBinding bind = getBind();
        // Pull-to-refresh clears the page mark and reloads the first page.
        bind.innerRefresh.setOnRefreshListener(() -> onListRefresh(this));
        final RecyclerView recyclerView = bind.listView;
        // Two columns with orientation 1, which is the vertical staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        ShoppingAdapter shoppingAdapter = new ShoppingAdapter();
        this.adapter = shoppingAdapter;
        shoppingAdapter.onAttachedToRecyclerView(getBind().listView);
        shoppingAdapter.setEmptyView(R.layout.cart_empty_view);
        shoppingAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Auto load-more is turned off. The listener below, which fetches the next page using the
        // current page mark, is the only path to later pages.
        shoppingAdapter.getLoadMoreModule().setAutoLoadMore(false);
        BaseLoadMoreModule loadMoreModule = shoppingAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(() -> onLoadMore(this));
        loadMoreModule.setEnableLoadMore(true);
        // Only the exchange button is registered for child clicks, and the listener checks for it
        // by id.
        shoppingAdapter.addChildClickViewIds(R.id.tv_exchangeLeft);
        shoppingAdapter.setOnItemChildClickListener((baseQuickAdapter, childView, position) ->
                onItemChildClick(this, recyclerView, baseQuickAdapter, childView, position));
        recyclerView.setAdapter(shoppingAdapter);
        // Sets the arrow to match sortTypeDown before any click: down for 1, up otherwise.
        if (this.sortTypeDown == 1) {
            bind.iconView.setImageResource(R.drawable.icon_arrow_down);
        } else {
            bind.iconView.setImageResource(R.drawable.icon_arrow_up);
        }
        // Tapping the footer view flips the sort order and reloads the list from the first page.
        bind.footer.setOnClickListener(clickedView -> handleSortClick(this, bind, clickedView));
    }

    private static final void onListRefresh(GoodsItemFragment goodsItemFragment) {
        goodsItemFragment.pageMark = "";
        goodsItemFragment.loadShopping();
    }

    /**
     * Keeps the page mark, so the request continues after the last loaded item.
     */
    static final void onLoadMore(GoodsItemFragment goodsItemFragment) {
        goodsItemFragment.loadShopping();
    }

    private static final void onItemChildClick(GoodsItemFragment goodsItemFragment, RecyclerView recyclerView,
            BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        ShoppingAdapter shoppingAdapter = (ShoppingAdapter) baseQuickAdapter;
        if (view.getId() == R.id.tv_exchangeLeft) {
            // Position indexes the adapter's WarehouseRecord rows. If the row has no goods,
            // requireNonNull throws before any dialog is shown.
            final GoodsObj goods = shoppingAdapter.getItem(position).getGoods();
            Objects.requireNonNull(goods);
            FragmentActivity activity = goodsItemFragment.requireActivity();
            String title = recyclerView.getResources().getString(R.string.str_Exchange);
            String confirm = recyclerView.getResources().getString(R.string.str_Confirm);
            String later = recyclerView.getResources().getString(R.string.str_Later);
            // Confirming runs ConfirmBuyConsumer, which buys the chosen count. The second callback
            // only logs a confirm-fail event. The last two arguments are passed to showGoodsDialog
            // as given.
            UiHelperKt.showGoodsDialog(activity, goods, title, confirm, later,
                    new ConfirmBuyConsumer(goodsItemFragment, goods),
                    new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer count) {
                            App.Companion.trackEvent("shop_confirm_fail", MapsKt.mapOf(new Pair("goods_id", goods.getObjectId()), new Pair("goods_name", goods.getTitle()), new Pair("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice()))));
                            return Unit.INSTANCE;
                        }
                    }, null, 64);
            // Logged as soon as the dialog opens, whatever the user later chooses.
            App.Companion.trackEvent("shop_goods", MapsKt.mapOf(new Pair("goods_id", goods.getObjectId()), new Pair("goods_name", goods.getTitle()), new Pair("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice()))));
        }
    }

    /**
     * Called from ConfirmBuyConsumer with the quantity picked in the dialog. The request is added
     * to the fragment's disposables along with the list loads.
     */
    final void buyGoods(final GoodsObj goodsObj, final int count) {
        // Both the success path and the error path dismiss this dialog.
        getLoadingDialog().show();
        DisposableKt.addTo(ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).buyGoods(new BuyGoods(goodsObj.getObjectId(), count)))
                .compose(RxExtKt.ioSingle())
                .subscribe(orderPaid -> onBuyGoodsPaid(this, count, goodsObj, orderPaid),
                        RxExtKt.defaultErrorConsumer(new Function1<Throwable, Unit>() {
                            @Override
                            public Unit invoke(Throwable throwable) {
                                getLoadingDialog().dismiss();
                                // Errors that are not ApiException skip straight to the failure
                                // event.
                                if (throwable instanceof ApiException) {
                                    int code = ((ApiException) throwable).code;
                                    // Error code 3 opens the recharge page when payment is enabled
                                    if (code == 3) {
                                        // With payment off, the method returns here, before the
                                        // create-order-fail event is logged.
                                        if (!UserObject.INSTANCE.getPay()) {
                                            return Unit.INSTANCE;
                                        }
                                        boolean isRelease = true;
                                        // Chooses between the test and live recharge page. When
                                        // the MMKV flag serverApiIsTest is set, the first
                                        // expression yields the test base address, which starts
                                        // with the test prefix, so isRelease ends false. With the
                                        // flag unset, neither check matches and isRelease stays
                                        // true.
                                        if ((MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? "https://test-api.shop.example/" : "https://api.shop.example/").startsWith("https://test") || (!MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? "https://api.shop.example/" : "https://test-api.shop.example/").contains("dev")) {
                                            isRelease = false;
                                        }
                                        if (isRelease) {
                                            Bundle bundle = BundleKt.bundleOf(new Pair<>("webUrl", "https://files.shop.example/mobile_dir/html/recharge/recharge.html"));
                                            Context context = getContext();
                                            // The fragment may be detached when the error arrives;
                                            // with no context, nothing is opened.
                                            if (context != null) {
                                                Intent intent = new Intent(context, BaseWebViewActivity.class);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } else {
                                            Bundle bundle2 = BundleKt.bundleOf(new Pair<>("webUrl", "https://files.shop.example/test_mobile_dir/html/recharge/recharge.html"));
                                            Context context2 = getContext();
                                            if (context2 != null) {
                                                Intent intent2 = new Intent(context2, BaseWebViewActivity.class);
                                                intent2.putExtras(bundle2);
                                                context2.startActivity(intent2);
                                            }
                                        }
                                    }
                                }
                                // The order id is empty because no order was created.
                                App.Companion.trackEvent("shop_create_order_fail", MapsKt.mapOf(new Pair("order_id", ""), new Pair("goods_num", Integer.valueOf(count)), new Pair("goods_id", goodsObj.getObjectId()), new Pair("goods_name", goodsObj.getTitle()), new Pair("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goodsObj.getPrice()))));
                                return Unit.INSTANCE;
                            }
                        })), getDisposables());
    }

    /**
     * Success path: hides the loading dialog, shows a toast, stores the returned coin balance and
     * posts ExChangeUpdateCoinEvent.
     */
    private static final void onBuyGoodsPaid(GoodsItemFragment goodsItemFragment, int count, GoodsObj goodsObj, OrderPaid orderPaid) {
        goodsItemFragment.getLoadingDialog().dismiss();
        ActivityExtKt.toast(goodsItemFragment, goodsItemFragment.getResources().getString(R.string.str_Exchange_successful));
        UserObject.INSTANCE.updateCoinBalance(orderPaid.getFireCoinBalance());
        AndroidExtKt.postStickyEvent(new ExChangeUpdateCoinEvent());
        App.Companion companion = App.Companion;
        // Two events with the same payload are logged for each successful order.
        companion.trackEvent("shop_create_order", MapsKt.mapOf(new Pair("order_id", orderPaid.getBuyGoodsOrderId()), new Pair("goods_num", Integer.valueOf(count)), new Pair("goods_id", goodsObj.getObjectId()), new Pair("goods_name", goodsObj.getTitle()), new Pair("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goodsObj.getPrice()))));
        companion.trackEvent("shop_create_order_success", MapsKt.mapOf(new Pair("order_id", orderPaid.getBuyGoodsOrderId()), new Pair("goods_num", Integer.valueOf(count)), new Pair("goods_id", goodsObj.getObjectId()), new Pair("goods_name", goodsObj.getTitle()), new Pair("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goodsObj.getPrice()))));
    }

    /**
     * Uses the current pageMark, status and sortTypeDown, so callers set pageMark first: empty for
     * the first page, or the last item's id to continue. onShoppingLoaded decides whether the
     * result replaces or extends the list.
     */
    private final void loadShopping() {
        DisposableKt.addTo(ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getShoppingList(this.pageMark, this.status, this.sortTypeDown))
                .compose(RxExtKt.ioSingle())
                .subscribe(list -> onShoppingLoaded(list),
                        RxExtKt.defaultErrorConsumer(new Function1<Throwable, Unit>() {
                            @Override
                            public Unit invoke(Throwable throwable) {
                                // The refresh indicator is stopped and the load-more footer is told about the failure.
                                getBind().innerRefresh.setRefreshing(false);
                                adapter.getLoadMoreModule().loadMoreFail();
                                return Unit.INSTANCE;
                            }
                        })), getDisposables());
    }

    /**
     * Handles a successful loadShopping result. Replacing versus appending depends on pageMark,
     * which this method advances only at its end.
     */
    private final void onShoppingLoaded(List<GoodsObj> list) {
        getBind().innerRefresh.setRefreshing(false);
        boolean isFirstPage = true;
        // A null or empty response ends paging. As a first page it empties the list; otherwise
        // the rows already shown stay.
        if (list == null || list.isEmpty()) {
            if (this.pageMark.length() == 0) this.adapter.setNewInstance(null);
            // The true argument asks the load-more module to hide its end footer rather than show
            // it.
            this.adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        // Cleared only for a non-empty first page, which refills it below.
        if (!this.shoppingList.isEmpty() && this.pageMark.length() == 0) {
            this.shoppingList.clear();
        }
        // An empty page mark means the first page is being loaded
        if (this.pageMark.length() != 0) {
            isFirstPage = false;
        }
        // First page: shoppingList is rebuilt and a mutable copy is given to the adapter, so later
        // addData appends leave shoppingList unchanged.
        if (isFirstPage) {
            this.shoppingList.clear();
            for (GoodsObj goodsObj : list) {
                // Each goods item is wrapped in a WarehouseRecord whose other fields are empty,
                // zero, false or null.
                this.shoppingList.add(new WarehouseRecord("", goodsObj, 0, 0, false, null));
            }
            // Jumps back to the top so a refreshed or re-sorted list starts at its first row.
            getBind().listView.scrollToPosition(0);
            this.adapter.setNewInstance(CollectionsKt.toMutableList(this.shoppingList));
        } else {
            ArrayList arrayList = new ArrayList();
            for (GoodsObj goodsObj2 : list) {
                arrayList.add(new WarehouseRecord("", goodsObj2, 0, 0, false, null));
            }
            this.adapter.addData((Collection) arrayList);
        }
        if (!list.isEmpty()) {
            // More than 10 items means another page may follow; the last item's id marks it
            if (list.size() > 10) {
                this.adapter.getLoadMoreModule().loadMoreComplete();
                // Example: a page of 20 items ends paging only if a later page has 10 or fewer.
                // Here the 20th item's object id becomes pageMark, and the next request starts
                // after it. A page of exactly 10 items reaches loadMoreEnd instead.
                this.pageMark = CollectionsKt.last(list).getObjectId();
                return;
            }
            this.adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        this.adapter.getLoadMoreModule().loadMoreEnd(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on becoming visible with no first-page rows, so returning to a page that
        // already has data does not fetch it again.
        if (isVisibleToUser) {
            ArrayList<WarehouseRecord> arrayList = this.shoppingList;
            if (arrayList == null || arrayList.isEmpty()) {
                System.out.println("-----ItemFragment:" + isVisibleToUser);
                loadShopping();
            }
        }
    }

    @Override
    public RefreshListBinding getBind() {
        // Looks up the binding through the delegate, using the property reference stored in
        // $$delegatedProperties.
        return (RefreshListBinding) this.bindDelegate.getValue(this, $$delegatedProperties[0]);
    }

    // entry points used by GoodsItemRefreshCallbacks
    static void onShoppingLoaded(GoodsItemFragment goodsItemFragment, List<GoodsObj> list) {
        goodsItemFragment.onShoppingLoaded(list);
    }

    static void onRefresh(GoodsItemFragment goodsItemFragment) {
        onListRefresh(goodsItemFragment);
    }

    static {
        // Builds the reflective reference to the bind property once for the class, for use by the
        // binding delegate.
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoodsItemFragment.class), "bind", "getBind()Lapp/binding/RefreshListBinding;"))};
    }
}
