/*
 * Checks GeneratedAdapterLookup.checkAdapterConstructor with a minimal observer and an adapter
 * whose constructor takes one. The call must build the adapter from that constructor with the
 * observer given.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import org.junit.Test;

public class GeneratedAdapterLookupTest {
    public static class Watched implements LifecycleObserver {
    }

    public static class WatchedAdapter implements GeneratedAdapter {
        /**
         * Kept so the test can see which observer the constructor received.
         */
        final Watched observer;

        public WatchedAdapter(Watched observer) {
            this.observer = observer;
        }

        @Override
        public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        }
    }

    @Test
    public void adapterConstructorGivesTheAdapter() throws Exception {
        Watched observer = new Watched();

        GeneratedAdapter adapter = GeneratedAdapterLookup.checkAdapterConstructor(WatchedAdapter.class.getConstructor(Watched.class), observer);

        // assertSame demands the very instance passed in, not an equal one.
        assertSame(observer, ((WatchedAdapter) adapter).observer);
    }
}
