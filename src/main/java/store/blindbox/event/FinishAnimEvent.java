/*
 * Carries an Android Bundle, which is not null-checked and may be null.
 */
package store.blindbox.event;

import android.os.Bundle;

public final class FinishAnimEvent {
    private final Bundle bundle;

    public FinishAnimEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }
}
