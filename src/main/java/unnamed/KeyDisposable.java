/*
 * Removes one key from a shared set when disposed and, if the key was present and is not pinned,
 * calls each lazily supplied holder's onPop with that key, from the last holder to the first. The
 * holder list is only resolved from the Lazy when a notification is actually due.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import kotlin.Lazy;

public final class KeyDisposable implements Disposable {
    public final Set keys;
    public final Object key;
    public final Set pinnedKeys;
    public final Lazy holdersLazy;

    public KeyDisposable(Set keys, Object key, Set pinnedKeys, Lazy holdersLazy) {
        this.keys = keys;
        this.key = key;
        this.pinnedKeys = pinnedKeys;
        this.holdersLazy = holdersLazy;
    }

    @Override
    public final void dispose() {
        boolean remove = this.keys.remove(this.key);
        // Both conditions must hold: a key already removed by an earlier dispose(), or one listed
        // in pinnedKeys, triggers no callbacks, so a second dispose() of the same key notifies
        // nobody.
        if (!this.pinnedKeys.contains(this.key) && remove) {
            List holders = (List) this.holdersLazy.getValue();
            if (holders instanceof RandomAccess) {
                // release from the last holder to the first
                for (int index = holders.size() - 1; index >= 0; index--) {
                    ((KeyedHolder) holders.get(index)).onPop.invoke(this.key);
                }
            } else {
                // Lists without fast indexed access are walked through a reversed copy, so holders
                // are notified in the same last-to-first order as the indexed loop above.
                Iterator iterator = kotlin.collections.CollectionsKt.reversed(holders).iterator();
                while (iterator.hasNext()) {
                    ((KeyedHolder) iterator.next()).onPop.invoke(this.key);
                }
            }
        }
    }
}
