/*
 * Lifecycle observer that runs a stored dismiss callback when the observed lifecycle reaches
 * ON_DESTROY, so the dialog closes with its owner.
 */
package com.daldeno.devbox.core.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogLifecycleObserver implements LifecycleObserver {
    private final Function0<Unit> dismiss;

    public DialogLifecycleObserver(Function0<Unit> action) {
        // A null callback fails here, with the parameter named dismiss, rather than later at
        // destroy time.
        Intrinsics.checkNotNullParameter(action, "dismiss");
        this.dismiss = action;
    }

    // Dismisses the dialog once the owner is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.dismiss.invoke();
    }
}
