package app.camera;

import java.util.List;

import io.reactivex.functions.Consumer;

import store.blindbox.ui.respo.WareHouseActivity;

/**
 * Success consumer of the warehouse request: hands the supplier list to its WareHouseActivity.
 */
public final class BoxesLoadedConsumer implements Consumer<List<?>> {
    private final WareHouseActivity activity;

    public BoxesLoadedConsumer(WareHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<?> list) {
        WareHouseActivity.onBoxesLoaded(this.activity, list);
    }
}
