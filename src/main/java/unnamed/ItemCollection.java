/*
 * Iterable over an initially empty ArrayList of items. It hands out the list's own iterator and
 * keeps an ItemSource alongside.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemCollection implements Iterable {

    public final ArrayList items = new ArrayList();

    public final ItemSource source;

    public ItemCollection(ItemSource source) {
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
