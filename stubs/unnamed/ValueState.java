// Stands in for the state type (library unidentified) a ValueHolder keeps beside its numbers.
package unnamed;

public interface ValueState {
}
