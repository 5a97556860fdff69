package unnamed;

/** Pieces of generated toString methods. */
public final class StringUtil {
    public static String wrap(String start, int value, String end) {
        return start + value + end;
    }
}
