package store.blindbox.widget

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BRVAH holder carrying the item's ViewBinding. Kotlin rather than Java: BRVAH 3.0.14's
 * BaseViewHolder has a data-binding getBinding() whose return type a Java getBinding() returning T
 * cannot override, while a Kotlin property's getter has its own JVM signature. Reading binding
 * (getBinding() from Java) throws UninitializedPropertyAccessException until it is set.
 */
class BindingViewHolder<T : ViewBinding>(view: View) : BaseViewHolder(view) {
    lateinit var binding: T
}
