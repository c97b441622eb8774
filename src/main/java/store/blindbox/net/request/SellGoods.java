package store.blindbox.net.request;

import intrinsics.Checks;

import java.util.List;

/**
 * The id list must be non-null at construction and in the setter. It may be empty and is held as
 * given.
 */
public final class SellGoods {
    private List<String> GoodsRecordIdList;

    public SellGoods(List<String> GoodsRecordIdList) {
        Checks.checkNotNullParameter(GoodsRecordIdList, "GoodsRecordIdList");
        this.GoodsRecordIdList = GoodsRecordIdList;
    }

    public final List<String> getGoodsRecordIdList() {
        return this.GoodsRecordIdList;
    }

    public final void setGoodsRecordIdList(List<String> value) {
        Checks.checkNotNullParameter(value, "<set-?>");
        this.GoodsRecordIdList = value;
    }

}
