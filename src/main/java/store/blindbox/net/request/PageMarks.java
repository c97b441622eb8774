/*
 * Immutable holder of one page mark string, which the constructor rejects when it is null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class PageMarks {
    private final String PageMark;

    public PageMarks(String PageMark) {
        Intrinsics.checkNotNullParameter(PageMark, "PageMark");
        this.PageMark = PageMark;
    }

    public final String getPageMark() {
        return this.PageMark;
    }
}
