/*
 * Immutable holder of one client id; the constructor does no null check, so the id may be null.
 */
package store.blindbox.net.request;

public final class ClientIds {
    private final String ClientId;

    public ClientIds(String ClientId, int FlushTime, boolean Real) {
        this.ClientId = ClientId;
    }

    public final String getClientId() {
        return this.ClientId;
    }
}
