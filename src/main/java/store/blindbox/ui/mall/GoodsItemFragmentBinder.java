package store.blindbox.ui.mall;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import store.blindbox.databinding.MallListBinding;

/**
 * Function reference to MallListBinding.bind, handed to the view-binding delegate. It holds no
 * state, so one shared INSTANCE serves every fragment.
 */
final class GoodsItemFragmentBinder extends FunctionReferenceImpl implements Function1<View, MallListBinding> {
    public static final GoodsItemFragmentBinder INSTANCE = new GoodsItemFragmentBinder();

    public GoodsItemFragmentBinder() {
        // Arity 1 and the JVM signature describe the referenced bind method.
        super(1, MallListBinding.class, "bind", "bind(Landroid/view/View;)Lstore/blindbox/databinding/MallListBinding;", 0);
    }

    @Override
    public final MallListBinding invoke(View view) {
        return MallListBinding.bind(view);
    }
}
