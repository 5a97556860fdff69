/*
 * Positions a box inside a larger space by two bias values, giving each axis an offset of (1 +
 * bias) times half the free space; sizes and the result pack width or x in the high 32 bits and
 * height or y in the low 32.
 */
package unnamed;

public final class BiasAlignment implements Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public final long align(long size, long space, LayoutDirection layoutDirection) {
        // Example: space 100x50, size 20x10 and both biases 0 give x = 1 * 40 = 40 and y = 1 * 20
        // = 20; a horizontal bias of -1 gives x = 0 and 1 gives 80, and outside Ltr the horizontal
        // bias is negated, so -1 lands at 80.
        float centerY = (((int) (space & 0xffffffffL)) - ((int) (size & 0xffffffffL))) / 2.0f;
        float bias = this.horizontalBias;
        float x = ((layoutDirection != LayoutDirection.Ltr ? bias * -1.0f : bias) + 1.0f) * ((((int) (space >> 32)) - ((int) (size >> 32))) / 2.0f);
        float y = (1.0f + this.verticalBias) * centerY;
        int roundedX = Math.round(x);
        // x in the high 32 bits, y in the low 32 bits
        return Math.round(y) & 0xffffffffL | (long) roundedX << 32;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) other;
        if (Float.compare(this.horizontalBias, biasAlignment.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    public final String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }
}
