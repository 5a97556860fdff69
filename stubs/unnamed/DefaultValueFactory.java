// Stands in for a merged class of Compose key and default lambdas (bodies not in the tree): each
// instance is one lambda, told apart by its kind, and serves as a shared key object.
package unnamed;

public final class DefaultValueFactory {
    public final byte kind;

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }
}
