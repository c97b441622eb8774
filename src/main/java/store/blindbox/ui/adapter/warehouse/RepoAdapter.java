/*
 * Turns a list of suppliers into a flat list of typed rows and shows each row with the provider
 * registered for its row type. setFromSupplier builds the rows and clears the selection. Record
 * rows are drawn by ItemProvider, and the title, fee, total, divider and footer rows by the other
 * providers. ItemProvider's checkbox handler writes the shared selection state: the chosen records
 * and the one supplier they belong to. It then redraws every row, so that checkboxes of other
 * suppliers become enabled or disabled. orderType and showOrderStatus should be set before rows
 * are bound, since the providers read them while binding.
 */
package store.blindbox.ui.adapter.warehouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.daldeno.devbox.core.ext.ActivityExtKt;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.GsonExtKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.Extend;
import store.blindbox.data.GoodsObj;
import store.blindbox.data.ReceiverExtendInfo;
import store.blindbox.data.Supplier;
import store.blindbox.data.SupplierItemType;
import store.blindbox.data.WarehouseRecord;
import store.blindbox.event.ItemSelectEvent;
import store.blindbox.util.DateUtil;

public final class RepoAdapter extends BaseProviderMultiAdapter<SupplierItemType> {
   /**
    * setFromSupplier's type argument is switched on the same numbers 1 to 4 as these constants.
    */
   public static final int TYPE_MAIL_ORDER = 3;
   public static final int TYPE_ORDER = 2;
   public static final int TYPE_PICK_GOODS = 4;
   public static final int TYPE_REPO = 1;
   public static final Companion Companion = new Companion();
   /**
    * Read while binding: ItemProvider has gift-card branches for 1 and 3, and MailTotalProvider
    * hides its hint for 3 and 4.
    */
   private int orderType;
   /**
    * Null means nothing is selected, so records of any supplier may be picked. Once set, only this
    * supplier's records stay selectable.
    */
   private Supplier selectSupplier;
   /**
    * Controls whether the order-status view on each supplier title row is visible.
    */
   private boolean showOrderStatus;
   /**
    * The records picked with the checkboxes. The getter hands out this same list, and ItemProvider
    * adds and removes entries on it directly.
    */
   private final ArrayList<WarehouseRecord> selectItems;
   /**
    * When false, ItemProvider hides the checkbox and sets no selection listeners.
    */
   private boolean enableSelect;

   /**
    * The adapter starts with no data. Rows arrive through setFromSupplier, and each provider
    * serves the view type its getItemViewType returns.
    */
   public RepoAdapter() {
      super(null);
      addItemProvider(new ItemProvider());
      addItemProvider(new DividerProvider());
      addItemProvider(new OrderFeeProvider());
      addItemProvider(new SupplierTitleProvider());
      addItemProvider(new MailTotalProvider());
      addItemProvider(new NoFooterProvider());
      selectItems = new ArrayList<>();
      enableSelect = true;
   }

   public final boolean getEnableSelect() {
      return enableSelect;
   }

   @Override
   public int getItemType(List data, int position) {
      // The row's own itemType picks the provider. For example, 2 selects ItemProvider and -1
      // selects DividerProvider.
      return ((SupplierItemType) data.get(position)).getItemType();
   }

   public final int getOrderType() {
      return orderType;
   }

   public final ArrayList<WarehouseRecord> getSelectItems() {
      return selectItems;
   }

   public final Supplier getSelectSupplier() {
      return selectSupplier;
   }

   public final boolean getShowOrderStatus() {
      return showOrderStatus;
   }

   public final void setEnableSelect(boolean enableSelect) {
      this.enableSelect = enableSelect;
   }

