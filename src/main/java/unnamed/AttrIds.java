/*
 * Holds two fixed attribute resource id arrays, filled once when the class loads: the first with
 * seven entries, the second with two.
 */
package unnamed;

// Attribute resource id arrays.
public abstract class AttrIds {
    public static final int[] styleableAttrs;
    public static final int[] layoutAttrs;

    static {
        styleableAttrs = new int[] {
            16842931,
            2130969117,
            2130969118,
            2130969119,
            2130969167,
            2130969177,
            2130969178
        };

        layoutAttrs = new int[] {
            2130969107,
            2130969441
        };
    }
}
