package store.blindbox;

import ob.Function0;

import pb.Lambda;

import xb.CoroutineScopeKt;
import xb.h0_2;
import xb.o0_2;

/**
 * Supplies the scope behind App's defaultScopeDelegate. Each invoke builds a new scope.
 */
public final class DefaultScopeProvider extends Lambda implements Function0 {

   public static final DefaultScopeProvider INSTANCE = new DefaultScopeProvider();

   public DefaultScopeProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      return CoroutineScopeKt.CoroutineScope(h0_2.b.plus(o0_2.a(null, 1)));
   }
}
