/*
 * Immutable holder of one operation name string.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class CollectAward {
    private final String OperationNameEnum;

    /**
     * Throws when the name is null; no other validation is done.
     */
    public CollectAward(String OperationNameEnum) {
        Intrinsics.checkNotNullParameter(OperationNameEnum, "OperationNameEnum");
        this.OperationNameEnum = OperationNameEnum;
    }

    public final String getOperationNameEnum() {
        return this.OperationNameEnum;
    }
}
