/*
 * Receives results through ResultConsumer and hands them to a SignInFragment handler chosen by
 * kind. Kind 0 casts the object to SyncSelfAppInfo for the sync-info handler; any other kind casts
 * it to InviteAward for the award handler.
 */
package store.blindbox.ui.game;

import callback.ResultConsumer;

import store.blindbox.data.SyncSelfAppInfo;
import store.blindbox.net.response.InviteAward;

public final class SignInResultListener implements ResultConsumer {
    // 0: sync info result, otherwise: award result
    public final int kind;
    public final SignInFragment fragment;

    public SignInResultListener(SignInFragment signInFragment, int kind) {
        this.kind = kind;
        this.fragment = signInFragment;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            // Although listed first, this branch runs only when kind is not 0, and its break keeps
            // it from falling into case 0.
            default: {
                SignInFragment.collectAward$lambda$25$lambda$24(this.fragment, (InviteAward)object);
                break;
            }
            case 0: {
                SignInFragment.requestSyncInfo$lambda$20(this.fragment, (SyncSelfAppInfo)object);
            }
        }
    }
}
