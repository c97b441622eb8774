package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import store.blindbox.widget.BottomNavigationBar;
import store.blindbox.widget.BottomNavigationBar2;
import store.blindbox.widget.NotScorllViewPager;

/**
 * FrameLayout root holding two distinct bottom bar classes and a NotScorllViewPager as the pager.
 * All fields are set once from the constructor.
 */
public final class MainTabsBinding implements ViewBinding {
    public final FrameLayout root;
    public final BottomNavigationBar bottomBar;
    public final BottomNavigationBar2 bottomBarSecond;
    public final NotScorllViewPager pager;
    public MainTabsBinding(FrameLayout root, BottomNavigationBar bottomBar, BottomNavigationBar2 bottomBarSecond, NotScorllViewPager pager) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.bottomBarSecond = bottomBarSecond;
        this.pager = pager;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
