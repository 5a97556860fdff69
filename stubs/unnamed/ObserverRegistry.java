// Stands in for the observer registry (library unidentified) whose posted DeferredCleanupTask
// notifies a still-registered entry or drops it: its registered entries and its listeners.
package unnamed;

import java.util.ArrayList;

public final class ObserverRegistry {
    public final ArrayList<ObserverEntry> entries = new ArrayList<>();
    public final ArrayList<ObserverEntry> listeners = new ArrayList<>();
}
