/*
 * Shows warehouse records in a three-column grid. onSetupActivity builds the title bar, grid and
 * adapter, then loadBoxes shows the loading dialog and requests the supplier box list.
 * handleBoxesLoaded flattens every supplier's warehouse records into repositoryList and gives the
 * adapter a copy. The dialog is dismissed on both success and error, and the public static methods
 * forward to the private handlers so that callback objects can reach them.
 */
package store.blindbox.ui.respo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldeno.devbox.core.base.BaseActivity;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.RxExtKt;

import app.dialog.ViewClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.binding.ItemBarBinding;
import app.binding.RecyclerIncludeBinding;

import app.api.ApiFactory;

import api.BlindboxApi;

import store.blindbox.R;
import store.blindbox.data.Supplier;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.ui.ObservableWrapper;
import store.blindbox.ui.adapter.warehouse.RespoGoodsAdapter;

import app.ui.GridSpacingDecoration;

import app.camera.BoxesLoadedConsumer;

public final class WareHouseActivity extends BaseActivity {
   // inflated on first access
   private RecyclerIncludeBinding binding;
   /**
    * Accumulates records across loads; it is cleared only in onDestroy, so each call to
    * handleBoxesLoaded appends to what is already there.
    */
   private final ArrayList<WarehouseRecord> repositoryList = new ArrayList<>();
   private RespoGoodsAdapter adapter;

   private void loadBoxes() {
      this.getLoadingDialog().show();
      // The subscription is added to the activity's disposables; on failure the error lambda only
      // dismisses the dialog and leaves the list as it was.
      this.getDisposables().add(ObservableWrapper.wrap(ApiFactory.create(BlindboxApi.class).getBlindboxListBySupplierForWarehouse(""))
            .compose(RxExtKt.ioSingle())
            .subscribe(new BoxesLoadedConsumer(this), RxExtKt.defaultErrorConsumer(it -> {
               this.getLoadingDialog().dismiss();
               return kotlin.Unit.INSTANCE;
            })));
   }

   private static final void handleBoxesLoaded(WareHouseActivity activity, List list) {
      activity.getLoadingDialog().dismiss();
      for (Object item : list) {
         Supplier supplier = (Supplier) item;
         Collection<WarehouseRecord> records = supplier.getWarehouseRecordWithGoods();
         // suppliers without goods are skipped
         if (records == null || records.isEmpty()) {
            continue;
         }
         for (WarehouseRecord record : records) {
            // Each record is rebuilt keeping id, goods, count and level, with the last two
            // constructor arguments fixed to FALSE and null rather than copied.
            activity.repositoryList.add(new WarehouseRecord(record.getGoodsRecordId(), record.getGoods(), record.getCount(), record.getLevel(), Boolean.FALSE, null));
         }
      }
      // The adapter receives a new list built from the field, so it does not hold repositoryList
      // itself.
      activity.adapter.setNewInstance(new ArrayList<>(activity.repositoryList));
   }

   private static final void handleBackClick(WareHouseActivity activity, View it) {
      activity.finish();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.repositoryList.clear();
   }

   @Override
   public void onSetupActivity(Bundle savedInstanceState) {
      RecyclerIncludeBinding bind = this.getBind();
      ItemBarBinding barLayout = bind.barLayout;
      barLayout.titleText.setText(this.getResources().getString(R.string.bag));
      barLayout.backButton.setOnClickListener(new ViewClickListener(this));
      RecyclerView listView = bind.listView;
      Context context = listView.getContext();
      listView.setLayoutManager(new GridLayoutManager(context, 3));
      listView.setHasFixedSize(false);
      GridSpacingDecoration.Builder builder = new GridSpacingDecoration.Builder(listView.getContext());
      builder.setColor(R.color.transparent);
      // Row and column gaps both get the pixel value toPxInt returns for 8.
      builder.dividerHeight = builder.dividerWidth = AndroidExtKt.toPxInt(8);
      listView.addItemDecoration(new GridSpacingDecoration(builder));
      RespoGoodsAdapter adapter = new RespoGoodsAdapter();
      this.adapter = adapter;
      this.getBind().listView.setAdapter(adapter);
      adapter.setEmptyView(R.layout.layout_empty);
      listView.setAdapter(adapter);
      // Loading starts only after adapter is assigned, because handleBoxesLoaded writes through
      // activity.adapter.
      this.loadBoxes();
   }

   @Override
   public RecyclerIncludeBinding getBind() {
      // getBind is called twice in onSetupActivity; the null check makes both calls return the
      // same binding.
      if (this.binding == null) {
         this.binding = RecyclerIncludeBinding.inflate(this.getLayoutInflater());
      }
      return this.binding;
   }

    public static void onBackClick(WareHouseActivity activity, View view) {
        handleBackClick(activity, view);
    }

    public static void onBoxesLoaded(WareHouseActivity activity, List list) {
        handleBoxesLoaded(activity, list);
    }
}
