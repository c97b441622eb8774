package store.blindbox.event;

import checks.Checks;

import store.blindbox.net.request.CheckOrder;

/**
 * order must be non-null. The given CheckOrder instance is held, not copied.
 */
public final class CheckOrderPaidEvent {
    private final CheckOrder order;

    public CheckOrderPaidEvent(CheckOrder checkOrder) {
        Checks.checkNotNullParameter(checkOrder, "order");
        this.order = checkOrder;
    }

    public final CheckOrder getOrder() {
        return this.order;
    }
}
