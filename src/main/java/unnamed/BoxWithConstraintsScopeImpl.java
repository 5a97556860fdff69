/*
 * Value holder pairing a density with packed constraints; equality, hashing and text compare and
 * format the constraints through ConstraintsUtil rather than as a raw long.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BoxWithConstraintsScopeImpl implements BoxWithConstraintsScope {
    public final Density density;
    public final long constraints;

    public BoxWithConstraintsScopeImpl(LayoutDensity density, long constraints) {
        this.density = density;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoxWithConstraintsScopeImpl)) return false;
        BoxWithConstraintsScopeImpl that = (BoxWithConstraintsScopeImpl) other;
        // Intrinsics.areEqual tolerates a null density on either side.
        if (!Intrinsics.areEqual(this.density, that.density)) return false;
        return ConstraintsUtil.equal(this.constraints, that.constraints);
    }

    @Override
    public final int hashCode() {
        // Result is 31 times the density hash plus the constraints hash; density must be non-null
        // here or this throws, unlike equals.
        int result = this.density.hashCode();
        return Long.hashCode(this.constraints) + result * 31;
    }

    @Override
    public final String toString() {
        String ct = ConstraintsUtil.format(this.constraints);
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + ct + ")";
    }
}
