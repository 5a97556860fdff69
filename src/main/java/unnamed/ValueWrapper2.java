package unnamed;

/**
 * Keeps the SourceValue it was built with in a final field.
 */
public final class ValueWrapper2 implements ValueSupplier {
    public final SourceValue source;

    public ValueWrapper2(SourceValue sourceValue) {
        this.source = sourceValue;
    }

}
