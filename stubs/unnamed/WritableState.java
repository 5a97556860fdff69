// Stand-in for Compose runtime's MutableState: writing it re-runs the compositions.
package unnamed;

public interface WritableState extends ReadOnlyState {
    void setValue(Object value);
}
