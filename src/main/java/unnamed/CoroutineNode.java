package unnamed;

import sun.misc.Unsafe;

public abstract class CoroutineNode extends sx {
   public transient rt0 parentContext;
   public final wv0 scope;

   public CoroutineNode(rt0 completion) {
      // The scope comes from completion; a null completion leaves it null, and n() then throws.
      this(completion, completion != null ? completion.n() : null);
   }

   public CoroutineNode(rt0 completion, wv0 scope) {
      super(completion);
      this.scope = scope;
   }

   @Override
   public wv0 n() {
      wv0 context = this.scope;
      context.getClass();
      return context;
   }

   @Override
   public void u() {
      // Only an intercepted continuation other than this one is released; the spin below waits out
      // a claimed state.
      rt0 intercepted = this.parentContext;
      if (intercepted != null && intercepted != this) {
         uv0 element = this.n().D(li1.F);
         element.getClass();
         yv0 interceptor = (yv0)element;
         ec1 dispatched = (ec1)intercepted;
         Unsafe unsafe;
         long offset;
         // Wait while the continuation is still claimed for reuse.
         do {
            unsafe = qp.a;
            offset = ec1.o;
         } while (unsafe.getObjectVolatile(dispatched, offset) == cg4.q);

         Object state = unsafe.getObjectVolatile(dispatched, offset);
         bc0 cancellable;
         if (state instanceof bc0) {
            cancellable = (bc0)state;
         } else {
            cancellable = null;
         }

         // o() runs only when the settled state is a bc0.
         if (cancellable != null) {
            cancellable.o();
         }
      }

      // Reset on every path, so a second call skips the release.
      this.parentContext = yl0.i;
   }
}
