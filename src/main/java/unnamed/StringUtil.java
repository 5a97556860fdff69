package unnamed;

/** Pieces of generated hashCode and toString methods, and string checks. */
public final class StringUtil {
    public static int hashCombine(int sum, int multiplier, String value) {
        return RecordSupport.hashString(sum, multiplier, value);
    }

    public static String wrap(String start, int value, String end) {
        return start + value + end;
    }

    public static void notifyChanged(java.util.function.Consumer<Object> callback, Object value) {
        callback.accept(value);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static String concat(String start, String end) {
        return start + end;
    }

    /** Whether value, trimmed, has the shape of a UPI id: name@handle (letters, digits, '.', '-', '_' before the '@'; letters after). */
    public static boolean isValidUpi(String value) {
        return value.trim().matches("[A-Za-z0-9._-]+@[A-Za-z]+");
    }
}
