/*
 * Holds a title and description that must be non-null and never change, plus a selection flag that
 * setSelect can flip after construction.
 */
package store.blindbox.data;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageInfo {
    private final String desc;
    private boolean isSelect;
    private final String title;

    public LanguageInfo(String title, String desc, boolean isSelect) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.title = title;
        this.desc = desc;
        this.isSelect = isSelect;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
