// Stands in for the Compose value (unidentified) a SourceValueHolder keeps.
package unnamed;

public interface SourceValue {
}
