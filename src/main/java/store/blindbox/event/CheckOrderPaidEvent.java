/*
 * Carries a CheckOrder to be confirmed as paid; the constructor rejects null.
 */
package store.blindbox.event;

import kotlin.jvm.internal.Intrinsics;

import store.blindbox.net.request.CheckOrder;

public final class CheckOrderPaidEvent {
    private final CheckOrder order;

    public CheckOrderPaidEvent(CheckOrder checkOrder) {
        Intrinsics.checkNotNullParameter(checkOrder, "order");
        this.order = checkOrder;
    }

    public final CheckOrder getOrder() {
        return this.order;
    }
}
