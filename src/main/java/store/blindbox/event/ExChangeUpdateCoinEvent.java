/*
 * Carries no data; the event's type alone is the signal.
 */
package store.blindbox.event;

public final class ExChangeUpdateCoinEvent {
    public ExChangeUpdateCoinEvent() {
    }
}
