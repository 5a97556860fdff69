// Stand-in for Compose ui's layout types (not served): layout direction, alignment, density,
// packed constraints and sizes, intrinsic measurement and placement. Constraints pack four
// 16-bit values (min width, max width, min height, max height; 0xffff is unbounded) into a long;
// a size packs two floats (width high, height low), an offset or int pair two ints.
package unnamed

enum class LayoutDirection { Ltr, Rtl }

enum class LayoutAxis { Horizontal, Vertical }

interface Alignment {
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long
}

interface Density {
    val density: Float
    val fontScale: Float
}

data class LayoutDensity(override val density: Float, override val fontScale: Float) : Density

interface BoxWithConstraintsScope

object PackedConstraints {
    const val INFINITY = Int.MAX_VALUE
    private fun part(c: Long, shift: Int): Int = ((c ushr shift) and 0xffff).toInt().let { if (it == 0xffff) INFINITY else it }

    @JvmStatic fun minWidth(c: Long) = part(c, 48)
    @JvmStatic fun maxWidth(c: Long) = part(c, 32)
    @JvmStatic fun minHeight(c: Long) = part(c, 16)
    @JvmStatic fun maxHeight(c: Long) = part(c, 0)
    @JvmStatic fun hasBoundedWidth(c: Long) = maxWidth(c) != INFINITY
    @JvmStatic fun hasBoundedHeight(c: Long) = maxHeight(c) != INFINITY
    @JvmStatic fun hasFixedWidth(c: Long) = minWidth(c) == maxWidth(c)
    @JvmStatic fun hasFixedHeight(c: Long) = minHeight(c) == maxHeight(c)

    /** A copy with the values whose mask bit (1 min width, 2 max width, 4 min height, 8 max height) is clear. */
    @JvmStatic
    fun copy(c: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
        ConstraintsBuilder.pack(
            if (mask and 1 != 0) minWidth(c) else minWidth,
            if (mask and 2 != 0) maxWidth(c) else maxWidth,
            if (mask and 4 != 0) minHeight(c) else minHeight,
            if (mask and 8 != 0) maxHeight(c) else maxHeight,
        )
}

object ConstraintsBuilder {
    private fun field(value: Int): Long = (if (value == PackedConstraints.INFINITY) 0xffff else value).toLong()

    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        (field(minWidth) shl 48) or (field(maxWidth) shl 32) or (field(minHeight) shl 16) or field(maxHeight)

    /** Constraints with the values whose mask bit is set left at 0 (minimums) or unbounded (maximums). */
    @JvmStatic
    fun constraintsOf(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long = pack(
        if (mask and 1 != 0) 0 else minWidth,
        if (mask and 2 != 0) PackedConstraints.INFINITY else maxWidth,
        if (mask and 4 != 0) 0 else minHeight,
        if (mask and 8 != 0) PackedConstraints.INFINITY else maxHeight,
    )

    @JvmStatic
    fun constrainWidth(width: Int, c: Long) = width.coerceIn(PackedConstraints.minWidth(c), PackedConstraints.maxWidth(c))

    @JvmStatic
    fun constrainHeight(height: Int, c: Long) = height.coerceIn(PackedConstraints.minHeight(c), PackedConstraints.maxHeight(c))
}

object ConstraintsUtil {
    @JvmStatic fun equal(a: Long, b: Long) = a == b

    @JvmStatic
    fun format(c: Long) = "Constraints(minWidth = ${PackedConstraints.minWidth(c)}, maxWidth = ${PackedConstraints.maxWidth(c)}, " +
        "minHeight = ${PackedConstraints.minHeight(c)}, maxHeight = ${PackedConstraints.maxHeight(c)})"
}

/** Constraints seen along a layout's main axis: width first for a horizontal layout. */
object AxisConstraints {
    @JvmStatic
    fun fromConstraints(c: Long, axis: LayoutAxis): Long = if (axis == LayoutAxis.Horizontal) c else
        ConstraintsBuilder.pack(PackedConstraints.minHeight(c), PackedConstraints.maxHeight(c), PackedConstraints.minWidth(c), PackedConstraints.maxWidth(c))
}

data class IntPair(val packed: Long) {
    companion object {
        @JvmStatic fun pack(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
    }
}

enum class OverflowType { Clip }

/** What a layout asks of a child: its intrinsic sizes, and its measurement. */
interface LayoutChild {
    fun minIntrinsicWidth(height: Int): Int
    fun maxIntrinsicWidth(height: Int): Int
    fun minIntrinsicHeight(width: Int): Int
    fun maxIntrinsicHeight(width: Int): Int
    fun measure(constraints: Long): MeasuredChild
}

/** A measured child, placed by its parent. */
open class MeasuredChild(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x = 0
    @JvmField var y = 0

    fun place(x: Int, y: Int) {
        this.x = x
        this.y = y
    }
}

class MeasureOutcome(@JvmField val width: Int, @JvmField val height: Int, @JvmField val placement: (Any?) -> Any?)

interface IntrinsicContext : Density

interface MeasureContext : IntrinsicContext {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: (Any?) -> Any?) = MeasureOutcome(width, height, placement)
}

object SizeUtil {
    @JvmStatic fun isSame(a: Long, b: Long) = a == b
}

object SizeMath {
    /** A packed size times a packed scale factor, axis by axis. */
    @JvmStatic
    fun scaleBy(size: Long, scale: Long): Long {
        val w = Float.fromBits((size ushr 32).toInt()) * Float.fromBits((scale ushr 32).toInt())
        val h = Float.fromBits(size.toInt()) * Float.fromBits(scale.toInt())
        return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
    }
}
