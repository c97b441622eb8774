/*
 * Immutable holder of a single game id; the constructor throws when the id is null, so
 * getBlindboxGameId never returns null.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

public final class GameId {
    private final String BlindboxGameId;

    public GameId(String BlindboxGameId) {
        Intrinsics.checkNotNullParameter(BlindboxGameId, "BlindboxGameId");
        this.BlindboxGameId = BlindboxGameId;
    }

    public final String getBlindboxGameId() {
        return this.BlindboxGameId;
    }
}
