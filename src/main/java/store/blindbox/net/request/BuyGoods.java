/*
 * Immutable holder of a goods id and a purchase amount.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class BuyGoods {
    private final int Amount;        //购买数量
    private final String GoodsId;    //商品Id

    /**
     * Throws when GoodsId is null; Amount is not range-checked, so zero or negative counts are
     * accepted as given.
     */
    public BuyGoods(String GoodsId, int Amount) {
        Intrinsics.checkNotNullParameter(GoodsId, "GoodsId");
        this.GoodsId = GoodsId;
        this.Amount = Amount;
    }

    public final int getAmount() {
        return this.Amount;
    }

    public final String getGoodsId() {
        return this.GoodsId;
    }
}
