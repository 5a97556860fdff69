// Stands in for Compose foundation's row, column and box measure-policy functions, its alignment
// constants and size modifiers, under the names ComposeUiHelpers uses: each builds the layout
// stand-in's policy, alignment or element (Layouts.kt).
package unnamed

class VerticalAlign(@JvmField val alignment: VerticalAlignment)

class HorizontalAlign(@JvmField val alignment: HorizontalAlignment)

class BoxAlign(@JvmField val alignment: BiasAlignment)

class RowPolicy(policy: MeasurePolicy) : MeasurePolicy(policy.orientation, policy.spacing, policy.gravity, policy.box)

class ColumnPolicy(policy: MeasurePolicy) : MeasurePolicy(policy.orientation, policy.spacing, policy.gravity, policy.box)

class BoxPolicy(policy: MeasurePolicy) : MeasurePolicy(policy.orientation, policy.spacing, policy.gravity, policy.box)

/** Alignment.Top, CenterVertically, Start, TopStart, Center and BottomCenter. */
object SharedStatics {
    @JvmField val TOP = VerticalAlign(Alignments.Top)
    @JvmField val CENTER_VERTICALLY = VerticalAlign(Alignments.CenterVertically)
    @JvmField val START = HorizontalAlign(Alignments.Start)
    @JvmField val TOP_START = BoxAlign(Alignments.TopStart)
    @JvmField val CENTER = BoxAlign(Alignments.Center)
    @JvmField val BOTTOM_CENTER = BoxAlign(BiasAlignment(0f, 1f))
    /** The key of a coroutine context's interceptor (ContinuationInterceptor.Key). */
    @JvmField val INTERCEPTOR_KEY = this
}

object Rows {
    @JvmStatic fun policy(arrangement: Arrangement, alignment: VerticalAlign, composer: Composer, changed: Int) =
        RowPolicy(RowKt.rowMeasurePolicy(arrangement, alignment.alignment, composer, changed))
}

object Columns {
    @JvmStatic fun policy(arrangement: Arrangement, alignment: HorizontalAlign, composer: Composer, changed: Int) =
        ColumnPolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment.alignment, composer, changed))
}

object Boxes {
    @JvmStatic fun policy(alignment: BoxAlign, propagateMinConstraints: Boolean) =
        BoxPolicy(BoxKt.boxMeasurePolicy(alignment.alignment, propagateMinConstraints))
}

object Sizes {
    @JvmField val FILL_WIDTH: FillModifier = SizeModifiers.FillMaxWidth
    @JvmField val FILL_SIZE: FillModifier = SizeModifiers.FillMaxSize

    @JvmStatic fun size(modifier: Modifier, size: Float) = SizeModifiers.size(modifier, size)

    @JvmStatic fun heightIn(modifier: Modifier, min: Float, max: Float) = SizeModifiers.heightIn(modifier, min, max)

    /** The views wrap their content already. */
    @JvmStatic fun wrapContent(modifier: Modifier) = modifier

    @JvmStatic fun requiredSize(modifier: Modifier, size: Float) = SizeModifiers.size(modifier, size)

    /** Only the minimum width is kept; mask bit 2 leaves the maximum unbounded. */
    @JvmStatic fun widthIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.then(MinWidthElement(min))
}

class MinWidthElement(@JvmField val min: Float) : Modifier.Element
