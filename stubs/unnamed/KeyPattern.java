// Stands in for a key of Firebase Installations' IidStore (not served): the prefix its entries are
// stored under.
package unnamed;

public final class KeyPattern {
    public final String key;

    public KeyPattern(String key) {
        this.key = key;
    }
}
