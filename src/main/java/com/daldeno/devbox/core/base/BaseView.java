package com.daldeno.devbox.core.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import disposables.DisposableContainer;
import util.Checks;

public interface BaseView extends LifecycleOwner {

    final class DefaultImpls {
        public static Context getViewContext(BaseView baseView) {
            Checks.checkParameterNotNull(baseView, "this");
            // An Activity is itself a Context. A Fragment's context is null while it is detached,
            // and any other implementer gets null.
            return baseView instanceof Activity ? (Context) baseView : baseView instanceof Fragment ? ((Fragment) baseView).getContext() : null;
        }
    }

    DisposableContainer getDisposables();

    @Override
    Lifecycle getLifecycle();

    Context getViewContext();
}
