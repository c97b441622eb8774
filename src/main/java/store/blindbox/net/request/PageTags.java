/*
 * Immutable page mark plus an array of integer tags; both must be non-null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class PageTags {
    private final String PageMark;
    private final Integer[] tags;

    /**
     * The array is stored by reference, so elements the caller changes afterwards change what
     * getTags returns.
     */
    public PageTags(String PageMark, Integer[] tags) {
        Intrinsics.checkNotNullParameter(PageMark, "PageMark");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.PageMark = PageMark;
        this.tags = tags;
    }

    /**
     * Pages every tag: the tag list is empty.
     */
    public PageTags(String PageMark) {
        this(PageMark, new Integer[0]);
    }

    public final String getPageMark() {
        return this.PageMark;
    }

    public final Integer[] getTags() {
        return this.tags;
    }
}
