// Stands in for the Compose value (unidentified) a ValueWrapper2 keeps.
package unnamed;

public interface SourceValue {
}
