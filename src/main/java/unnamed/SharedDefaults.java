/*
 * Holds two shared default objects, each created once when the class initializes.
 */
package unnamed;

public final class SharedDefaults {
    public static final DefaultValueProvider primaryDefault = new DefaultValueProvider((byte) 27);
    public static final DefaultValueFactory secondaryDefault = new DefaultValueFactory((byte) 28);
}
