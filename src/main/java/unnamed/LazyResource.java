package unnamed;

public final class LazyResource implements cq0 {
   public final hh4 driver;
   public final String path;
   public final sz1 handler;
   public final t55 lazyClient;

   public LazyResource(hh4 driver, String path, sz1 handler) {
      this.driver = driver;
      this.path = path;
      this.handler = handler;
      us2 factory = new us2(this, (byte)10);
      this.lazyClient = new t55(factory);
   }

   @Override
   public final void close() throws Exception {
      t55 client = this.lazyClient;
      // Closes only when client.a() is true, so close never calls getValue on the client.
      if (client.a()) {
         ((gh4)client.getValue()).close();
      }
   }

   @Override
   public final Object k(boolean writable, sz1 block, CoroutineNode continuation) {
      st3 element = (st3)continuation.n().D(st3.i);
      rt3 current;
      if (element != null) {
         current = element.h;
      } else {
         current = null;
      }

      // Reuses an rt3 already in the coroutine context; otherwise one is wrapped around the
      // connection and installed in the context for block.
      if (current != null) {
         return block.p(current, continuation);
      } else {
         gh4 connection = (gh4)this.lazyClient.getValue();
         sz1 handler = this.handler;
         rt3 wrapped = new rt3(handler, connection);
         return zf0.i0(new st3(wrapped), new o41((byte)28, null, block, wrapped), continuation);
      }
   }
}
