package store.blindbox.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.UninitializedPropertyAccessException;

public final class BindingViewHolder<T extends ViewBinding> extends BaseViewHolder {
    public BindingViewHolder(@NonNull View view) {
        super(view);
    }
    public T binding;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException instead of returning null until
     * setBinding has been called.
     */
    public final T getBinding(){
        if (binding != null){
            return binding;
        }else {
            throw new UninitializedPropertyAccessException("binding");
        }
    }
    public final void setBinding(@NonNull T t){
        binding = t;
    }
}
