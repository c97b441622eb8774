/*
 * Carries an int type code as an event payload.
 */
package store.blindbox.event;

public final class APiDialogEvent {
    private final int Type;

    public APiDialogEvent(int type) {
        this.Type = type;
    }

    public final int getType() {
        return this.Type;
    }
}
