/*
 * Returns a new CoroutineScope for blocking I/O work, which App.ioScopeDelegate builds once on
 * first use.
 */
package store.blindbox;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Supplies ioScopeDelegate. It differs from DefaultScopeProvider only in using Dispatchers.IO.
 */
public final class IoScopeProvider extends Lambda implements Function0 {

   public static final IoScopeProvider INSTANCE = new IoScopeProvider();

   public IoScopeProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      // Job(null) has no parent, so cancelling this scope touches no other scope; as a plain Job,
      // a failing child cancels its siblings too.
      return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null)));
   }
}
