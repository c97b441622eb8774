package store.blindbox.event;

import checks.Checks;

import store.blindbox.data.PushContentObj;

/**
 * obj must be non-null. The given PushContentObj is held by reference, not copied.
 */
public final class MessageNotifyEvent {
    private final PushContentObj obj;

    public MessageNotifyEvent(PushContentObj pushContentObj) {
        Checks.checkNotNullParameter(pushContentObj, "obj");
        this.obj = pushContentObj;
    }

    public final PushContentObj getObj() {
        return this.obj;
    }
}
