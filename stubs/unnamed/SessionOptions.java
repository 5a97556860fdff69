// Stands in for the options type (minified, library unidentified) a SessionFactory takes.
package unnamed;

public interface SessionOptions {
}
