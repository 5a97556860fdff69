// Stands in for the session type (minified, library unidentified) a SessionFactory creates.
package unnamed;

public interface SessionHandle {
}
