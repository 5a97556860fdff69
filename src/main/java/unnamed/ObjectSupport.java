package unnamed;

/** Steps of generated hashCode methods: adds a field's hash to the sum, then multiplies. */
public final class ObjectSupport {
    public static int hashFloat(float value, int sum, int multiplier) {
        return (sum + Float.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int sum, int multiplier) {
        return (sum + Integer.hashCode(value)) * multiplier;
    }

    public static String surround(String start, String value, String end) {
        return start + value + end;
    }

    public static int hashLong(int sum, int multiplier, long value) {
        return (sum + Long.hashCode(value)) * multiplier;
    }
}
