/*
 * Serves HomeGameNav both as a swipe-to-refresh listener and as an Rx Consumer. The action code
 * decides how the received object is cast and which loaded-data handler gets it.
 */
package store.blindbox.ui.nav;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import store.blindbox.data.PayMentMethod;
import store.blindbox.net.response.EnterRtGameMode;
import store.blindbox.net.response.RtGameList;

public final class HomeGameRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, Consumer<Object> {
    public final int action;
    public final HomeGameNav activity;

    @Override
    public void accept(Object data) {
        // Action 0, like any value outside 1 to 4, treats the data as an RtGameList recommend
        // list; a payload of a different type fails at the cast.
        switch (this.action) {
            case 1 -> this.activity.onEnterGameModeLoaded((EnterRtGameMode)data);
            case 2 -> this.activity.onOpenAwardListLoaded((List)data);
            case 3 -> this.activity.onPropsListLoaded((ArrayList) data);
            case 4 -> this.activity.onPayConfigLoaded((PayMentMethod)data);
            default -> this.activity.onRecommendListLoaded((RtGameList)data);
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the props list whatever the action code is.
        this.activity.getPropsList();
    }

    public HomeGameRefreshCallback(HomeGameNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
