package unnamed;

/** Null-safe equality for generated equals methods. */
public final class ValueCompare {
    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
