package store.blindbox.event;

import checks.Checks;

/**
 * Both Type and content must be non-null. Type here is a string, not an int.
 */
public final class GameDialogEvent {

    private final String Type;
    private final String content;

    public GameDialogEvent(String type, String content) {
        Checks.checkNotNullParameter(type, "Type");
        Checks.checkNotNullParameter(content, "content");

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
