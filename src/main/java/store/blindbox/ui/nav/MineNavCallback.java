/*
 * Data callback for MineNav that casts the delivered object according to its action code and hands
 * it to the matching loader.
 */
package store.blindbox.ui.nav;

import java.util.ArrayList;

import callback.DataCallback;
import store.blindbox.data.SyncSelfAppInfo;
import store.blindbox.data.User;
import store.blindbox.net.response.InviteAward;

public final class MineNavCallback implements DataCallback {
    public final int action;
    public final MineNav activity;

    @Override
    public final void onData(Object data) {
        // 0 expects a User, 1 an InviteAward and 2 an ArrayList of props; every other value
        // expects a SyncSelfAppInfo. A payload of the wrong type throws ClassCastException at the
        // cast.
        switch (this.action) {
            case 0 -> MineNav.onUserLoaded(this.activity, (User)data);
            case 1 -> MineNav.onInviteAwardLoaded(this.activity, (InviteAward)data);
            case 2 -> MineNav.onPropsListLoaded(this.activity, (ArrayList)data);
            default -> MineNav.onSyncInfoLoaded(this.activity, (SyncSelfAppInfo)data);
        }
    }

    public MineNavCallback(MineNav mineNav, int action) {
        this.action = action;
        this.activity = mineNav;
    }
}
