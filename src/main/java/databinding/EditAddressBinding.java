/*
 * Binds the address form: inflate parses the edit_address layout with no parent and passes the
 * tree to bind, which finds the four text fields and the check box by id and stores them in final
 * fields. Lookups run in a fixed order and stop at the first absent id, so a binding is built only
 * when every view exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Old address form: four text fields and the default-address check box.
 */
public final class EditAddressBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so that view must be a LinearLayout, or bind throws
     * ClassCastException after all lookups succeed.
     */
    public final LinearLayout root;
    public final EditText tvName;
    public final EditText tvPhone;
    public final EditText tvRegion;
    public final EditText tvAddress;
    public final CheckBox cbDefaultAddress;
    public EditAddressBinding(LinearLayout root, EditText tvName, EditText tvPhone, EditText tvRegion, EditText tvAddress, CheckBox cbDefaultAddress) {
        this.root = root;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRegion = tvRegion;
        this.tvAddress = tvAddress;
        this.cbDefaultAddress = cbDefaultAddress;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates edit_address without a parent and binds it.
     */
    public static EditAddressBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.edit_address, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static EditAddressBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // The labelled block lets each failed lookup jump past the constructor call to the throw
        // below, carrying the id that was assigned last.
        missingId: {
            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) break missingId;
            id = R.id.tv_phone;
            EditText tvPhone = ViewBindings.findChildViewById(view, id);
            if (tvPhone == null) break missingId;
            id = R.id.tv_region;
            EditText tvRegion = ViewBindings.findChildViewById(view, id);
            if (tvRegion == null) break missingId;
            id = R.id.tv_address;
            EditText tvAddress = ViewBindings.findChildViewById(view, id);
            if (tvAddress == null) break missingId;
            id = R.id.cb_default_address;
            CheckBox cbDefaultAddress = ViewBindings.findChildViewById(view, id);
            if (cbDefaultAddress == null) break missingId;
            return new EditAddressBinding((LinearLayout) view, tvName, tvPhone, tvRegion, tvAddress, cbDefaultAddress);
        }
        // Reached only through break; getResourceName turns the int id into its resource name, so
        // a missing phone field is reported as tv_phone rather than as a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
