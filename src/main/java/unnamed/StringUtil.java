package unnamed;

/** Pieces of generated toString methods. */
public final class StringUtil {
    public static int hashCombine(int sum, int multiplier, String value) {
        return RecordSupport.hashString(sum, multiplier, value);
    }

    public static String wrap(String start, int value, String end) {
        return start + value + end;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String concat(String start, String end) {
        return start + end;
    }
}
