/*
 * Routes clicks from many screens through one listener: each constructor stores its target plus a
 * numeric kind, and onClick switches on that kind to cast the target back and act on it. Most
 * kinds simply finish an activity or cancel or dismiss a dialog. Kind 1 runs an ActionComponent
 * action, and kind 11 delegates to WareHouseActivity's back handler. Kind 14, the payment dialog,
 * falls to the default branch, which confirms the chosen pay method and reports an order event.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.internal.WebDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldeno.devbox.core.ext.ActivityExtKt;

import java.util.Objects;

import app.ui.PayMethodDialog;
import component.ActionComponent;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import per.goweii.anylayer.Layer;
import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.BlindboxMachine;
import store.blindbox.data.PayMethod;
import store.blindbox.ui.SettingsActivity;
import store.blindbox.ui.adapter.home.PaymentMethodAdapter;
import store.blindbox.ui.game.MoreGameActivity;
import store.blindbox.ui.home.MoreBoxActivity;
import store.blindbox.ui.mine.CustomerMessageActivity;
import store.blindbox.ui.mine.FireCoinActivity;
import store.blindbox.ui.mine.ShopRecordsActivity;
import store.blindbox.ui.respo.GoodsShopActivity;
import store.blindbox.ui.respo.WareHouseActivity;
import util.ClickThrottle;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch and is set only by the constructors, each to one value from 0 to
     * 14. It must stay matched to the type stored in target, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Java picks the most specific overload by static type, so a SettingsActivity reference gets
     * kind 3 while the same object typed as Activity gets kind 2; both end in finish().
     */
    public ViewClickListener(Activity target) {
        this.kind = 2;
        this.target = target;
    }

    public ViewClickListener(WebDialog target) {
        this.kind = 0;
        this.target = target;
    }

    public ViewClickListener(BottomSheetDialog target) {
        this.kind = 12;
        this.target = target;
    }

    public ViewClickListener(MaterialDialog target) {
        this.kind = 13;
        this.target = target;
    }

    public ViewClickListener(ActionComponent target) {
        this.kind = 1;
        this.target = target;
    }

    public ViewClickListener(Layer target) {
        this.kind = 9;
        this.target = target;
    }

    public ViewClickListener(SettingsActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public ViewClickListener(MoreGameActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public ViewClickListener(MoreBoxActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public ViewClickListener(CustomerMessageActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public ViewClickListener(FireCoinActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public ViewClickListener(ShopRecordsActivity target) {
        this.kind = 8;
        this.target = target;
    }

    public ViewClickListener(GoodsShopActivity target) {
        this.kind = 10;
        this.target = target;
    }

    public ViewClickListener(WareHouseActivity target) {
        this.kind = 11;
        this.target = target;
    }

    public ViewClickListener(PayMethodDialog target) {
        this.kind = 14;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((WebDialog) this.target).cancel();
                return;
            case 1:
                ((ActionComponent) this.target).performAction();
                return;
            case 2:
                ((Activity) this.target).finish();
                return;
            case 3:
                ((SettingsActivity) this.target).finish();
                return;
            case 4:
                ((MoreGameActivity) this.target).finish();
                return;
            case 5:
                ((MoreBoxActivity) this.target).finish();
                return;
            case 6:
                ((CustomerMessageActivity) this.target).finish();
                return;
            case 7:
                ((FireCoinActivity) this.target).finish();
                return;
            case 8:
                ((ShopRecordsActivity) this.target).finish();
                return;
            case 9:
                ((Layer) this.target).dismiss();
                return;
            case 10:
                ((GoodsShopActivity) this.target).finish();
                return;
            case 11:
                // Passes the clicked view to the activity's own static back handler instead of
                // finishing here.
                WareHouseActivity.onBackClick((WareHouseActivity) this.target, view);
                return;
            case 12:
                ((BottomSheetDialog) this.target).dismiss();
                return;
            case 13:
                ((MaterialDialog) this.target).dismiss();
                return;
            // Reached by kind 14, the only constructor value without a case of its own.
            default:
                {
                    PayMethodDialog dialog = (PayMethodDialog) this.target;
                    // A click that ClickThrottle judges too fast is dropped entirely, so neither
                    // the callback nor the event fires.
                    if (!ClickThrottle.isFastClick(view)) {
                        PaymentMethodAdapter adapter = dialog.adapter;
                        // With no pay method chosen, shows the str_contact_us string as a toast
                        // and stops; nothing is reported.
                        if (adapter.getSelectItem() == null) {
                            String message = dialog.getString(R.string.str_contact_us /* R.string.str_contact_us */);
                            ActivityExtKt.toast(dialog, message);
                        } else {
                            // The callback is optional, but when it is set it receives the
                            // selected method's paywayId; requireNonNull throws
                            // NullPointerException if that id is null.
                            if (dialog.onPaymentSelected != null) {
                                PayMethod selectItem = dialog.adapter.getSelectItem();
                                String paywayId = selectItem == null ? null : selectItem.getPaywayId();
                                dialog.onPaymentSelected.invoke(Objects.requireNonNull(paywayId));
                            }
                            // Report the order creation with the chosen box's details
                            Pair[] params = new Pair[4];
                            // The dialog's machine and its id, title and ticket price must all be
                            // non-null here, since each requireNonNull throws otherwise and the
                            // event is never sent. This runs even when no callback is set.
                            BlindboxMachine machine = dialog.machine;
                            String machineId = machine == null ? null : machine.getObjectId();
                            params[0] = new Pair<>("machine_id", Objects.requireNonNull(machineId));
                            BlindboxMachine machine1 = dialog.machine;
                            String title = machine1 == null ? null : machine1.getTitle();
                            params[1] = new Pair<>("box_name", Objects.requireNonNull(title));
                            BlindboxMachine machine2 = dialog.machine;
                            Integer ticketPrice = machine2 == null ? null : machine2.getTicketPrice();
                            // UserObject turns the ticket price integer into a string before it
                            // joins the event parameters.
                            String price = UserObject.INSTANCE.conversionAmountNotCurrencyMark(
                                    Objects.requireNonNull(ticketPrice).intValue());
                            params[2] = new Pair<>("box_price", price);
                            params[3] = new Pair<>("order_id", "");
                            // The four pairs become the event's parameter map, which is sent after
                            // the callback has already run.
                            App.Companion.trackEvent("box_create_order", MapsKt.mapOf(params));
                        }
                    }
                    return;
                }
        }
    }
}
