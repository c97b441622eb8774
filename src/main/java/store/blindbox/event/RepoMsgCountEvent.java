/*
 * Carries an unread message count, stored as given with no range check.
 */
package store.blindbox.event;

public final class RepoMsgCountEvent {
    private final int unreadCount;

    public RepoMsgCountEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }
}
