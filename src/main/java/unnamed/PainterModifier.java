/*
 * Layout and draw node that sizes and paints an ImagePainter. measure and the four intrinsic
 * queries all go through computeScaledSize, which turns the painter's intrinsic size and
 * contentScale into narrowed constraints for the wrapped child. draw repeats that scaling against
 * the canvas, aligns the result, paints it under a temporary translation, then draws the wrapped
 * content. Sizes are packed longs, with the width's float bits in the high 32 bits and the
 * height's in the low 32.
 */
package unnamed;

public final class PainterModifier extends BaseValueNode implements MeasureNode, DrawNode {
    public ImagePainter painter;
    public boolean sizeToIntrinsics;
    public Alignment alignment;
    public ScaleMode contentScale;
    public float alpha;
    public PaintColorFilter colorFilter;

    // A size is finite when its magnitude bits stay below the bit pattern of infinity (0x7f800000).
    public static boolean hasFiniteHeight(long size) {
        // Reads the height from the low 32 bits. The sentinel 9205357640488583168L never counts as
        // finite, and masking off the sign bit makes negative infinity and NaN fail too.
        return !SizeUtil.isSame(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (4294967295L & size))) & 0x7fffffff) < 2139095040;
    }

    public static boolean hasFiniteWidth(long size) {
        // The same test applied to the width in the high 32 bits.
        return !SizeUtil.isSame(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32))) & 0x7fffffff) < 2139095040;
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void draw(ContentDrawer drawer) {
        long drawSize;
        CanvasScope canvas = drawer.drawScope;
        long intrinsicSize = this.painter.intrinsicSize();
        // Each dimension falls back to the canvas when the intrinsic one is not finite. With an
        // intrinsic width of 100, an infinite height and a 300x200 canvas, the source size is
        // 100x200.
        float width = hasFiniteWidth(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize >> 32)) : Float.intBitsToFloat((int) (canvas.size() >> 32));
        float height = hasFiniteHeight(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)) : Float.intBitsToFloat((int) (canvas.size() & 4294967295L));
        long srcSize = (((long) Float.floatToRawIntBits(width)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(height)));
        // A canvas with zero width or height gives a zero draw size, and contentScale is not
        // consulted.
        if (!(Float.intBitsToFloat((int) (canvas.size() >> 32)) == 0.0f) && !(Float.intBitsToFloat((int) (4294967295L & canvas.size())) == 0.0f)) {
            drawSize = SizeMath.scaleBy(srcSize, this.contentScale.computeScale(srcSize, canvas.size()));
        } else {
            drawSize = 0;
        }
        // Alignment works on integer sizes, so the draw size and canvas size are rounded and
        // repacked as ints. The returned offset is packed the same way.
        long offset = this.alignment.align((((long) Math.round(Float.intBitsToFloat((int) (drawSize >> 32)))) << 32) | (Math.round(Float.intBitsToFloat((int) (drawSize & 4294967295L))) & 4294967295L), (((long) Math.round(Float.intBitsToFloat((int) (canvas.size() >> 32)))) << 32) | (Math.round(Float.intBitsToFloat((int) (4294967295L & canvas.size()))) & 4294967295L), drawer.getLayoutDirection());
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        ((TransformHelper) canvas.drawParams.transform).translate(dx, dy);
        // The translation applied just above is undone in finally. The wrapped content drawn
        // afterwards is therefore not offset, even if drawTo throws.
        try {
            this.painter.drawTo(drawer, drawSize, this.alpha, this.colorFilter);
        } finally {
            ((TransformHelper) canvas.drawParams.transform).translate(-dx, -dy);
        }
        drawer.drawContent();
    }

    public final boolean shouldSizeToIntrinsics() {
        // Intrinsic sizing needs both the flag and a painter whose intrinsic size is not the
        // sentinel 9205357640488583168L.
        return this.sizeToIntrinsics && this.painter.intrinsicSize() != 9205357640488583168L;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicContext scope, LayoutChild measurable, int height) {
        if (shouldSizeToIntrinsics()) {
            // Width queries build constraints from the given height. The answer is the larger of
            // the scaled result's minimum width and the child's own intrinsic width.
            long constraints = ConstraintsBuilder.constraintsOf(0, 0, 0, height, 7);
            long scaled = computeScaledSize(constraints);
            return Math.max(PackedConstraints.minWidth(scaled), measurable.maxIntrinsicWidth(height));
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicContext scope, LayoutChild measurable, int height) {
        if (shouldSizeToIntrinsics()) {
            long constraints = ConstraintsBuilder.constraintsOf(0, 0, 0, height, 7);
            long scaled = computeScaledSize(constraints);
            return Math.max(PackedConstraints.minWidth(scaled), measurable.minIntrinsicWidth(height));
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, LayoutChild measurable, long constraints) {
        // The child is measured under the narrowed constraints, and the layout takes exactly the
        // child's size with no alignment lines.
        MeasuredChild placeable = measurable.measure(computeScaledSize(constraints));
        int width = placeable.width;
        int height = placeable.height;
        return context.layout(width, height, kotlin.collections.MapsKt.emptyMap(), new PlacementLambda(placeable, (byte) 9));
    }

    public final long computeScaledSize(long constraints) {
        boolean boundedWidth = PackedConstraints.hasBoundedWidth(constraints);
        int width, height;
        boolean boundedBoth = boundedWidth && PackedConstraints.hasBoundedHeight(constraints);
        boolean fixedWidth = PackedConstraints.hasFixedWidth(constraints);
        int fixed = (!fixedWidth || !PackedConstraints.hasFixedHeight(constraints)) ? 0 : 1;
        // Operator precedence makes this (not sizing to intrinsics and both bounded) or both
        // fixed. Either case copies the constraints using their maximum width and height without
        // reading the painter.
        if (!shouldSizeToIntrinsics() && boundedBoth || fixed != 0) {
            return PackedConstraints.copy(constraints, PackedConstraints.maxWidth(constraints), 0, PackedConstraints.maxHeight(constraints), 0, 10);
        }
        long intrinsicSize = this.painter.intrinsicSize();
        // A finite intrinsic dimension is rounded to pixels. An infinite one falls back to the
        // constraint's minimum.
        if (hasFiniteWidth(intrinsicSize)) {
            width = Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32)));
        } else {
            width = PackedConstraints.minWidth(constraints);
        }
        if (hasFiniteHeight(intrinsicSize)) {
            height = Math.round(Float.intBitsToFloat((int) (4294967295L & intrinsicSize)));
        } else {
            height = PackedConstraints.minHeight(constraints);
        }
        // Clamping gives the target box. For example, an intrinsic 200x100 under maximum
        // constraints of 100x100 gives a 100x100 target, while the source handed to contentScale
        // stays 200x100.
        int constrainedWidth = ConstraintsBuilder.constrainWidth(width, constraints);
        int constrainedHeight = ConstraintsBuilder.constrainHeight(height, constraints);
        long scaledSize = (((long) Float.floatToRawIntBits((float) constrainedWidth)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits((float) constrainedHeight)));
        if (shouldSizeToIntrinsics()) {
            float srcWidth;
            if (!hasFiniteWidth(this.painter.intrinsicSize())) {
                srcWidth = Float.intBitsToFloat((int) (scaledSize >> 32));
            } else {
                srcWidth = Float.intBitsToFloat((int) (this.painter.intrinsicSize() >> 32));
            }
            float srcHeight;
            if (!hasFiniteHeight(this.painter.intrinsicSize())) {
                srcHeight = Float.intBitsToFloat((int) (scaledSize & 4294967295L));
            } else {
                srcHeight = Float.intBitsToFloat((int) (this.painter.intrinsicSize() & 4294967295L));
            }
            long srcSize = (((long) Float.floatToRawIntBits(srcWidth)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(srcHeight)));
            // A zero target dimension yields a zero size instead of a scaled one.
            if (!(Float.intBitsToFloat((int) (scaledSize >> 32)) == 0.0f) && !(Float.intBitsToFloat((int) (4294967295L & scaledSize)) == 0.0f)) {
                scaledSize = SizeMath.scaleBy(srcSize, this.contentScale.computeScale(srcSize, scaledSize));
            } else {
                scaledSize = 0;
            }
        }
        // The scaled size is rounded and clamped again by constrainWidth and constrainHeight
        // before it goes into the copied constraints.
        return PackedConstraints.copy(constraints, ConstraintsBuilder.constrainWidth(Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))), constraints), 0, ConstraintsBuilder.constrainHeight(Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))), constraints), 0, 10);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicContext scope, LayoutChild measurable, int width) {
        if (shouldSizeToIntrinsics()) {
            // Height queries mirror the width queries, building constraints from the given width.
            long constraints = ConstraintsBuilder.constraintsOf(0, width, 0, 0, 13);
            long scaled = computeScaledSize(constraints);
            return Math.max(PackedConstraints.minHeight(scaled), measurable.maxIntrinsicHeight(width));
        }
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicContext scope, LayoutChild measurable, int width) {
        if (shouldSizeToIntrinsics()) {
            long constraints = ConstraintsBuilder.constraintsOf(0, width, 0, 0, 13);
            long scaled = computeScaledSize(constraints);
            return Math.max(PackedConstraints.minHeight(scaled), measurable.minIntrinsicHeight(width));
        }
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public final String toString() {
        // contentScale is left out of the text.
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
