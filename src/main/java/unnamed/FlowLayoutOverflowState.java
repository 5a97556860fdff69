/*
 * Overflow settings for a flow layout that hold no instance fields. Every instance is equal to
 * every other, and each hashes and prints as the fixed Clip type with zero minimum lines and zero
 * minimum cross-axis size.
 */
package unnamed;

public final class FlowLayoutOverflowState {

    public final void measureOverflowItems(LayoutChild expandIndicator, LayoutChild collapseIndicator, long constraints) {
        // The constraints are reoriented for a horizontal main axis before the maximum height is
        // read.
        long orientedConstraints = AxisConstraints.fromConstraints(constraints, LayoutAxis.Horizontal);
        if (expandIndicator != null) {
            // Each present indicator is asked for its minimum intrinsic height under that maximum
            // height, then for its maximum intrinsic width at that height. The two values are
            // packed height-first into an IntPair.
            int mainSize = expandIndicator.minIntrinsicHeight(PackedConstraints.maxHeight(orientedConstraints));
            new IntPair(IntPair.pack(mainSize, expandIndicator.maxIntrinsicWidth(mainSize)));
        }
        if (collapseIndicator != null) {
            int mainSize2 = collapseIndicator.minIntrinsicHeight(PackedConstraints.maxHeight(orientedConstraints));
            new IntPair(IntPair.pack(mainSize2, collapseIndicator.maxIntrinsicWidth(mainSize2)));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FlowLayoutOverflowState);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0) + ObjectSupport.hashInt(0, OverflowType.Clip.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowLayoutOverflowState(type=");
        sb.append(OverflowType.Clip);
        sb.append(", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)");
        return sb.toString();
    }
}
