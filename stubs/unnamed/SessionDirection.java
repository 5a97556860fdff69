// Stands in for the direction type (minified, library unidentified) a SessionFactory takes.
package unnamed;

public interface SessionDirection {
}
