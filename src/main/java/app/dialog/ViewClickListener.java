package app.dialog;

import android.app.Activity;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.daldeno.devbox.core.base.ToolbarModuleKt;
import com.daldeno.devbox.core.ext.ActivityExtKt;

import java.util.Objects;

import app.ui.PayMethodDialog;
import clicks.ClickGuard;
import collect.Maps;
import component.ActionComponent;
import db.KeyValue;
import popup.Dialog2;
import store.blindbox.App;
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
import store.blindbox.ui.nav.MineNav;
import store.blindbox.ui.respo.GoodsShopActivity;
import store.blindbox.ui.respo.WareHouseActivity;

/**
 * One listener class serves many click targets: each constructor records a kind code, and onClick
 * casts target back by that code.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Must match the case in onClick that casts target; a mismatched kind throws
     * ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    public ViewClickListener(Activity target) {
        this.kind = 2;
        this.target = target;
    }

    public ViewClickListener(WebDialog target) {
        this.kind = 0;
        this.target = target;
    }

    public ViewClickListener(com.google.android.material.bottomsheet.a_2 target) {
        this.kind = 12;
        this.target = target;
    }

    public ViewClickListener(Dialog2 target) {
        this.kind = 13;
        this.target = target;
    }

    public ViewClickListener(ActionComponent target) {
        this.kind = 1;
        this.target = target;
    }

    public ViewClickListener(per.goweii.anylayer.e_2 target) {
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

    /**
     * Kind 14 has no case of its own; it reaches the default branch, which also catches any
     * unknown kind.
     */
    public ViewClickListener(PayMethodDialog target) {
        this.kind = 14;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns, so exactly one action runs per click.
        switch (this.kind) {
            case 0:
                ((WebDialog) this.target).cancel();
                return;
            case 1:
                ((ActionComponent) this.target).performAction();
                return;
            case 2:
                ToolbarModuleKt.finishActivity((Activity) this.target, view);
                return;
            case 3:
                SettingsActivity.closeOnClick((SettingsActivity) this.target, view);
                return;
            case 4:
                MoreGameActivity.onCloseClick((MoreGameActivity) this.target, view);
                return;
            case 5:
                MoreBoxActivity.onCloseClick((MoreBoxActivity) this.target, view);
                return;
            case 6:
                CustomerMessageActivity.onBackClick((CustomerMessageActivity) this.target, view);
                return;
            case 7:
                FireCoinActivity.onBackClicked((FireCoinActivity) this.target, view);
                return;
            case 8:
                ShopRecordsActivity.handleBackClick((ShopRecordsActivity) this.target, view);
                return;
            case 9:
                MineNav.dismissLayerOnClick((per.goweii.anylayer.e_2) this.target, view);
                return;
            case 10:
                GoodsShopActivity.handleBackClick((GoodsShopActivity) this.target, view);
                return;
            case 11:
                WareHouseActivity.onBackClick((WareHouseActivity) this.target, view);
                return;
            case 12:
                ((com.google.android.material.bottomsheet.a_2) this.target).dismiss();
                return;
            case 13:
                ((Dialog2) this.target).dismiss();
                return;
            default:
                {
                    PayMethodDialog dialog = (PayMethodDialog) this.target;
                    // Clicks the guard reports as fast are ignored, so a rapid repeat neither
                    // invokes the callback nor reports an event.
                    if (!ClickGuard.isFastClick(view, 0L, 1)) {
                        PaymentMethodAdapter adapter = dialog.paymentMethodAdapter;
                        // With no payment method chosen, only a toast is shown; the callback and
                        // the tracking event are skipped.
                        if (adapter.getSelectItem() == null) {
                            String message = dialog.getString(2131886501 /* R.string.str_contact_us */);
                            ActivityExtKt.toast(dialog, message);
                        } else {
                            // The callback is optional, but tracking below runs whether or not it
                            // is set.
                            if (dialog.onPayMethodSelected != null) {
                                PayMethod selectItem = dialog.paymentMethodAdapter.getSelectItem();
                                String paywayId = selectItem == null ? null : selectItem.getPaywayId();
                                // A selected method with a null payway id throws
                                // NullPointerException here, before any event is reported.
                                dialog.onPayMethodSelected.invoke(Objects.requireNonNull(paywayId));
                            }
                            // Report the order creation with the chosen box's details
                            KeyValue[] params = new KeyValue[4];
                            BlindboxMachine machine = dialog.machine;
                            String machineId = machine == null ? null : machine.getObjectId();
                            // The machine and its id, title and ticket price must all be non-null;
                            // otherwise requireNonNull throws and no event is sent.
                            params[0] = new KeyValue<>("machine_id", Objects.requireNonNull(machineId));
                            BlindboxMachine machine1 = dialog.machine;
                            String title = machine1 == null ? null : machine1.getTitle();
                            params[1] = new KeyValue<>("box_name", Objects.requireNonNull(title));
                            BlindboxMachine machine2 = dialog.machine;
                            Integer ticketPrice = machine2 == null ? null : machine2.getTicketPrice();
                            // The price is reported as the string from
                            // conversionAmountNotCurrencyMark, not as the raw integer ticket
                            // price.
                            String price = UserObject.INSTANCE.conversionAmountNotCurrencyMark(
                                    Objects.requireNonNull(ticketPrice).intValue());
                            params[2] = new KeyValue<>("box_price", price);
                            params[3] = new KeyValue<>("order_id", "");
                            // Reached only after the callback returns, so a callback that throws
                            // prevents this event.
                            App.Companion.trackEvent("box_create_order", Maps.fromPairs(params));
                        }
                    }
                    return;
                }
        }
    }
}
