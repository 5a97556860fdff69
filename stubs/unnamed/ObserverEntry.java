// Stands in for an entry of that observer registry (library unidentified): the callback to notify
// and the source whose lifecycle it is told about.
package unnamed;

import java.util.function.Consumer;

public final class ObserverEntry {
    public final Consumer<Object> callback;
    public final Source source;

    public ObserverEntry(Consumer<Object> callback, Source source) {
        this.callback = callback;
        this.source = source;
    }

    public static final class Source {
        public final Object lifecycle;

        public Source(Object lifecycle) {
            this.lifecycle = lifecycle;
        }
    }
}
