/*
 * Immutable holder of one user tag string; the constructor throws when the tag is null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class Tags {
    private final String UserTag;

    public Tags(String UserTag) {
        Intrinsics.checkNotNullParameter(UserTag, "UserTag");
        this.UserTag = UserTag;
    }

    public final String getUserTag() {
        return this.UserTag;
    }
}
