// Stand-in for Compose runtime's State: a value that compositions read.
package unnamed;

public interface ReadOnlyState {
    Object getValue();
}
