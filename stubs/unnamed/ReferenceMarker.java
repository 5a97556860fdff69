// CallScreenKt's name for kotlin.reflect.KFunction: what a remembered method reference is cast to
// before it is called as a function.
package unnamed;

public interface ReferenceMarker {
}
