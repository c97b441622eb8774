package app.camera;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import store.blindbox.ui.adapter.home.PaymentMethodAdapter;

/**
 * Child-click listeners shared by adapters.
 */
public final class ChildClickHandlers {
    /**
     * Selects the tapped row of a PaymentMethodAdapter.
     */
    public static final OnItemChildClickListener PAY_METHOD_CHILD_CLICK =
            (adapter, view, position) -> ((PaymentMethodAdapter) adapter).onGoodsClick(position);

    private ChildClickHandlers() {
    }
}
