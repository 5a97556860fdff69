// Stands in for the Compose interface (unidentified) through which a node reports the key it is
// found by; a holder that names no key reports none.
package unnamed;

public interface ValueSupplier {
    default Object getDefaultValue() {
        return null;
    }
}
