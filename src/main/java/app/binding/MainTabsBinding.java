/*
 * Inflates the main tabbed screen and binds two bottom navigation bars and a pager. inflate
 * performs three lookups inside a labelled block. A null result breaks out to a single throw
 * naming the id held at that moment. The bindings are built only after all three are found, so a
 * caller never receives a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

import store.blindbox.widget.BottomNavigationBar;
import store.blindbox.widget.BottomNavigationBar2;
import store.blindbox.widget.NotScorllViewPager;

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
    /**
     * Inflates the main layout without a parent and looks up the two bars and the pager. It
     * throws NullPointerException naming the first id not found.
     */
    public static MainTabsBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached, so the caller must set it as
        // content or add it to a container.
        View view = inflater.inflate(R.layout.main_tabs, null, false);
        // id of the view being looked up, reported when it is missing
        int id;
        // Breaking out of this block is the only route to the throw; the successful return leaves
        // the method from inside it.
        missingId: {
            id = R.id.bottom_bar;
            BottomNavigationBar bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) break missingId;
            id = R.id.bottom_bar_second;
            BottomNavigationBar2 bottomBarSecond = ViewBindings.findChildViewById(view, id);
            if (bottomBarSecond == null) break missingId;
            id = R.id.pager;
            NotScorllViewPager pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) break missingId;
            // The root is cast to FrameLayout only after all three children are found.
            return new MainTabsBinding((FrameLayout) view, bottomBar, bottomBarSecond, pager);
        }
        // getResourceName converts the numeric id into its resource name so the message can name
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
