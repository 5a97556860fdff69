// Stand-in for Compose runtime's mutableStateOf: a changed write re-runs the live compositions.
package unnamed;

/**
 * Writes land directly in one field, without Compose's snapshot isolation.
 */
public final class States {
    public static WritableState mutableState(Object initial) {
        return new WritableState() {
            private volatile Object value = initial;

            @Override
            public Object getValue() {
                return value;
            }

            @Override
            public void setValue(Object newValue) {
                if (!java.util.Objects.equals(value, newValue)) {
                    value = newValue;
                    ComposeContent.invalidate();
                }
            }
        };
    }
}
