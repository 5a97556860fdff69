/*
 * Static helpers that chain string pieces onto a StringBuilder: start opens one with five pieces,
 * appendPairs adds four more, and finish adds the last two and returns the text.
 */
package unnamed;

/** Pieces of generated toString methods. */
public final class TextBuild {
    public static void appendPairs(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String finish(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder start(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
