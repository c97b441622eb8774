/*
 * Shows a paged, sortable two-column grid of goods that can be exchanged for coins, and runs the
 * exchange when the user confirms one. Setup wires pull-to-refresh, load-more and the sort footer
 * to loadShopping, which fetches a page keyed by the cursor pageMark and the current sort flag.
 * handleLoadedShopping either replaces or appends rows and advances the cursor. A tap on an item's
 * exchange button opens a count dialog, and buyGoods then places the order. On success it updates
 * the coin balance; on failure it may open a recharge web page. Every request's disposable is tied
 * to the fragment's disposables.
 */
package store.blindbox.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.base.BaseFragment;
import com.daldeno.devbox.core.ext.ActivityExtKt;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.RxExtKt;
import com.daldeno.devbox.core.ext.fragment.FragmentViewBindingDelegate;
import com.daldeno.devbox.core.ext.fragment.FragmentViewBindingDelegateKt;

import api.AccountApi;

import app.binding.RefreshListBinding;

import kotlin.Pair;
import kotlin.Unit;

import app.ui.util.UiHelperKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.api.ApiException;
import app.api.ApiFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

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

import androidx.core.os.BundleKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.reflect.KProperty;

/**
 * Resetting pageMark to "" before calling loadShopping is how any caller asks for the first page
 * instead of the next one.
 */
public final class GiftCardFragment extends BaseFragment {
   /**
    * Holds the property reference for "bind", which the view-binding delegate needs in getBind.
    */
   public static final KProperty[] $$delegatedProperties;
   private ShoppingAdapter adapter;
   private final FragmentViewBindingDelegate bind$delegate;
   /**
    * A scratch list used only while building a first page, which is then copied into the adapter.
    */
   private final ArrayList<WarehouseRecord> shoppingList;
   /**
    * Paging cursor holding the object id of the last goods item on the previous page; an empty
    * string means the next load is the first page.
    */
   private String pageMark;
   /**
    * Sent unchanged as the status argument of every list request.
    */
   private int status;
   /**
    * 1 shows the ic_sort_up icon and 0 shows ic_sort_down; each footer tap flips it and reloads
    * from the first page.
    */
   private int sortTypeDown;

   public GiftCardFragment() {
      super(R.layout.mall_list);
      // The binding is created lazily from the fragment's root view, so getBind is only usable
      // once the view exists.
      this.bind$delegate = FragmentViewBindingDelegateKt.viewBinding(this, new Function1<View, RefreshListBinding>() {
         @Override
         public RefreshListBinding invoke(View p0) {
            return RefreshListBinding.bind(p0);
         }
      });
      this.shoppingList = new ArrayList<>();
      this.pageMark = "";
      this.status = 8;
      this.sortTypeDown = 1;
   }

   @Override
   public RefreshListBinding getBind() {
      return (RefreshListBinding)this.bind$delegate.getValue(this, $$delegatedProperties[0]);
   }

   @Override
   public void onSetupFragment(View view, Bundle savedInstanceState) {
      RefreshListBinding bind = this.getBind();
      bind.innerRefresh.setOnRefreshListener(() -> {
         this.pageMark = "";
         this.loadShopping();
      });
      final RecyclerView recyclerView = bind.listView;
      // Two spans in vertical orientation (orientation 1).
      recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
      ShoppingAdapter adapter = new ShoppingAdapter();
      this.adapter = adapter;
      adapter.onAttachedToRecyclerView(this.getBind().listView);
      adapter.setEmptyView(R.layout.cart_empty_view);
      // Load-more is enabled but not automatic, so the next page is requested only when the
      // load-more module calls its listener.
      adapter.getLoadMoreModule().setEnableLoadMore(true);
      adapter.getLoadMoreModule().setAutoLoadMore(false);
      BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
      loadMoreModule.setOnLoadMoreListener(() -> this.loadShopping());
      loadMoreModule.setEnableLoadMore(true);
      adapter.addChildClickViewIds(R.id.tv_exchangeLeft);
      // The RecyclerView is captured so the click handler can read its string resources.
      adapter.setOnItemChildClickListener((baseAdapter, itemView, position) -> this.onItemChildClick(recyclerView, baseAdapter, itemView, position));
      recyclerView.setAdapter(adapter);
      // Keeps the icon in step with sortTypeDown when the view is rebuilt, because the field
      // outlives the view.
      if (this.sortTypeDown == 1) {
         bind.iconView.setImageResource(R.drawable.ic_sort_up);
      } else {
         bind.iconView.setImageResource(R.drawable.ic_sort_down);
      }

      bind.footer.setOnClickListener(v -> this.onSortClick(bind));
      // The first page is requested at once, since pageMark still holds its empty initial value
      // here.
      this.loadShopping();
   }

   // Toggles the sort order and reloads from the first page
   private void onSortClick(RefreshListBinding bind) {
      this.pageMark = "";
      if (this.sortTypeDown == 1) {
         this.sortTypeDown = 0;
         bind.iconView.setImageResource(R.drawable.ic_sort_down);
      } else {
         this.sortTypeDown = 1;
         bind.iconView.setImageResource(R.drawable.ic_sort_up);
      }

      this.loadShopping();
   }

