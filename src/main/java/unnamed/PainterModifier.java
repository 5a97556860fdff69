package unnamed;

/**
 * Draws an ImagePainter and can size layout from its intrinsic size. Sizes are floats packed into
 * a long, with the width bits in the high 32 and the height bits in the low 32; 2.0f by 3.0f packs
 * as 0x40000000_40400000.
 */
public final class PainterModifier extends BaseValueNode implements MeasureNode, DrawNode {
    public ImagePainter painter;
    public boolean sizeToIntrinsics;
    public Alignment alignment;
    public ScaleMode contentScale;
    public float alpha;
    public PaintColorFilter colorFilter;

    // A size is finite when its magnitude bits stay below the bit pattern of infinity (0x7f800000).
    public static boolean hasFiniteHeight(long j) {
        return !SizeUtil.isSame(j, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (4294967295L & j))) & 0x7fffffff) < 2139095040;
    }

    /**
     * Same finiteness rule as the height check, but it reads the width from the high 32 bits.
     */
    public static boolean hasFiniteWidth(long j) {
        return !SizeUtil.isSame(j, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32))) & 0x7fffffff) < 2139095040;
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void draw(ContentDrawer drawer) {
        long j;
        CanvasScope canvas = drawer.drawScope;
        // A painter dimension that is not finite falls back to the canvas dimension on that axis.
        long d = this.painter.intrinsicSize();
        float width = hasFiniteWidth(d) ? Float.intBitsToFloat((int) (d >> 32)) : Float.intBitsToFloat((int) (canvas.size() >> 32));
        float height = hasFiniteHeight(d) ? Float.intBitsToFloat((int) (d & 4294967295L)) : Float.intBitsToFloat((int) (canvas.size() & 4294967295L));
        long a = (((long) Float.floatToRawIntBits(width)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(height)));
        // With a zero-width or zero-height canvas, the draw size is 0 and the content scale is
        // never consulted.
        if (!(Float.intBitsToFloat((int) (canvas.size() >> 32)) == 0.0f) && !(Float.intBitsToFloat((int) (4294967295L & canvas.size())) == 0.0f)) {
            j = SizeMath.scaleBy(a, this.contentScale.computeScale(a, canvas.size()));
        } else {
            j = 0;
        }
        // Alignment works on sizes rounded to whole pixels. The offset comes back packed as ints,
        // x in the high half and y in the low half.
        long a2 = this.alignment.align((((long) Math.round(Float.intBitsToFloat((int) (j >> 32)))) << 32) | (Math.round(Float.intBitsToFloat((int) (j & 4294967295L))) & 4294967295L), (((long) Math.round(Float.intBitsToFloat((int) (canvas.size() >> 32)))) << 32) | (Math.round(Float.intBitsToFloat((int) (4294967295L & canvas.size()))) & 4294967295L), drawer.getLayoutDirection());
        float k = (int) (a2 >> 32);
        float l = (int) (a2 & 4294967295L);
        ((TransformHelper) canvas.drawParams.transform).translate(k, l);
        try {
            this.painter.drawTo(drawer, j, this.alpha, this.colorFilter);
        } finally {
            ((TransformHelper) canvas.drawParams.transform).translate(-k, -l);
        }
        // Content is drawn after the painter, so it sits on top and is not offset.
        drawer.drawContent();
    }

    /**
     * Intrinsic sizing applies only when it was requested and the painter's size differs from the
     * packed value the finite checks reject.
     */
    public final boolean shouldSizeToIntrinsics() {
        return this.sizeToIntrinsics && this.painter.intrinsicSize() != 9205357640488583168L;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicContext scope, LayoutChild measurable, int i) {
        // When sizing to intrinsics, the result is never below the child's own intrinsic width.
        if (shouldSizeToIntrinsics()) {
            long j = ConstraintsBuilder.constraintsOf(0, 0, 0, i, 7);
            long u = computeScaledSize(j);
            return Math.max(PackedConstraints.minWidth(u), measurable.maxIntrinsicWidth(i));
        }
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicContext scope, LayoutChild measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            long j = ConstraintsBuilder.constraintsOf(0, 0, 0, i, 7);
            long u = computeScaledSize(j);
            return Math.max(PackedConstraints.minWidth(u), measurable.minIntrinsicWidth(i));
        }
        return measurable.minIntrinsicWidth(i);
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, LayoutChild measurable, long j) {
        MeasuredChild placeable = measurable.measure(computeScaledSize(j));
        int i = placeable.width;
        int i2 = placeable.height;
        return context.layout(i, i2, kotlin.collections.MapsKt.emptyMap(), new PlacementLambda(placeable, (byte) 9));
    }

    /**
     * Turns the incoming constraints into the constraints the child is measured with.
     */
    public final long computeScaledSize(long j) {
        boolean boundedWidth = PackedConstraints.hasBoundedWidth(j);
        int i;
        boolean z = boundedWidth && PackedConstraints.hasBoundedHeight(j);
        boolean fixedWidth = PackedConstraints.hasFixedWidth(j);
        int i2 = (!fixedWidth || !PackedConstraints.hasFixedHeight(j)) ? 0 : 1;
        // Without intrinsic sizing and with both axes bounded, or when both axes are fixed, the
        // painter size is ignored and the incoming maximums are used.
        if (!shouldSizeToIntrinsics() && z || i2 != 0) {
            return PackedConstraints.copy(j, PackedConstraints.maxWidth(j), 0, PackedConstraints.maxHeight(j), 0, 10);
        }
        long d2 = this.painter.intrinsicSize();
        // A finite painter dimension is rounded, so 10.6 becomes 11, before being clamped into
        // range. A non-finite one falls back to the constraint minimum.
        if (hasFiniteWidth(d2)) {
            i = Math.round(Float.intBitsToFloat((int) (d2 >> 32)));
        } else {
            i = PackedConstraints.minWidth(j);
        }
        if (hasFiniteHeight(d2)) {
            i2 = Math.round(Float.intBitsToFloat((int) (4294967295L & d2)));
        } else {
            i2 = PackedConstraints.minHeight(j);
        }
        int g = ConstraintsBuilder.constrainWidth(i, j);
        int f2 = ConstraintsBuilder.constrainHeight(i2, j);
        long scaledSize = (((long) Float.floatToRawIntBits((float) g)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits((float) f2)));
        // The clamped size is the destination the content scale fits the painter size into. A zero
        // dimension there gives a size of 0.
        if (shouldSizeToIntrinsics()) {
            float f3;
            if (!hasFiniteWidth(this.painter.intrinsicSize())) {
                f3 = Float.intBitsToFloat((int) (scaledSize >> 32));
            } else {
                f3 = Float.intBitsToFloat((int) (this.painter.intrinsicSize() >> 32));
            }
            float f4;
            if (!hasFiniteHeight(this.painter.intrinsicSize())) {
                f4 = Float.intBitsToFloat((int) (scaledSize & 4294967295L));
            } else {
                f4 = Float.intBitsToFloat((int) (this.painter.intrinsicSize() & 4294967295L));
            }
            long l = (((long) Float.floatToRawIntBits(f3)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(f4)));
            if (!(Float.intBitsToFloat((int) (scaledSize >> 32)) == 0.0f) && !(Float.intBitsToFloat((int) (4294967295L & scaledSize)) == 0.0f)) {
                scaledSize = SizeMath.scaleBy(l, this.contentScale.computeScale(l, scaledSize));
            } else {
                scaledSize = 0;
            }
        }
        // The scaled size is rounded and clamped again, so scaling can never leave the incoming
        // range.
        return PackedConstraints.copy(j, ConstraintsBuilder.constrainWidth(Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))), j), 0, ConstraintsBuilder.constrainHeight(Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))), j), 0, 10);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicContext scope, LayoutChild measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            long j = ConstraintsBuilder.constraintsOf(0, i, 0, 0, 13);
            long u = computeScaledSize(j);
            return Math.max(PackedConstraints.minHeight(u), measurable.maxIntrinsicHeight(i));
        }
        return measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicContext scope, LayoutChild measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            long j = ConstraintsBuilder.constraintsOf(0, i, 0, 0, 13);
            long u = computeScaledSize(j);
            return Math.max(PackedConstraints.minHeight(u), measurable.minIntrinsicHeight(i));
        }
        return measurable.minIntrinsicHeight(i);
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
