package store.blindbox.net.request;

import intrinsics.Checks;

import java.util.List;

/**
 * The id list can be replaced through the setter but never set to null. It is held as given.
 */
public final class GameJoinId {
    private List<String> GoodsRecordIds;

    public GameJoinId(List<String> GoodsRecordIds) {
        Checks.checkNotNullParameter(GoodsRecordIds, "GoodsRecordIds");
        this.GoodsRecordIds = GoodsRecordIds;
    }

    public final List<String> getGoodsRecordIds() {
        return this.GoodsRecordIds;
    }

    public final void setGoodsRecordIds(List<String> value) {
        Checks.checkNotNullParameter(value, "<set-?>");
        this.GoodsRecordIds = value;
    }

}
