// ActionDispatcher's name for a one-argument Kotlin function that is a method reference.
package unnamed;

public interface Function extends kotlin.jvm.functions.Function1, ReferenceMarker {
}
