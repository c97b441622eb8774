/*
 * Routes a view click to one of two static GoodsSellActivity handlers, chosen by the mode fixed at
 * construction.
 */
package store.blindbox.ui.respo;

import android.view.View;

public final class GoodsSellClickListener implements View.OnClickListener {
    public final int mode;
    public final GoodsSellActivity activity;

    public GoodsSellClickListener(GoodsSellActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 means back; every other mode value, not just 1, falls through to the sell
        // handler.
        switch (this.mode) {
            case 0:
                GoodsSellActivity.onBackClick(this.activity, view);
                break;
            default:
                GoodsSellActivity.onSellGoodsClick(this.activity, view);
                break;
        }
    }
}
