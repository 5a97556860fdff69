/*
 * Builds the application graph from the given factory on the first request and returns that same
 * graph afterwards, even when threads ask at once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds the application graph on first use, once. */
public final class ApplicationComponentHolder {
    private final Function0 factory;
    /**
     * Volatile, so a thread skipping the lock still sees a fully built graph.
     */
    private volatile Object graph;

    public ApplicationComponentHolder(Function0 factory) {
        this.factory = factory;
    }

    public Object applicationGraph() {
        if (graph == null) {
            synchronized (this) {
                // Checked again under the lock, so a thread that lost the race does not invoke the
                // factory a second time.
                if (graph == null) graph = factory.invoke();
            }
        }
        return graph;
    }
}
