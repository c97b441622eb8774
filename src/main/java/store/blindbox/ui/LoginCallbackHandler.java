/*
 * Serves LoginActivity as both an activity-result callback and a JSON callback. Activity results
 * always go to the sign-in handler whatever the mode, while JSON results are dispatched by mode,
 * each cast to the type its handler takes.
 */
package store.blindbox.ui;

import androidx.activity.result.ActivityResultCallback;

import callback.JsonCallback;

import org.json.JSONException;

import store.blindbox.data.SyncSelfAppInfo;
import store.blindbox.data.User;
import store.blindbox.net.response.Resp;

import signin.SignInResult;

public final class LoginCallbackHandler implements ActivityResultCallback, JsonCallback {
    public final int mode;
    public final LoginActivity activity;

    public LoginCallbackHandler(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        LoginActivity.onSignInLauncherResult(activity, (SignInResult) result);
    }

    @Override
    public void onJsonResult(Object result) throws JSONException {
        switch (mode) {
            case 1:
                LoginActivity.onSyncSelfAppInfoResult(activity, (SyncSelfAppInfo) result);
                break;
            case 2:
                LoginActivity.onSelfInfoLoaded(activity, (User) result);
                break;
            // Mode 0 and any value besides 1 and 2 land here; a result that is not a Resp fails
            // the cast with ClassCastException.
            default:
                LoginActivity.onLogoutResult(activity, (Resp) result);
                break;
        }
    }
}
