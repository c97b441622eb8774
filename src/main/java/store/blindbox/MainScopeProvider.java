/*
 * Builds the main-thread coroutine scope that App.mainScopeDelegate creates once, on first use.
 */
package store.blindbox;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Supplies App.mainScopeDelegate. Each invoke returns a new scope that joins a fresh
 * CompletableJob with the MainCoroutineDispatcher.
 */
public final class MainScopeProvider extends Lambda implements Function0 {

   public static final MainScopeProvider INSTANCE = new MainScopeProvider();

   public MainScopeProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      // This is a root job, not a supervisor, so one failed coroutine cancels every other
      // coroutine in this scope.
      CompletableJob job = JobKt.Job(null);
      MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
      // Combining the job and the dispatcher into one context gives launched coroutines the main
      // dispatcher by default and the job as their parent.
      CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job, dispatcher);
      return CoroutineScopeKt.CoroutineScope(context);
   }
}
