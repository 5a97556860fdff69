// Stand-in for the payment SDK's description helper (its class is not in this tree): ends a
// description with its last value and closing rule.
package unnamed;

public final class DescriptionFormatter {
    public static String format(StringBuilder description, String value, String suffix) {
        return description.append(value).append(suffix).toString();
    }
}
