/*
 * Serves SplashActivity as both an activity-result callback and a JSON callback: activity results
 * always reach the sign-in handler, while JSON results are cast and dispatched by the mode fixed
 * at construction.
 */
package store.blindbox.ui;

import androidx.activity.result.ActivityResultCallback;

import callback.JsonCallback;

import org.json.JSONException;

import store.blindbox.data.SyncSelfAppInfo;
import store.blindbox.data.User;

import signin.SignInResult;

public final class SplashCallbackHandler implements ActivityResultCallback, JsonCallback {
    public final int mode;
    public final SplashActivity activity;

    public SplashCallbackHandler(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        SplashActivity.onSignInResultReceived(activity, (SignInResult) result);
    }

    @Override
    public void onJsonResult(Object result) throws JSONException {
        switch (mode) {
            case 1:
                SplashActivity.onSelfUserLoaded(activity, (User) result);
                break;
            case 2:
                SplashActivity.onSyncAppInfoLoaded(activity, (SyncSelfAppInfo) result);
                break;
            // Mode 1 and this default both cast to User but reach different handlers; mode 0 or
            // any value besides 1 and 2 ends here.
            default:
                SplashActivity.onUserInfoLoaded(activity, (User) result);
                break;
        }
    }
}
