/*
 * Immutable holder of one step number, with no range check.
 */
package store.blindbox.net.request;

public final class Guide {
    private final int Step;

    public Guide(int Step) {
        this.Step = Step;
    }

    public final int getStep() {
        return this.Step;
    }
}
