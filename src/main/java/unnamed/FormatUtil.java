/*
 * Static helpers that join strings or fold hash values, with no state.
 */
package unnamed;

/** Pieces of generated hashCode and toString methods. */
public final class FormatUtil {
    public static int combine(int value, int sum, int multiplier) {
        // Integer.hashCode returns the int itself, so combine(3, 10, 31) gives (10 + 3) * 31 =
        // 403.
        return (sum + Integer.hashCode(value)) * multiplier;
    }

    public static String format(String a, int b, int c, String d, String e) {
        // The parts are joined in the order a, b, d, c, e.
        return a + b + d + c + e;
    }

    public static String format(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String formatArgs(String a, String b, String c) {
        return a + b + c;
    }
}
