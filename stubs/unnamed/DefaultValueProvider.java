// Stands in for a merged class of Compose default-value lambdas (bodies not in the tree): each
// instance is one lambda, told apart by its kind, and serves as a shared default object.
package unnamed;

public final class DefaultValueProvider {
    public final byte kind;

    public DefaultValueProvider(byte kind) {
        this.kind = kind;
    }
}
