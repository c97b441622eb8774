/*
 * Routes a click on a floating lobby item, together with the items it was built with, to one of
 * two static FloatView handlers: type 0 calls onFloatClickTracked and every other type calls
 * onFloatClick.
 */
package app.ui;

import android.view.View;

import store.blindbox.net.response.GameLobbyFloatingItems;
import store.blindbox.widget.FloatView;

public final class FloatViewClickListener implements View.OnClickListener {
    public final FloatView floatView;
    public final GameLobbyFloatingItems items;
    public final int type;

    public FloatViewClickListener(FloatView floatView, GameLobbyFloatingItems gameLobbyFloatingItems, int type) {
        this.type = type;
        this.floatView = floatView;
        this.items = gameLobbyFloatingItems;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FloatView.onFloatClickTracked(this.floatView, this.items, view);
                return;
            default:
                FloatView.onFloatClick(this.floatView, this.items, view);
                return;
        }
    }
}
