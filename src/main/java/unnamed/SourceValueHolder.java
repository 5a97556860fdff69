/*
 * Wraps a single SourceValue so it can be passed where a ValueSupplier is expected.
 */
package unnamed;

public final class SourceValueHolder implements ValueSupplier {
    public final SourceValue source;

    public SourceValueHolder(SourceValue sourceValue) {
        this.source = sourceValue;
    }

}
