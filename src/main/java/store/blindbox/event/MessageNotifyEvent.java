/*
 * Carries a PushContentObj for a message notification; the constructor rejects null.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

import store.blindbox.data.PushContentObj;

public final class MessageNotifyEvent {
    private final PushContentObj obj;

    public MessageNotifyEvent(PushContentObj pushContentObj) {
        Intrinsics.checkNotNullParameter(pushContentObj, "obj");
        this.obj = pushContentObj;
    }

    public final PushContentObj getObj() {
        return this.obj;
    }
}
