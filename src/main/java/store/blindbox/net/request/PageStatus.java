/*
 * Immutable pairing of a page mark with an integer status. The mark is null-checked, while the
 * status is taken as given with no range check.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class PageStatus {
    private final String PageMark;
    private final int Status;

    public PageStatus(String PageMark, int Status) {
        Intrinsics.checkNotNullParameter(PageMark, "PageMark");
        this.PageMark = PageMark;
        this.Status = Status;
    }

    public final String getPageMark() {
        return this.PageMark;
    }

    public final int getStatus() {
        return this.Status;
    }
}
