/*
 * Carries an int index, stored as given with no range check.
 */
package store.blindbox.event;

public final class StartNewBieEvent {
    private final int index;

    public StartNewBieEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
