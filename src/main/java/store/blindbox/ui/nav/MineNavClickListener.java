/*
 * Single click-listener type for the many entries on MineNav's screen. The action code stored at
 * construction selects one of fourteen static handlers, and each handler is given the activity and
 * the clicked view.
 */
package store.blindbox.ui.nav;

import android.view.View;

public final class MineNavClickListener implements View.OnClickListener {
    public final int action;
    public final MineNav activity;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 12 map one to one onto handlers, with 6 to 8 being the three order-status
        // lists. 13 and any other value open the invite activity, so a new entry needs a new case
        // before the default.
        switch (this.action) {
            case 0 -> MineNav.onRechargeClick(this.activity, view);
            case 1 -> MineNav.onInviteDialogClick(this.activity, view);
            case 2 -> MineNav.onAddressClick(this.activity, view);
            case 3 -> MineNav.onSettingsClick(this.activity, view);
            case 4 -> MineNav.onJoinUsClick(this.activity, view);
            case 5 -> MineNav.onWarehouseClick(this.activity, view);
            case 6 -> MineNav.onUnshippedOrdersClick(this.activity, view);
            case 7 -> MineNav.onShippingOrdersClick(this.activity, view);
            case 8 -> MineNav.onShipFinishedOrdersClick(this.activity, view);
            case 9 -> MineNav.onGoodsRecordClick(this.activity, view);
            case 10 -> MineNav.onFireCoinClick(this.activity, view);
            case 11 -> MineNav.onDisputeRecordClick(this.activity, view);
            case 12 -> MineNav.onBackpackClick(this.activity, view);
            default -> MineNav.onInviteActivityClick(this.activity, view);
        }
    }

    public MineNavClickListener(MineNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
