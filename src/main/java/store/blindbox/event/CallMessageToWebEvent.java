/*
 * Carries one non-null string payload, held in the field named boy.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

public final class CallMessageToWebEvent {
    private final String boy;

    public CallMessageToWebEvent(String boy) {
        Intrinsics.checkNotNullParameter(boy, "boy");
        this.boy = boy;
    }

    public final String getBoy() {
        return this.boy;
    }
}
