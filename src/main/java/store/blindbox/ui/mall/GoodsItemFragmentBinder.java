package store.blindbox.ui.mall;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.binding.RefreshListBinding;

/**
 * Function reference to RefreshListBinding.bind, handed to the view-binding delegate. It holds no
 * state, so one shared INSTANCE serves every fragment.
 */
final class GoodsItemFragmentBinder extends FunctionReferenceImpl implements Function1 {
    public static final GoodsItemFragmentBinder INSTANCE = new GoodsItemFragmentBinder();

    public GoodsItemFragmentBinder() {
        // Arity 1 and the JVM signature describe the referenced bind method.
        super(1, RefreshListBinding.class, "bind", "bind(Landroid/view/View;)Lapp/binding/RefreshListBinding;", 0);
    }

    public final RefreshListBinding invoke(View view) {
        return RefreshListBinding.bind(view);
    }

    // Raw Function1 entry point (FunctionReferenceImpl is a raw Function); it forwards to invoke(View).
    @Override
    public final Object invoke(Object view) {
        return invoke((View) view);
    }
}
