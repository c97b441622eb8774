package store.blindbox.net.request;

import intrinsics.Checks;

public final class Tags {
    private final String UserTag;

    /**
     * UserTag must be non-null. Its content is not checked.
     */
    public Tags(String UserTag) {
        Checks.checkNotNullParameter(UserTag, "UserTag");
        this.UserTag = UserTag;
    }

    public final String getUserTag() {
        return this.UserTag;
    }
}
