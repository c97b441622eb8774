package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class PageTags {
    private final String PageMark;
    private final Integer[] tags;

    /**
     * Both arguments must be non-null. The array is held as given and may contain null elements.
     */
    public PageTags(String PageMark, Integer[] tags) {
        Intrinsics.checkNotNullParameter(PageMark, "PageMark");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.PageMark = PageMark;
        this.tags = tags;
    }

    public final String getPageMark() {
        return this.PageMark;
    }

    public final Integer[] getTags() {
        return this.tags;
    }
}