   // Flattens the suppliers into rows: a header, one row per record, a footer and a divider between suppliers.
   public final void setFromSupplier(List<Supplier> list, int type) {
      ArrayList<SupplierItemType> items = new ArrayList<>();
      int size = list.size();
      // An empty supplier list installs an empty row list and clears selectItems, then returns
      // before selectSupplier is reset.
      if (size == 0) {
         setNewInstance(items);
         selectItems.clear();
         return;
      }
      Iterator<Supplier> iterator = list.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         Supplier supplier = iterator.next();
         // index counts every supplier in the input, including ones skipped for having no records.
         int nextIndex = index + 1;
         Collection records = supplier.getWarehouseRecordWithGoods();
         if (records != null && !records.isEmpty()) {
            // Header row type by mode: 1 gives 8, 2 and 3 give 5, 4 gives 1. Any other type adds
            // no header.
            switch (type) {
            case 1:
               items.add(new SupplierItemType(8, supplier, null, 0));
               break;
            case 2:
            case 3:
               items.add(new SupplierItemType(5, supplier, null, 0));
               break;
            case 4:
               items.add(new SupplierItemType(1, supplier, null, 0));
            }

            // With an unknown type nothing has been added yet, so a leading supplier adds no rows
            // at all.
            if (!items.isEmpty()) {
               Iterable recordsWithGoods = supplier.getWarehouseRecordWithGoods();
               if (recordsWithGoods != null) {
                  for (WarehouseRecord record : (Iterable<WarehouseRecord>) recordsWithGoods) {
                     items.add(new SupplierItemType(2, supplier, record, 0));
                  }
               }

               // Footer row type by mode: 1 gives 4, 2 gives 6, 3 gives 7, 4 gives 9.
               switch (type) {
               case 1:
                  items.add(new SupplierItemType(4, supplier, null, 0));
                  break;
               case 2:
                  items.add(new SupplierItemType(6, supplier, null, 0));
                  break;
               case 3:
                  items.add(new SupplierItemType(7, supplier, null, 0));
                  break;
               case 4:
                  items.add(new SupplierItemType(9, supplier, null, 0));
               }

               // For type 2 with two suppliers holding records r1, r2 and r3, the rows are 5,
               // 2(r1), 2(r2), 6, -1, 5, 2(r3), 6. The divider is added after every supplier but
               // the last one in the input.
               if (index < size - 1) {
                  items.add(new SupplierItemType(-1, null, null, 0));
               }
            }
         }
         index = nextIndex;
      }
      // selectItems and selectSupplier are both reset on every rebuild.
      setNewInstance(items);
      selectItems.clear();
      selectSupplier = null;
   }

   public final void setOrderType(int orderType) {
      this.orderType = orderType;
   }

   public final void setSelectSupplier(Supplier selectSupplier) {
      this.selectSupplier = selectSupplier;
   }

   public final void setShowOrderStatus(boolean showOrderStatus) {
      this.showOrderStatus = showOrderStatus;
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Binds one record row (type 2) with its picture, title, cost and count. It adds gift-card
    * details and the selection checkbox.
    */
   public final class ItemProvider extends BaseItemProvider<SupplierItemType> {

      // Copies the gift card number to the clipboard.
      static void onCopyClick(GoodsObj goodsObj, TextView copyButton, View view) {
         // Logs the copy as an analytics event, then copies the card number and shows a success
         // toast.
         App.Companion.trackEvent("delivery_giftcard_copy", null);
         Extend extend = goodsObj.getExtend();
         // A missing extend or card number copies an empty string instead of failing.
         String cardNo = extend != null && extend.getCardNo() != null ? extend.getCardNo() : "";
         Context context = copyButton.getContext();
         AndroidExtKt.copyToClipboard(cardNo, context);
         Context toastContext = copyButton.getContext();
         String message = copyButton.getContext().getResources().getString(R.string.copy_success);
         ActivityExtKt.toast(toastContext, message);
      }

      private void onCheckRowClick(CheckBox box, View view) {
         // A tap on the row area acts like a tap on the box. A disabled box, for example one that
         // is out of stock or belongs to another supplier, ignores it.
         if (box.isEnabled()) {
            box.callOnClick();
         }
      }

      static void onCheckBoxClick(RepoAdapter adapter, SupplierItemType item, View view) {
         // The selected flag is set by convert from selectItems, so it shows whether this record
         // was already picked and the branch toggles it. Removing the last pick clears
         // selectSupplier and unlocks all suppliers.
         if (view.isSelected()) {
            adapter.getSelectItems().remove(item.getRecord());
            if (adapter.getSelectItems().isEmpty()) {
               adapter.setSelectSupplier(null);
            }
         } else {
            adapter.getSelectItems().add(item.getRecord());
            // The first pick sets the supplier that locks selection to this group.
            if (!Objects.equals(adapter.getSelectSupplier(), item.getSupplier())) {
               Supplier supplier = item.getSupplier();
               Objects.requireNonNull(supplier);
               adapter.setSelectSupplier(supplier);
            }
         }
         // A full redraw is needed so every row recomputes its enabled and selected state against
         // the new selectSupplier.
         adapter.notifyDataSetChanged();
         AndroidExtKt.postEvent(new ItemSelectEvent());
      }

      @Override
      @SuppressLint("NotifyDataSetChanged")
      public void convert(BaseViewHolder helper, SupplierItemType item) {
         WarehouseRecord record = item.getRecord();
         GoodsObj obj;
         if (record == null) {
            obj = null;
         } else {
            obj = record.getGoods();
         }
         // Every record row must carry a record with goods. Otherwise this throws
         // NullPointerException.
         Objects.requireNonNull(obj);
         Supplier supplier = item.getSupplier();
         ReceiverExtendInfo info;
         // Receiver info is parsed from the supplier's JSON string. It is skipped when that string
         // is null, empty or the literal text "null".
         if (!TextUtils.isEmpty(supplier == null ? null : supplier.getReceiverExtendInfo())) {
            Supplier supplier1 = item.getSupplier();
            Supplier supplier2;
            String receiverExtendInfo;
            if (!Objects.equals(supplier1 == null ? null : supplier1.getReceiverExtendInfo(), "null")
                  && (supplier2 = item.getSupplier()) != null
                  && (receiverExtendInfo = supplier2.getReceiverExtendInfo()) != null) {
               info = GsonExtKt.toGsonModel(receiverExtendInfo, ReceiverExtendInfo.class);
            } else {
               info = null;
            }
         } else {
            info = null;
         }
         // Loads the main picture with a placeholder that shows while loading.
         BaseRequestOptions options = (RequestBuilder) Glide.with(getContext()).load(obj.getMainPicUrl()).placeholder(R.drawable.blank_award);
         Transformation[] transformations = new Transformation[2];
         transformations[0] = new CenterCrop();
         // The image is first center-cropped to fill the view, then its corners are rounded with
         // an 8-unit radius converted by toPx.
         transformations[1] = new RoundedCorners(Math.round(AndroidExtKt.toPx(8)));
         ((RequestBuilder) options.transform(transformations)).into((ImageView) helper.getView(R.id.repo_goods_pic));
         helper.setText(R.id.repo_goods_title, obj.getTitle());
         helper.setText(R.id.fire_coin_cost, UserObject.INSTANCE.conversionAmount(obj.getFireCoinCost()));
         helper.setText(R.id.repo_goods_count, "x" + item.getRecord().getCount());
         // Goods of type 2 get the gift-card block. Setting visibility to 0 shows a view and 8
         // removes it from layout.
         if (obj.getType() == 2) {
            int orderType = RepoAdapter.this.getOrderType();
            String cardNoText = "";
            // For orderType 1 the card number is shown without a copy button. Order type 3 adds
            // expiry, account, email and copy. Other order types hide the gift-card layout.
            if (orderType != 1) {
               if (orderType != 3) {
                  ((RelativeLayout) helper.getView(R.id.giftcard_layout)).setVisibility(8);
               } else {
                  ((RelativeLayout) helper.getView(R.id.giftcard_layout)).setVisibility(0);
                  // Any failure while filling the gift-card fields is printed and skipped, which
                  // leaves the row partly filled.
                  try {
                     Extend extend = obj.getExtend();
                     // A missing expiry is passed as 0 ms, which DateUtil formats as a 1970 date.
                     long expireTime = 0L;
                     if (extend != null) {
                        Long expire = extend.getExpire();
                        if (expire != null) {
                           expireTime = expire;
                        }
                     }
                     String dateToString = DateUtil.getDateToString(expireTime);
                     Extend extend1 = obj.getExtend();
                     if (!TextUtils.isEmpty(extend1 == null ? null : extend1.getCardNo())) {
                        ((TextView) helper.getView(R.id.tv_card_no)).setVisibility(0);
                        TextView cardNoView = (TextView) helper.getView(R.id.tv_card_no);
                        StringBuilder builder = new StringBuilder()
                              .append(getContext().getResources().getString(R.string.str_card_no)).append(":\n");
                        Extend extend2 = obj.getExtend();
                        if (extend2 != null) {
                           String cardNo = extend2.getCardNo();
                           if (cardNo != null) {
                              cardNoText = cardNo;
                           }
                        }
                        cardNoView.setText(builder.append(cardNoText).toString());
                     } else {
                        ((TextView) helper.getView(R.id.tv_card_no)).setVisibility(8);
                     }
                     // An unset expiry is formatted as a 1970 date and stays hidden.
                     if (!dateToString.contains("1970")) {
                        ((TextView) helper.getView(R.id.tv_expire)).setVisibility(0);
                        ((TextView) helper.getView(R.id.tv_expire))
                              .setText(getContext().getResources().getString(R.string.str_expire) + ":" + dateToString);
                     } else {
                        ((TextView) helper.getView(R.id.tv_expire)).setVisibility(8);
                     }
                     // Account and email each show only when present in the parsed receiver info.
                     // With no info, both are hidden.
                     if (info != null) {
                        if (!TextUtils.isEmpty(info.getReceiverAccountId())) {
                           ((TextView) helper.getView(R.id.tv_account)).setVisibility(0);
                           ((TextView) helper.getView(R.id.tv_account))
                                 .setText(getContext().getResources().getString(R.string.str_account) + ":"
                                 + info.getReceiverAccountId());
                        } else {
                           ((TextView) helper.getView(R.id.tv_account)).setVisibility(8);
                        }
                        if (info.getReceiverEmail() != null
                              && !TextUtils.isEmpty(String.valueOf(info.getReceiverEmail()))) {
                           ((TextView) helper.getView(R.id.tv_email)).setVisibility(0);
                           ((TextView) helper.getView(R.id.tv_email))
                                 .setText(getContext().getResources().getString(R.string.str_email) + ":"
                                 + info.getReceiverEmail());
                        } else {
                           ((TextView) helper.getView(R.id.tv_email)).setVisibility(8);
                        }
                     } else {
                        ((TextView) helper.getView(R.id.tv_account)).setVisibility(8);
                        ((TextView) helper.getView(R.id.tv_email)).setVisibility(8);
                     }
                     TextView copyButton = (TextView) helper.getView(R.id.copy_card);
                     // The listener captures this row's goods, so a recycled view copies the card
                     // number of whatever it was last bound to.
                     copyButton.setOnClickListener(v -> onCopyClick(obj, copyButton, v));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               ((ShapeTextView) helper.getView(R.id.giftcard_tag)).setVisibility(0);
               ((RelativeLayout) helper.getView(R.id.giftcard_layout)).setVisibility(0);
               ((TextView) helper.getView(R.id.copy_card)).setVisibility(8);
               // In this branch the expiry is always hidden, and the card number shows only when
               // the extend has one.
               try {
                  if (obj.getExtend() == null) {
                     ((TextView) helper.getView(R.id.tv_card_no)).setVisibility(8);
                     ((TextView) helper.getView(R.id.tv_expire)).setVisibility(8);
                  } else {
                     Extend extend = obj.getExtend();
                     if (!TextUtils.isEmpty(extend == null ? null : extend.getCardNo())) {
                        ((TextView) helper.getView(R.id.tv_card_no)).setVisibility(0);
                        TextView cardNoView = (TextView) helper.getView(R.id.tv_card_no);
                        StringBuilder builder = new StringBuilder()
                              .append(getContext().getResources().getString(R.string.str_card_no)).append(":\n");
                        Extend extend1 = obj.getExtend();
                        if (extend1 != null) {
                           String cardNo = extend1.getCardNo();
                           if (cardNo != null) {
                              cardNoText = cardNo;
                           }
                        }
                        cardNoView.setText(builder.append(cardNoText).toString());
                     } else {
                        ((TextView) helper.getView(R.id.tv_card_no)).setVisibility(8);
                     }
                     ((TextView) helper.getView(R.id.tv_expire)).setVisibility(8);
                  }
                  if (info != null) {
                     if (!TextUtils.isEmpty(info.getReceiverAccountId())) {
                        ((TextView) helper.getView(R.id.tv_account)).setVisibility(0);
                        ((TextView) helper.getView(R.id.tv_account))
                              .setText(getContext().getResources().getString(R.string.str_account) + ":"
                              + info.getReceiverAccountId());
                     } else {
                        ((TextView) helper.getView(R.id.tv_account)).setVisibility(8);
                     }
                     if (info.getReceiverEmail() != null
                           && !TextUtils.isEmpty(String.valueOf(info.getReceiverEmail()))) {
                        ((TextView) helper.getView(R.id.tv_email)).setVisibility(0);
                        ((TextView) helper.getView(R.id.tv_email))
                              .setText(getContext().getResources().getString(R.string.str_email) + ":"
                              + info.getReceiverEmail());
                     } else {
                        ((TextView) helper.getView(R.id.tv_email)).setVisibility(8);
                     }
                  } else {
                     ((TextView) helper.getView(R.id.tv_account)).setVisibility(8);
                     ((TextView) helper.getView(R.id.tv_email)).setVisibility(8);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } else {
            ((ShapeTextView) helper.getView(R.id.giftcard_tag)).setVisibility(8);
            ((RelativeLayout) helper.getView(R.id.giftcard_layout)).setVisibility(8);
         }
         // The checkbox is visible and wired only when selection is enabled.
         if (RepoAdapter.this.getEnableSelect()) {
            View view = helper.getView(R.id.repo_check);
            RepoAdapter adapter = RepoAdapter.this;
            CheckBox box = (CheckBox) view;
            WarehouseRecord record1 = item.getRecord();
            Boolean outOfStock;
            if (record1 == null) {
               outOfStock = null;
            } else {
               outOfStock = record1.getOutOfStock();
            }
            // A record with a null out-of-stock flag throws NullPointerException here.
            Objects.requireNonNull(outOfStock);
            box.setEnabled(!outOfStock);
            box.setVisibility(0);
            // Only records of the currently selected supplier can be picked.
            box.setEnabled(!outOfStock && (adapter.getSelectSupplier() == null
                  || Objects.equals(adapter.getSelectSupplier(), item.getSupplier())));
            // The selected state mirrors membership in selectItems, which onCheckBoxClick reads to
            // decide between add and remove.
            box.setSelected(adapter.getSelectItems().contains(item.getRecord()));
            // The listeners are set again on every bind, so they always refer to the item
            // currently shown.
            helper.getView(R.id.repo_check_area).setOnClickListener(v -> onCheckRowClick(box, v));
            box.setOnClickListener(v -> onCheckBoxClick(adapter, item, v));
         } else {
            ((CheckBox) helper.getView(R.id.repo_check)).setVisibility(8);
         }
      }

      /**
       * Must match the itemType that setFromSupplier gives to record rows.
       */
      @Override
      public int getItemViewType() {
         return 2;
      }

      @Override
      public int getLayoutId() {
         return R.layout.item_repo_goods;
      }
   }

   /**
    * Fixed separator placed between suppliers. It has no data to bind.
    */
   public static final class DividerProvider extends BaseItemProvider<SupplierItemType> {
      @Override
      public void convert(BaseViewHolder helper, SupplierItemType item) {
      }

      @Override
      public int getItemViewType() {
         return -1;
      }

      @Override
      public int getLayoutId() {
         return R.layout.item_repo_divider;
      }
   }

   /**
    * Static fee row for type 6 footers. Its layout is shown as is.
    */
   public static final class OrderFeeProvider extends BaseItemProvider<SupplierItemType> {
      @Override
      public void convert(BaseViewHolder helper, SupplierItemType item) {
      }

      @Override
      public int getItemViewType() {
         return 6;
      }

      @Override
      public int getLayoutId() {
         return R.layout.item_repo_order_fee;
      }
   }

   /**
    * Title row for type 5 headers.
    */
   public final class SupplierTitleProvider extends BaseItemProvider<SupplierItemType> {
      @Override
      public void convert(BaseViewHolder helper, SupplierItemType item) {
         Supplier supplier = item.getSupplier();
         Iterable records;
         if (supplier == null) {
            records = null;
         } else {
            records = supplier.getWarehouseRecordWithGoods();
         }
         // Sums the counts of all of the supplier's records. For example, counts 2 and 3 give "5".
         // A null count throws NullPointerException.
         int total = 0;
         if (records != null) {
            for (WarehouseRecord record : (Iterable<WarehouseRecord>) records) {
               Integer count = record.getCount();
               Objects.requireNonNull(count);
               total += count.intValue();
            }
         }
         // The sum goes into the view with id repo_supplier_name.
         helper.setText(R.id.repo_supplier_name, String.valueOf(total));
         helper.getView(R.id.repo_order_status).setVisibility(RepoAdapter.this.getShowOrderStatus() ? 0 : 8);
      }

      @Override
      public int getItemViewType() {
         return 5;
      }

      @Override
      public int getLayoutId() {
         return R.layout.item_repo_supplier_title;
      }
   }

   public final class MailTotalProvider extends BaseItemProvider<SupplierItemType> {
      @Override
      public void convert(BaseViewHolder helper, SupplierItemType item) {
         // Builds the localized total label, a space, then the supplier's cash price converted by
         // UserObject.
         StringBuilder builder = new StringBuilder().append(getContext().getResources().getString(R.string.str_total))
               .append(' ');
         Supplier supplier = item.getSupplier();
         String amount = null;
         if (supplier != null) {
            Number cashPrice = supplier.getCashPrice();
            if (cashPrice != null) {
               // intValue drops any fraction, so 12.9 becomes 12 before conversion.
               int intValue = cashPrice.intValue();
               amount = UserObject.INSTANCE.conversionAmount(intValue);
            }
         }
         // With no supplier or cash price, amount is null and StringBuilder appends the text
         // "null".
         helper.setText(R.id.mail_total, builder.append((Object) amount).toString());
         // The hint shows unless orderType is 3 or 4.
         View view = helper.getView(R.id.tv_mail_hint);
         RepoAdapter adapter = RepoAdapter.this;
         ((TextView) view).setVisibility(adapter.getOrderType() != 4 && adapter.getOrderType() != 3 ? 0 : 8);
      }

      @Override
      public int getItemViewType() {
         return 7;
      }

      @Override
      public int getLayoutId() {
         return R.layout.item_repo_mail_total;
      }
   }

   /**
    * Static footer for type 9 rows, which setFromSupplier adds for mode 4.
    */
   public static final class NoFooterProvider extends BaseItemProvider<SupplierItemType> {
      @Override
      public void convert(BaseViewHolder helper, SupplierItemType item) {
      }

      @Override
      public int getItemViewType() {
         return 9;
      }

      @Override
      public int getLayoutId() {
         return R.layout.item_repo_no_footer;
      }
   }
}
