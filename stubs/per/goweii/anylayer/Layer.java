// Stand-in for per.goweii.anylayer.Layer (AnyLayer 3.x): a child view added to a parent view group on
// show and removed on dismiss; data binders run each time it is shown.
package per.goweii.anylayer;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    private final List<DataBinder> dataBinders = new ArrayList<>();
    private ViewGroup parent;
    private View child;

    public interface DataBinder {
        void bindData(Layer layer);
    }

    /** The parent the child is added to; subclasses give it. */
    protected ViewGroup onGetParent() {
        return parent;
    }

    /** The child view to add; subclasses build it. */
    protected View onCreateChild(ViewGroup parent) {
        return child;
    }

    public Layer bindData(DataBinder dataBinder) {
        dataBinders.add(dataBinder);
        return this;
    }

    public void show() {
        if (isShown()) {
            return;
        }
        parent = onGetParent();
        if (parent == null) {
            return;
        }
        if (child == null) {
            child = onCreateChild(parent);
        }
        parent.addView(child);
        for (DataBinder dataBinder : dataBinders) {
            dataBinder.bindData(this);
        }
    }

    public void dismiss() {
        if (isShown()) {
            parent.removeView(child);
        }
    }

    /** There are no animations here; withAnim is not used. */
    public void dismiss(boolean withAnim) {
        dismiss();
    }

    public boolean isShown() {
        return child != null && parent != null && child.getParent() == parent;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public View getChild() {
        return child;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return child == null ? null : (V) child.findViewById(id);
    }

    public <V extends View> V requireView(int id) {
        V view = getView(id);
        if (view == null) {
            throw new NullPointerException("No view with id " + id + " in this layer");
        }
        return view;
    }
}
