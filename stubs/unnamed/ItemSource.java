// Stands in for the source (library unidentified) an ItemCollection was built from.
package unnamed;

public interface ItemSource {
}
