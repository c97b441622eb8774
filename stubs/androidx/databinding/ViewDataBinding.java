// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served here): BRVAH's
// BaseViewHolder names it in a signature; the app itself uses view bindings only.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}
