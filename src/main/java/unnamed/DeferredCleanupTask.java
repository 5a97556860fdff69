/*
 * Runs deferred work on one registry entry: kind 0 notifies the entry's callback, and every other
 * kind removes the entry.
 */
package unnamed;

public final class DeferredCleanupTask implements Runnable {
    public final byte kind;
    public final ObserverRegistry owner;
    public final ObserverEntry entry;

    public DeferredCleanupTask(ObserverRegistry observerRegistry, ObserverEntry observerEntry, byte kind) {
        this.kind = kind;
        this.owner = observerRegistry;
        this.entry = observerEntry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        ObserverEntry observerEntry = this.entry;
        ObserverRegistry observerRegistry = this.owner;
        switch (kind) {
            case 0:
                // The entry may have been removed between scheduling and running, so notification
                // happens only while entries still holds it.
                if (observerRegistry.entries.contains(observerEntry)) {
                    StringUtil.notifyChanged(observerEntry.callback, observerEntry.source.lifecycle);
                }
                return;
            default:
                // Removal drops the entry from both entries and listeners.
                observerRegistry.entries.remove(observerEntry);
                observerRegistry.listeners.remove(observerEntry);
                return;
        }
    }
}
