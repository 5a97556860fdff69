// Stands in for the base class (library unidentified) of LabelledString.
package unnamed;

public abstract class BaseMarker {
}
