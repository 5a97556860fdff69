package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Marker interface for lists that support efficient random access.
 */
public interface RandomAccessItemList extends List, RandomAccess {
}
