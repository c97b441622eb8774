/*
 * Carries an OpenGameDetail for an opening animation; it is not null-checked, so it may be null.
 */
package store.blindbox.event;

import store.blindbox.net.response.OpenGameDetail;

public final class CashBuyBoxOpenAnim {
    private final OpenGameDetail gameDetail;

    public CashBuyBoxOpenAnim(OpenGameDetail openGameDetail) {
        this.gameDetail = openGameDetail;
    }

    public final OpenGameDetail getGameDetail() {
        return this.gameDetail;
    }
}
