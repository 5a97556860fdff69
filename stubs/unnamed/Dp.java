// Stand-in for Compose ui's Dp: a length in density-independent pixels; equal lengths are one value.
package unnamed;

public final class Dp {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dp && same(value, ((Dp) other).value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    public static boolean same(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String asText(float value) {
        return value + ".dp";
    }
}
