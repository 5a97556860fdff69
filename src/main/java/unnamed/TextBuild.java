package unnamed;

/** Pieces of generated toString methods. */
public final class TextBuild {
    public static StringBuilder start(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
