package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class CoroutineNode extends ContinuationImpl {
   public transient Continuation parentContext;
   public final CoroutineContext scope;

   public CoroutineNode(Continuation completion) {
      // The scope comes from completion; a null completion leaves it null, and getContext() then throws.
      this(completion, completion != null ? completion.getContext() : null);
   }

   public CoroutineNode(Continuation completion, CoroutineContext scope) {
      super(completion, scope);
      this.scope = scope;
   }

   @Override
   public CoroutineContext getContext() {
      CoroutineContext context = this.scope;
      context.getClass();
      return context;
   }

   @Override
   protected void releaseIntercepted() {
      // Only an intercepted continuation other than this one is released.
      Continuation intercepted = this.parentContext;
      if (intercepted != null && intercepted != this) {
         CoroutineContext.Element element = this.getContext().get(ContinuationInterceptor.Key);
         element.getClass();
         ContinuationInterceptor interceptor = (ContinuationInterceptor)element;
         // The dispatcher waits while the continuation is still claimed for reuse, then detaches it.
         interceptor.releaseInterceptedContinuation(intercepted);
      }

      // Reset on every path, so a second call skips the release.
      this.parentContext = CompletedContinuation.INSTANCE;
      // The continuation that intercepted() cached in the base class is released there.
      super.releaseIntercepted();
   }
}
