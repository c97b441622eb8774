package store.blindbox.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import intrinsics.Checks;

import com.daldeno.devbox.core.base.BasePresenter;

import mvpcore.MvpView;
import mvpcore.Presenter;

/**
 * Presenter that takes its lifecycle owner and scope from the shared default implementations and
 * holds its view as an MvpView.
 */
public final class GamePresent implements Presenter {
    public MvpView view;

    @Override
    public LifecycleOwner getLifecycleOwner() {
        Checks.checkNotNullParameter(this, "this");
        return BasePresenter.DefaultImpls.getLifecycleOwner(this);
    }

    @Override
    public LifecycleCoroutineScope getLifecycleScope() {
        Checks.checkNotNullParameter(this, "this");
        return BasePresenter.DefaultImpls.getLifecycleScope(this);
    }

    @Override
    public Object getView() {
        return this.view;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        Presenter.PresenterDefaults.onDestroy(this, owner);
    }

    @Override
    public void setView(Object view) {
        // Any view that is not an MvpView throws ClassCastException here.
        this.view = (MvpView) view;
    }
}
