package com.daldeno.devbox.core.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import util.Checks;

import db.Unit;

import functions.Action;

public final class DialogLifecycleObserver implements LifecycleObserver {
    private final Action<Unit> dismiss;

    public DialogLifecycleObserver(Action<Unit> action) {
        // The null check here lets onDestroy invoke the action without checking again.
        Checks.checkParameterNotNull(action, "dismiss");
        this.dismiss = action;
    }

    // Dismisses the dialog once the owner is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.dismiss.invoke();
    }
}
