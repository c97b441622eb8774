/*
 * Carries a game id for a pay status update; unlike CashBuyBoxEvent, null is allowed.
 */
package store.blindbox.event;

public final class UnboxPayStatusEvent {
    private final String gameId;

    public UnboxPayStatusEvent(String gameId) {
        this.gameId = gameId;
    }

    public final String getGameId() {
        return this.gameId;
    }
}
