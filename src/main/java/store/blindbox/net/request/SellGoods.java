/*
 * Mutable holder of a list of goods record ids; the constructor and the setter both throw on null,
 * so the getter returns non-null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SellGoods {
    private List<String> GoodsRecordIdList;

    /**
     * The caller's list is kept by reference, not copied.
     */
    public SellGoods(List<String> GoodsRecordIdList) {
        Intrinsics.checkNotNullParameter(GoodsRecordIdList, "GoodsRecordIdList");
        this.GoodsRecordIdList = GoodsRecordIdList;
    }

    public final List<String> getGoodsRecordIdList() {
        return this.GoodsRecordIdList;
    }

    public final void setGoodsRecordIdList(List<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.GoodsRecordIdList = value;
    }

}
