/*
 * Carries a single int type code.
 */
package store.blindbox.event;

public final class TestEvent {
    private final int Type;

    public TestEvent(int type) {
        this.Type = type;
    }

    public final int getType() {
        return this.Type;
    }
}
