/*
 * Builds a CoroutineScope on Dispatchers.Default with a new Job that has no parent, and App wraps
 * it in a lazy so only one scope is built. Because the Job is not a supervisor, one failing child
 * cancels the whole scope.
 */
package store.blindbox;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class DefaultScopeProvider extends Lambda implements Function0 {

   public static final DefaultScopeProvider INSTANCE = new DefaultScopeProvider();

   public DefaultScopeProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(JobKt.Job(null)));
   }
}
