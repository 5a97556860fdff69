// Stands in for the Compose value (unidentified) an EmptyValueProvider node is built over.
package unnamed;

public interface ValueSource {
}
