/*
 * Carries a non-null game id for a cash purchase of a box.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

public final class CashBuyBoxEvent {
    private final String gameId;

    public CashBuyBoxEvent(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        this.gameId = gameId;
    }

    public final String getGameId() {
        return this.gameId;
    }
}
