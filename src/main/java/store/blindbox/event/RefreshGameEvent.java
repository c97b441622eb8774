/*
 * Carries a content string that can be replaced through setContent. Both the constructor and the
 * setter reject null, so content is never null.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshGameEvent {
    private String content;

    public RefreshGameEvent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }
}
