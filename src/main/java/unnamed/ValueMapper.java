/*
 * Modifier element that maps a value to a result within a Density scope.
 */
package unnamed;

public interface ValueMapper extends Modifier.Element {
    Object map(Density scope, Object value);
}
