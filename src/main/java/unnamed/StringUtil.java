package unnamed;

/** Pieces of generated toString methods. */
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
}
