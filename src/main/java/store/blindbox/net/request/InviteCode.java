package store.blindbox.net.request;

import intrinsics.Checks;

public final class InviteCode {
    private final String InviteCode;

    /**
     * The code must be non-null. Its format and length are not checked.
     */
    public InviteCode(String InviteCode) {
        Checks.checkNotNullParameter(InviteCode, "InviteCode");
        this.InviteCode = InviteCode;
    }

    public final String getInviteCode() {
        return this.InviteCode;
    }
}
