/*
 * Supplies a shared DefaultValueFactory, built once with kind 10, as its default value whatever
 * source it holds; every instance returns that same object.
 */
package unnamed;

public final class EmptyValueProvider extends BaseValueNode implements ValueSupplier {
    public static final DefaultValueFactory EMPTY = new DefaultValueFactory((byte) 10);
    public final ValueSource source;

    public EmptyValueProvider(ValueSource valueSource) {
        this.source = valueSource;
    }

    @Override // unnamed.BaseValueNode, unnamed.ValueSupplier
    public final Object getDefaultValue() {
        return EMPTY;
    }
}
