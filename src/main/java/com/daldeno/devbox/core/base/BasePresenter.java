package com.daldeno.devbox.core.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import util.Checks;

public interface BasePresenter<T> extends LifecycleObserver {

    final class DefaultImpls {
        public static <T> LifecycleOwner getLifecycleOwner(BasePresenter<T> basePresenter) {
            Checks.checkParameterNotNull(basePresenter, "this");
            T view = basePresenter.getView();
            // Returns null when the view is null or is not a LifecycleOwner.
            return view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
        }

        public static <T> LifecycleCoroutineScope getLifecycleScope(BasePresenter<T> basePresenter) {
            Checks.checkParameterNotNull(basePresenter, "this");
            // The result is null when there is no owner or the owner reports no Lifecycle.
            LifecycleOwner lifecycleOwner = basePresenter.getLifecycleOwner();
            LifecycleCoroutineScope scope = null;
            if (lifecycleOwner != null) {
                Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                if (lifecycle != null) {
                    scope = androidx.appcompat.widget.j_2.k(lifecycle);
                }
            }
            return scope;
        }

        // Clears the view and stops observing the owner's lifecycle.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public static <T> void onDestroy(BasePresenter<T> basePresenter, LifecycleOwner owner) {
            Checks.checkParameterNotNull(basePresenter, "this");
            Checks.checkParameterNotNull(owner, "owner");
            // The view is cleared before the observer is removed, so it is gone even if the cast
            // below throws.
            basePresenter.setView(null);
            // The cast assumes the owner's Lifecycle is a LifecycleRegistry. Any other
            // implementation throws ClassCastException.
            LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
            lifecycle.d("removeObserver");
            lifecycle.b.e(basePresenter);
        }
    }

    LifecycleOwner getLifecycleOwner();

    LifecycleCoroutineScope getLifecycleScope();

    T getView();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    void setView(T t);
}
