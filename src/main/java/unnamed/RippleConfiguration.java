/*
 * Holds a ripple color and compares two instances only by that color, through
 * ValueComparisons.areEqual.
 */
package unnamed;

public final class RippleConfiguration {
    public final long color = Config.DEFAULT;

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RippleConfiguration) {
                final long color = ((RippleConfiguration)o).color;
                final int h = Config.MARKER;
                if (ValueComparisons.areEqual(this.color, color)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int h = Config.MARKER;
        final long color = this.color;
        // The hash depends only on color, matching equals.
        return Long.hashCode(color) * 31;
    }

    @Override
    public final String toString() {
        // rippleAlpha is always printed as null.
        return "RippleConfiguration(color=" + Config.describe(this.color) + ", rippleAlpha=null)";
    }
}
