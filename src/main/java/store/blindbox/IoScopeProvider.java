package store.blindbox;

import ob.Function0;

import pb.Lambda;

import xb.CoroutineScopeKt;
import xb.h0_2;
import xb.o0_2;

/**
 * Supplies ioScopeDelegate. It differs from DefaultScopeProvider only in using h0_2.c.
 */
public final class IoScopeProvider extends Lambda implements Function0 {

   public static final IoScopeProvider INSTANCE = new IoScopeProvider();

   public IoScopeProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      return CoroutineScopeKt.CoroutineScope(h0_2.c.plus(o0_2.a(null, 1)));
   }
}
