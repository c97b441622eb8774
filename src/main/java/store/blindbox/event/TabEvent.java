/*
 * Carries an int tab index with no range check.
 */
package store.blindbox.event;

public final class TabEvent {
    private final int index;

    public TabEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
