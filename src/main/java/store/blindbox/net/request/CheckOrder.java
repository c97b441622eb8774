/*
 * Holds an order id and order type that are fixed at construction, plus a paid flag that setPayed
 * can change afterwards.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckOrder {
    private final String OrderId;
    private final int OrderType;
    private boolean isPayed;

    /**
     * No null check is done, so OrderId may be null.
     */
    public CheckOrder(String OrderId, int OrderType, boolean isPayed) {
        this.OrderId = OrderId;
        this.OrderType = OrderType;
        this.isPayed = isPayed;
    }

    public final String getOrderId() {
        return this.OrderId;
    }

    public final int getOrderType() {
        return this.OrderType;
    }

    public final boolean isPayed() {
        return this.isPayed;
    }

    public final void setPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }

    // Default-argument constructor: bit 4 of mask makes isPayed default to false
    public CheckOrder(String OrderId, int OrderType, boolean isPayed, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 gives isPayed false whatever was passed, and mask 0 keeps the passed
        // value; no other mask bit has any effect.
        this(OrderId, OrderType, (mask & 4) != 0 ? false : isPayed);
    }
}
