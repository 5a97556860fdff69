/*
 * Serves a single SQLite connection opened on first demand from driver and path, handing it to
 * suspending blocks wrapped in a PassthroughConnection that also carries handler. The wrapper
 * travels in the coroutine context, so useConnection calls nested inside a block get the same
 * wrapper. close touches the connection only if it was ever opened.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class LazyResource implements ConnectionPool {
   public final SQLiteDriver driver;
   public final String path;
   public final Function2 handler;
   /**
    * kotlin lazy in its default synchronized mode runs the factory at most once, even when threads
    * race on first use.
    */
   public final Lazy lazyClient;

   public LazyResource(SQLiteDriver driver, String path, Function2 handler) {
      this.driver = driver;
      this.path = path;
      this.handler = handler;
      Function0 factory = () -> this.driver.open(this.path);
      this.lazyClient = LazyKt.lazy(factory);
   }

   @Override
   public final void close() throws Exception {
      Lazy client = this.lazyClient;
      // Closes only when client.isInitialized() is true, so close never calls getValue on the client.
      if (client.isInitialized()) {
         ((SQLiteConnection)client.getValue()).close();
      }
   }

   @Override
   public final Object useConnection(boolean writable, Function2 block, Continuation continuation) {
      ConnectionElement element = (ConnectionElement)continuation.getContext().get(ConnectionElement.Key);
      PassthroughConnection current;
      if (element != null) {
         current = element.connectionWrapper;
      } else {
         current = null;
      }

      // Reuses a PassthroughConnection already in the coroutine context; otherwise one is wrapped
      // around the connection and installed in the context for block.
      if (current != null) {
         return block.invoke(current, continuation);
      } else {
         // The first call that finds no wrapper in the context opens the connection here, so open
         // failures surface from useConnection, not the constructor.
         SQLiteConnection connection = (SQLiteConnection)this.lazyClient.getValue();
         Function2 handler = this.handler;
         PassthroughConnection wrapped = new PassthroughConnection(handler, connection);
         // A fresh wrapper is built on every outermost call, but each one wraps the same lazily
         // opened connection.
         return BuildersKt.withContext(new ConnectionElement(wrapped), (scope, cont) -> block.invoke(wrapped, cont), continuation);
      }
   }
}
