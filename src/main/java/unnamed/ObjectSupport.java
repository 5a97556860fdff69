package unnamed;

/** Steps of generated hashCode methods: adds a field's hash to the sum, then multiplies. */
public final class ObjectSupport {
    public static int hashFloat(float value, int sum, int multiplier) {
        return (sum + Float.hashCode(value)) * multiplier;
    }

    public static int hashLong(int sum, int multiplier, long value) {
        return (sum + Long.hashCode(value)) * multiplier;
    }
}
