package store.blindbox.net.request;

import intrinsics.Checks;

public final class GameId {
    private final String BlindboxGameId;

    /**
     * BlindboxGameId must be non-null. Empty strings are not rejected.
     */
    public GameId(String BlindboxGameId) {
        Checks.checkNotNullParameter(BlindboxGameId, "BlindboxGameId");
        this.BlindboxGameId = BlindboxGameId;
    }

    public final String getBlindboxGameId() {
        return this.BlindboxGameId;
    }
}
