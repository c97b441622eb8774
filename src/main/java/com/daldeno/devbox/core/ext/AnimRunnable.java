/*
 * Runnable that runs one of two AnimExtKt actions on a view, picked by the id given at
 * construction.
 */
package com.daldeno.devbox.core.ext;

import android.view.View;

public final class AnimRunnable implements Runnable {
    public final int actionId;
    public final View view;

    public AnimRunnable(View view, int actionId) {
        this.actionId = actionId;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only id 0 starts; any other id ends.
        switch (this.actionId) {
            case 0:
                AnimExtKt.startAction(this.view);
                return;
            default:
                AnimExtKt.endAction(this.view);
                return;
        }
    }
}