   private void onItemChildClick(RecyclerView recyclerView, BaseQuickAdapter baseAdapter, View view, int position) {
      ShoppingAdapter shoppingAdapter = (ShoppingAdapter)baseAdapter;
      if (view.getId() == R.id.tv_exchangeLeft) {
         // A row without goods fails here, because every row built by this fragment wraps a
         // GoodsObj.
         final GoodsObj goods = Objects.requireNonNull(((WarehouseRecord)shoppingAdapter.getItem(position)).getGoods());
         FragmentActivity activity = this.requireActivity();
         String exchange = recyclerView.getResources().getString(R.string.str_Exchange);
         String confirm = recyclerView.getResources().getString(R.string.str_Confirm);
         String later = recyclerView.getResources().getString(R.string.str_Later);
         // The first callback gets the chosen count, places the order and logs a success event;
         // the second only logs that the user backed out. The shop_goods event below is logged
         // when the dialog opens, whatever the user then picks.
         UiHelperKt.showGoodsDialog(activity, goods, exchange, confirm, later, (Function1)count -> {
            this.buyGoods(goods, ((Number)count).intValue());
            App.Companion.trackEvent("shop_confirm_success", MapsKt.mapOf(new Pair[]{new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice()))}));
            return Unit.INSTANCE;
         }, (Function1)count -> {
            App.Companion.trackEvent("shop_confirm_fail", MapsKt.mapOf(new Pair[]{new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice()))}));
            return Unit.INSTANCE;
         }, null, 64);
         App.Companion.trackEvent("shop_goods", MapsKt.mapOf(new Pair[]{new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice()))}));
      }
   }

   private final void loadShopping() {
      // The response arrives on the thread set by ioSingle; success goes to handleLoadedShopping,
      // and failure stops the spinner and marks the load-more as failed.
      DisposableKt.addTo(ObservableWrapper.wrap(ApiFactory.instance.create(AccountApi.class).getShoppingList(this.pageMark, this.status, this.sortTypeDown)).compose(RxExtKt.ioSingle())
            .subscribe(list -> this.handleLoadedShopping((List)list), RxExtKt.defaultErrorConsumer((Function1)it -> {
               // A failed request stops refreshing and signals the load-more module so it can show
               // its failure state.
               this.getBind().innerRefresh.setRefreshing(false);
               this.adapter.getLoadMoreModule().loadMoreFail();
               return Unit.INSTANCE;
            })), this.getDisposables());
   }

   /**
    * A null or empty page ends paging. On a first page it also clears the adapter, so the empty
    * view shows.
    */
   private void handleLoadedShopping(List list) {
      this.getBind().innerRefresh.setRefreshing(false);
      if (list == null || list.isEmpty()) {
         // As a first page, no goods empties the list.
         if (this.pageMark.length() == 0) this.adapter.setNewInstance(null);
         this.adapter.getLoadMoreModule().loadMoreEnd(true);
         return;
      }

      if (!this.shoppingList.isEmpty()) {
         this.shoppingList.clear();
      }

      // An empty cursor means this is a first page or a refresh, so the adapter's data is
      // replaced. Otherwise the new rows are appended after those already shown.
      if (this.pageMark.length() == 0) {
         this.shoppingList.clear();
         for (GoodsObj goods : (List<GoodsObj>)list) {
            // Each goods item is wrapped in a WarehouseRecord with an empty id, zero counts and a
            // false flag so the shared ShoppingAdapter can show it.
            this.shoppingList.add(new WarehouseRecord("", goods, 0, 0, Boolean.FALSE, null));
         }

         this.adapter.setNewInstance(CollectionsKt.toMutableList(this.shoppingList));
      } else {
         ArrayList<WarehouseRecord> records = new ArrayList<>();
         for (GoodsObj goods : (List<GoodsObj>)list) {
            records.add(new WarehouseRecord("", goods, 0, 0, Boolean.FALSE, null));
         }

         this.adapter.addData(records);
      }

      if (!list.isEmpty()) {
         // Pages of more than 10 items count as full. For example, 20 items keep load-more open
         // and set the cursor to the 20th item's id, while 8 items end paging.
         if (list.size() > 10) {
            this.adapter.getLoadMoreModule().loadMoreComplete();
            this.pageMark = ((GoodsObj)CollectionsKt.last(list)).getObjectId();
         } else {
            this.adapter.getLoadMoreModule().loadMoreEnd(true);
         }
      } else {
         this.adapter.getLoadMoreModule().loadMoreEnd(true);
      }
   }

   /**
    * Shows the loading dialog, which each branch dismisses. A success goes to onBuyGoodsSuccess; a
    * failure always logs shop_create_order_fail unless an early return cuts it short.
    */
   final void buyGoods(final GoodsObj goods, final int count) {
      this.getLoadingDialog().show();
      DisposableKt.addTo(ObservableWrapper.wrap(ApiFactory.instance.create(AccountApi.class).buyGoods(new BuyGoods(goods.getObjectId(), count))).compose(RxExtKt.ioSingle())
            .subscribe(paid -> this.onBuyGoodsSuccess(count, goods, (OrderPaid)paid), RxExtKt.defaultErrorConsumer((Function1)it -> {
               this.getLoadingDialog().dismiss();
               // Error code 3 sends paying users to the recharge page
               if (it instanceof ApiException && ((ApiException)it).code == 3) {
                  // Code 3 for a user whose pay flag is false returns at once, so no failure event
                  // is logged for that case.
                  if (!UserObject.INSTANCE.getPay()) {
                     return Unit.INSTANCE;
                  }

                  String url;
                  // Reads the stored "serverApiIsTest" flag. If it is set, the chosen API base
                  // starts with the test prefix and the test-directory recharge page is used;
                  // otherwise the production page is used.
                  if (!StringsKt.startsWith(MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? "https://test-api.shop.example/" : "https://api.shop.example/", "https://test", false) && !StringsKt.contains(!MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? "https://api.shop.example/" : "https://test-api.shop.example/", "dev", false)) {
                     url = "https://files.shop.example/mobile_dir/html/recharge/recharge.html";
                  } else {
                     url = "https://files.shop.example/test_mobile_dir/html/recharge/recharge.html";
                  }

                  // The URL is passed under the "webUrl" key, which BaseWebViewActivity reads from
                  // its extras.
                  Bundle bundle = BundleKt.bundleOf(new Pair<>("webUrl", url));
                  Context context = this.getContext();
                  // If the fragment is no longer attached, no context is available and the page is
                  // not opened.
                  if (context != null) {
                     Intent intent = new Intent(context, BaseWebViewActivity.class);
                     intent.putExtras(bundle);
                     context.startActivity(intent);
                  }
               }

               // The order id is empty because no order came back from the server.
               App.Companion.trackEvent("shop_create_order_fail", MapsKt.mapOf(new Pair[]{new Pair<>("order_id", ""), new Pair<>("goods_num", count), new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", UserObject.INSTANCE.conversionAmountNotCurrencyMark(goods.getPrice()))}));
               return Unit.INSTANCE;
            })), this.getDisposables());
   }

   /**
    * Runs after the server accepted the order, so the dialog is dismissed before the toast shows.
    */
   private void onBuyGoodsSuccess(int count, GoodsObj goods, OrderPaid paid) {
      this.getLoadingDialog().dismiss();
      String message = this.getResources().getString(R.string.str_Exchange_successful);
      ActivityExtKt.toast(this, message);
      UserObject user = UserObject.INSTANCE;
      // The server's returned balance replaces the locally held coin balance rather than being
      // computed from price times count.
      user.updateCoinBalance(paid.getFireCoinBalance());
      // A sticky event is posted so a coin display created later still receives the change.
      AndroidExtKt.postStickyEvent(new ExChangeUpdateCoinEvent());
      // Two events with the same payload are logged, one for order creation and one for its
      // success, each keyed by the server's order id.
      App.Companion.trackEvent("shop_create_order", MapsKt.mapOf(new Pair[]{new Pair<>("order_id", paid.getBuyGoodsOrderId()), new Pair<>("goods_num", count), new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", user.conversionAmountNotCurrencyMark(goods.getPrice()))}));
      App.Companion.trackEvent("shop_create_order_success", MapsKt.mapOf(new Pair[]{new Pair<>("order_id", paid.getBuyGoodsOrderId()), new Pair<>("goods_num", count), new Pair<>("goods_id", goods.getObjectId()), new Pair<>("goods_name", goods.getTitle()), new Pair<>("goods_price", user.conversionAmountNotCurrencyMark(goods.getPrice()))}));
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Only prints a debug line when the fragment becomes visible; it doesn't reload data.
      if (isVisibleToUser) {
         String message = "-----GiftCardFragment:" + isVisibleToUser;
         System.out.println(message);
      }

   }

   // entry points used by GiftCardRefreshCallbacks
   static void reloadShopping(GiftCardFragment fragment) {
      // Loads with whatever cursor is current, so it fetches the next page unless pageMark was
      // reset.
      fragment.loadShopping();
   }

   /**
    * Feeds a page loaded elsewhere through the same replace-or-append and paging logic as the
    * fragment's own loads.
    */
   static void onShoppingLoaded(GiftCardFragment fragment, List list) {
      fragment.handleLoadedShopping(list);
   }

   /**
    * Same as pull-to-refresh: clears the cursor, then requests the first page.
    */
   static void onShoppingRefresh(GiftCardFragment fragment) {
      fragment.pageMark = "";
      fragment.loadShopping();
   }

   static {
      // The name and JVM signature must match getBind so the delegate resolves the "bind"
      // property.
      $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GiftCardFragment.class), "bind", "getBind()Lapp/binding/RefreshListBinding;")};
   }
}
