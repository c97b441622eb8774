/*
 * Routes one RxJava Consumer callback to one of two BaseActivity handlers, chosen by the id fixed
 * at construction.
 */
package com.daldeno.devbox.core.base;

import io.reactivex.functions.Consumer;

import store.blindbox.data.AppVersion;

public final class ActivityCallback implements Consumer {
    public final int actionId;
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity baseActivity, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Id 0 passes the value as is; any other id casts it to AppVersion and throws
        // ClassCastException for other types.
        switch (this.actionId) {
            case 0:
                BaseActivity.handleResult(this.activity, obj);
                return;
            default:
                BaseActivity.handleAppVersion(this.activity, (AppVersion) obj);
                return;
        }
    }
}
