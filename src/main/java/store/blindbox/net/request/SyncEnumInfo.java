/*
 * Immutable reference to an int array. The constructor throws on null but stores the array itself,
 * so callers can still change its elements.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class SyncEnumInfo {
    private final int[] SyncEnumList;

    public SyncEnumInfo(int[] SyncEnumList) {
        Intrinsics.checkNotNullParameter(SyncEnumList, "SyncEnumList");
        this.SyncEnumList = SyncEnumList;
    }

    public final int[] getSyncEnumList() {
        return this.SyncEnumList;
    }
}
