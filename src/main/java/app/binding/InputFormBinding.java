/*
 * Holds a LinearLayout root, an input field and a list. Only the constructor fills the fields, and
 * it sets variant to 0.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class InputFormBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * This field and listView are declared as Object, so callers must cast them back to
     * ShapeEditText and RecyclerView before use.
     */
    public final Object inputField;
    public final Object listView;
    public final int variant;
    /**
     * The spare text, button and layout arguments are not stored.
     */
    public InputFormBinding(LinearLayout root, ShapeEditText inputField, RecyclerView listView, TextView spareText, ShapeTextView spareButton, TextView spareText2, LinearLayout spareLayout) {
        this.variant = 0;
        this.root = root;
        this.inputField = inputField;
        this.listView = listView;
    }
    @Override
    public View getRoot() {
                // Every branch of the nested switches returns root, so the result never depends on
                // variant.
                int v = this.variant;
        switch (v) {case 1: {
                int v1 = this.variant;
        switch (v1) {case 0: default:return root;
        }
                }case 0: default: {
                        int v2 = this.variant;
        switch (v2) {case 0: default:return root;
        }
                }
        }
    }
}
