/*
 * Carries a scanned code string, which is not checked and may be null.
 */
package store.blindbox.event;

public final class ScanFinishEvent {
    private final String code;

    public ScanFinishEvent(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
