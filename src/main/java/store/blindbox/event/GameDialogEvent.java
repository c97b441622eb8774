/*
 * Carries a dialog type string and its content. Both must be non-null, and neither can change
 * after construction.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

public final class GameDialogEvent {

    private final String Type;
    private final String content;

    public GameDialogEvent(String type, String content) {
        Intrinsics.checkNotNullParameter(type, "Type");
        Intrinsics.checkNotNullParameter(content, "content");

        this.Type = type;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getType() {
        return this.Type;
    }
}
