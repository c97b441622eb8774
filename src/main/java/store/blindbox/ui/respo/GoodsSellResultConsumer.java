/*
 * Receives an asynchronous result through b and hands it to a static GoodsSellActivity handler,
 * casting it to the type that handler expects according to the mode set at construction.
 */
package store.blindbox.ui.respo;

import java.util.List;

import store.blindbox.net.response.SellGoodsBean;

public final class GoodsSellResultConsumer implements ka.c_2 {
    public final int                mode;
    public final GoodsSellActivity activity;

    public GoodsSellResultConsumer(GoodsSellActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void b(Object it) {
        // Mode 0 expects a List of boxes; any other mode expects a SellGoodsBean, and a result of
        // the wrong type throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                GoodsSellActivity.onBoxesLoaded(this.activity, (List) it);
                break;
            default:
                GoodsSellActivity.onSellBoxesResult(this.activity, (SellGoodsBean) it);
                break;
        }
    }
}
