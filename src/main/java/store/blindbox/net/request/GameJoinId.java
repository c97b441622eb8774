/*
 * Mutable holder of a list of goods record ids; both the constructor and the setter throw on null,
 * so the list reference stays non-null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GameJoinId {
    private List<String> GoodsRecordIds;

    /**
     * The list is kept by reference, so later changes by the caller are seen here.
     */
    public GameJoinId(List<String> GoodsRecordIds) {
        Intrinsics.checkNotNullParameter(GoodsRecordIds, "GoodsRecordIds");
        this.GoodsRecordIds = GoodsRecordIds;
    }

    public final List<String> getGoodsRecordIds() {
        return this.GoodsRecordIds;
    }

    public final void setGoodsRecordIds(List<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.GoodsRecordIds = value;
    }

}
