/*
 * Immutable holder of one invite code string; the constructor throws when it is null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class InviteCode {
    private final String InviteCode;

    public InviteCode(String InviteCode) {
        Intrinsics.checkNotNullParameter(InviteCode, "InviteCode");
        this.InviteCode = InviteCode;
    }

    public final String getInviteCode() {
        return this.InviteCode;
    }
}
