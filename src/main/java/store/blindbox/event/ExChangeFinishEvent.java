/*
 * Carries a single show flag when an exchange finishes.
 */
package store.blindbox.event;

public final class ExChangeFinishEvent {
    private final boolean show;

    public ExChangeFinishEvent(boolean show) {
        this.show = show;
    }

    public final boolean getShow() {
        return this.show;
    }
}
