// Stand-in for Compose runtime's DisposableEffectResult (not served): what runs when an effect
// leaves the composition.
package unnamed;

public interface Disposable {
    void dispose();
}
