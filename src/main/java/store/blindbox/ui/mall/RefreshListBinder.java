/*
 * Kotlin function reference to RefreshListBinding.bind, given to the view-binding delegate as a
 * Function1 that turns a fragment's root View into its binding; the static block creates the one
 * shared INSTANCE.
 */
package store.blindbox.ui.mall;

import android.view.View;

import app.binding.RefreshListBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class RefreshListBinder extends FunctionReferenceImpl implements Function1 {
    public static final RefreshListBinder INSTANCE;

    public final RefreshListBinding invoke(View p0) {
        RefreshListBinding binding = RefreshListBinding.bind(p0);
        return binding;
    }

    // Raw Function1 entry point (FunctionReferenceImpl is a raw Function); it forwards to invoke(View).
    @Override
    public final Object invoke(Object p0) {
        return invoke((View) p0);
    }

    static {
        RefreshListBinder binder = new RefreshListBinder();
        INSTANCE = binder;
    }

    public RefreshListBinder() {
        // Records arity 1, the owner class, the method name and its JVM signature so the reference
        // can describe itself through reflection.
        super(1, RefreshListBinding.class, "bind", "bind(Landroid/view/View;)Lapp/binding/RefreshListBinding;", 0);
    }
}
