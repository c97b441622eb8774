package store.blindbox;

import gb.CoroutineContext;

import ob.Function0;

import pb.Lambda;

import xb.CompletableJob;
import xb.MainCoroutineDispatcher;
import xb.o0_2;

import zb.ContextScope;
import zb.l_2;

/**
 * Supplies App.mainScopeDelegate. Each invoke returns a new ContextScope that joins a fresh
 * CompletableJob with the MainCoroutineDispatcher.
 */
public final class MainScopeProvider extends Lambda implements Function0 {

   public static final MainScopeProvider INSTANCE = new MainScopeProvider();

   public MainScopeProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      CompletableJob job = o0_2.a(null, 1);
      MainCoroutineDispatcher dispatcher = l_2.a;
      CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job, dispatcher);
      return new ContextScope(context);
   }
}
