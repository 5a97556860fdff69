// Stand-in for Compose ui's Dp: a length in density-independent pixels.
package unnamed;

public final class DpValue {
    public final float value;

    public DpValue(float value) {
        this.value = value;
    }

    public static boolean same(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String asText(float value) {
        return value + ".dp";
    }
}
