package store.blindbox.ui.nav;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import store.blindbox.data.PayMentMethod;
import store.blindbox.net.response.EnterRtGameMode;
import store.blindbox.net.response.RtGameList;

public final class HomeGameRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, DataCallback {
    public final int action;
    public final HomeGameNav activity;

    @Override
    public void onData(Object data) {
        // The action decides the expected data type. Action 0 and values above 4 treat data as
        // RtGameList. A type that does not match throws ClassCastException.
        switch (this.action) {
            case 1 -> HomeGameNav.onEnterGameModeLoaded(this.activity, (EnterRtGameMode)data);
            case 2 -> HomeGameNav.onOpenAwardListLoaded(this.activity, (List)data);
            case 3 -> HomeGameNav.onPropsListLoaded(this.activity, (ArrayList) data);
            case 4 -> HomeGameNav.onPayConfigLoaded(this.activity, (PayMentMethod)data);
            default -> HomeGameNav.onRecommendListLoaded(this.activity, (RtGameList)data);
        }
    }

    /**
     * A swipe refresh reloads only the props list, whatever the action.
     */
    @Override
    public void onRefresh() {
        HomeGameNav.refreshPropsList(this.activity);
    }

    public HomeGameRefreshCallback(HomeGameNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
