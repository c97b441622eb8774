/*
 * Lets RepositoryNav use one object as data callback, guide-layout listener and swipe-refresh
 * listener. Supplier lists go to onSuppliersLoaded, a shown guide layout and its controller go to
 * onGuideShown, and a pull to refresh goes to reloadBoxes. Each call passes the activity as the
 * first argument.
 */
package store.blindbox.ui.nav;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.hubert.guide.core.Controller;

import java.util.List;

import callback.DataCallback;
import guide.LayoutInflatedListener;

public final class RepositoryNavCallback implements DataCallback, LayoutInflatedListener, SwipeRefreshLayout.OnRefreshListener {
    public final RepositoryNav activity;

    @Override
    public void onLayoutInflated(View view, Controller controller) {
        RepositoryNav.onGuideShown(this.activity, view, controller);
    }

    @Override
    public void onData(Object data) {
        RepositoryNav.onSuppliersLoaded(this.activity, (List)data);
    }

    @Override
    public void onRefresh() {
        RepositoryNav.reloadBoxes(this.activity);
    }

    public RepositoryNavCallback(RepositoryNav activity, int action) {
        this.activity = activity;
    }
}
