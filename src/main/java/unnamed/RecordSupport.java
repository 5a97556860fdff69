package unnamed;

/** Steps of generated hashCode methods: adds a field's hash to the sum, then multiplies. */
public final class RecordSupport {
    public static int hashString(int sum, int multiplier, String value) {
        return (sum + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashBoolean(int sum, int multiplier, boolean value) {
        return (sum + Boolean.hashCode(value)) * multiplier;
    }

    public static String finishWithInt(StringBuilder sb, int value, String end) {
        return sb.append(value).append(end).toString();
    }
}
