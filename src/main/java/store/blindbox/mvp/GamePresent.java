package store.blindbox.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;

import com.daldeno.devbox.core.base.BasePresenter;
import com.daldeno.devbox.core.base.BaseView;

/**
 * Presenter that takes its lifecycle owner and scope from the shared default implementations and
 * holds its view as a BaseView.
 */
public final class GamePresent implements BasePresenter {
    public BaseView view;

    @Override
    public LifecycleOwner getLifecycleOwner() {
        Intrinsics.checkNotNullParameter(this, "this");
        return BasePresenter.DefaultImpls.getLifecycleOwner(this);
    }

    @Override
    public LifecycleCoroutineScope getLifecycleScope() {
        Intrinsics.checkNotNullParameter(this, "this");
        return BasePresenter.DefaultImpls.getLifecycleScope(this);
    }

    @Override
    public Object getView() {
        return this.view;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        BasePresenter.DefaultImpls.onDestroy(this, owner);
    }

    @Override
    public void setView(Object view) {
        // Any view that is not a BaseView throws ClassCastException here.
        this.view = (BaseView) view;
    }
}
