/*
 * Immutable pair of a machine id and a game id; the constructor does no null check, so either may
 * be null and the getters return them unchanged.
 */
package store.blindbox.net.request;

public final class BoxIds {
    private final String BlindboxMachineId;
    private final String BlindboxGameId;

    public BoxIds(String BlindboxMachineId, String BlindboxGameId) {
        this.BlindboxMachineId = BlindboxMachineId;
        this.BlindboxGameId = BlindboxGameId;
    }

    public final String getBlindboxGameId() {
        return this.BlindboxGameId;
    }

    public final String getBlindboxMachineId() {
        return this.BlindboxMachineId;
    }
}
