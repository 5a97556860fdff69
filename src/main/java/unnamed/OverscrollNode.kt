/*
 * Drives Android EdgeEffect glows for an overscrolling container. Pulls feed a drag into one edge
 * effect. Flings first let started edges absorb velocity, hand the rest to the caller's fling and
 * absorb the leftover. Releases let the edges relax and poke a state when any edge is still
 * showing. Sizes and offsets are packed longs: a float's raw bits in the high 32 bits are read as
 * X or width, and in the low 32 bits as Y or height. On Android S and above the effects report a
 * pull distance; below it every distance check reads as zero.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import kotlin.math.roundToInt

class OverscrollNode(
    context: Context,
    val density: Density,
    color: Long,
    drawPadding: PaddingValues
) {
    /**
     * Set to false after every fling that reaches the edges; no method here sets it true.
     */
    var isReleasing = false

    // Packed offset; starts out unspecified.
    var accumulatedOffset: Long = 9205357640488583168L
    val edgeEffects: EdgeEffects = EdgeEffects(context, ViewModifiers.argb(color))
    val settledState: MutableStateImpl = MutableStateImpl(Unit, NeverEqualPolicy.INSTANCE)
    val animationEnabled: Boolean = true
    /**
     * Container size packed as two float bit patterns, width high and height low. It is zero until
     * setSize runs, and performFling skips all edge work while it is empty.
     */
    var size: Long = 0L
    var lastInput: Long = -1L
    val overscrollNode: BaseNode

    init {
        val handler = OverscrollPointerHandler(this, 0.toByte())
        PointerInputs.EMPTY
        val pointerInputNode = PointerInputNode(null, null, handler)
        // Below Android S the drawing node also takes drawPadding; from S on it is built without
        // it.
        overscrollNode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AndroidEdgeEffectOverscroll(pointerInputNode, this, edgeEffects)
        } else {
            AndroidEdgeEffectOverscroll(pointerInputNode, this, edgeEffects, drawPadding)
        }
    }

    fun releaseEdges() {
        // Becomes true once any existing edge is still unfinished after onRelease, and later tests
        // keep it true, since each if/else amounts to hadDrag = hadDrag || !isFinished. Every
        // non-null edge is released whatever the earlier ones returned.
        var hadDrag = false
        val edges = edgeEffects
        val left = edges.left
        if (left != null) {
            left.onRelease()
            hadDrag = !left.isFinished
        }
        val right = edges.right
        if (right != null) {
            right.onRelease()
            if (right.isFinished && !hadDrag) hadDrag = false else hadDrag = true
        }
        val top = edges.top
        if (top != null) {
            top.onRelease()
            if (top.isFinished && !hadDrag) hadDrag = false else hadDrag = true
        }
        val bottom = edges.bottom
        if (bottom != null) {
            bottom.onRelease()
            if (bottom.isFinished && !hadDrag) hadDrag = false else hadDrag = true
        }
        // The state is touched only when some edge is still animating, so a fully settled release
        // writes nothing.
        if (hadDrag) {
            resetAnimation()
        }
    }

    suspend fun performFling(velocity: Long, fling: FlingLambda) {
        val edges = edgeEffects
        // With no size there is nothing to divide by, so the whole velocity goes to the caller's
        // fling and its result is discarded.
        if (Size.isEmpty(size)) {
            fling.invoke(velocity)
            return
        }
        val density = this.density
        // On each axis at most one started edge takes velocity of the matching sign.
        // absorbToRelaxIfNeeded returns the part it consumed, which is negated back for the second
        // edge, and the axis stays 0 when neither condition holds.
        val consumedX = if (EdgeEffects.isStarted(edges.top) && Lock.getX(velocity) < 0.0f) {
            EdgeEffectHelpers.absorbToRelaxIfNeeded(
                edges.leftEffect(),
                Lock.getX(velocity),
                Float.intBitsToFloat((size shr 32).toInt()),
                density
            )
        } else if (EdgeEffects.isStarted(edges.bottom) && Lock.getX(velocity) > 0.0f) {
            -EdgeEffectHelpers.absorbToRelaxIfNeeded(
                edges.rightEffect(),
                -Lock.getX(velocity),
                Float.intBitsToFloat((size shr 32).toInt()),
                density
            )
        } else {
            0.0f
        }
        val consumedY = if (EdgeEffects.isStarted(edges.left) && Lock.getY(velocity) < 0.0f) {
            EdgeEffectHelpers.absorbToRelaxIfNeeded(
                edges.topEffect(),
                Lock.getY(velocity),
                Float.intBitsToFloat((size and 4294967295L).toInt()),
                density
            )
        } else if (EdgeEffects.isStarted(edges.right) && Lock.getY(velocity) > 0.0f) {
            -EdgeEffectHelpers.absorbToRelaxIfNeeded(
                edges.bottomEffect(),
                -Lock.getY(velocity),
                Float.intBitsToFloat((size and 4294967295L).toInt()),
                density
            )
        } else {
            0.0f
        }
        // A packed result other than 0L means some edge took velocity, so the state is poked.
        val releaseDirection = Locks.of(consumedX, consumedY)
        if (releaseDirection != 0L) {
            resetAnimation()
        }
        // The fling sees only what the edges left, and its return value is subtracted again. For
        // example, an X velocity of 1200 with nothing taken by the edges, of which the fling uses
        // 900, leaves 300 for applyAbsorb.
        val release = Lock.minus(velocity, releaseDirection)
        val flingResult = fling.invoke(release) as Lock
        val leftover = Lock.minus(release, flingResult.packedValue)
        isReleasing = false
        // Leftover velocity is absorbed before releasing, so releaseEdges sees the edges in their
        // post-fling state.
        applyAbsorb(leftover)
        releaseEdges()
    }

    private fun applyAbsorb(release: Long) {
        // Positive X goes to the left edge and negative X to the right. Each is passed as a
        // positive rounded magnitude, because the minus applies after roundToInt. Y splits the
        // same way between top and bottom, and a zero component touches no edge on that axis.
        if (Lock.getX(release) > 0.0f) {
            val edge: EdgeEffect = edgeEffects.leftEffect()
            val distance = Lock.getX(release).roundToInt()
            // Below S an edge that is still animating is left alone; only a finished one absorbs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                edge.onAbsorb(distance)
            } else if (edge.isFinished) {
                edge.onAbsorb(distance)
            }
        } else if (Lock.getX(release) < 0.0f) {
            val edge: EdgeEffect = edgeEffects.rightEffect()
            val distance = -Lock.getX(release).roundToInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                edge.onAbsorb(distance)
            } else if (edge.isFinished) {
                edge.onAbsorb(distance)
            }
        }

        if (Lock.getY(release) > 0.0f) {
            val edge: EdgeEffect = edgeEffects.topEffect()
            val distance = Lock.getY(release).roundToInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                edge.onAbsorb(distance)
            } else if (edge.isFinished) {
                edge.onAbsorb(distance)
            }
        } else if (Lock.getY(release) < 0.0f) {
            val edge: EdgeEffect = edgeEffects.bottomEffect()
            val distance = -Lock.getY(release).roundToInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                edge.onAbsorb(distance)
            } else if (edge.isFinished) {
                edge.onAbsorb(distance)
            }
        }
    }

    fun getNormalizedOffset(): Long {
        var offset = accumulatedOffset
        // Unspecified offset: fall back to the center of the container
        if ((0x7fffffff7fffffffL and offset) == 9205357640488583168L) {
            offset = Offset.center(size)
        }
        // Divides each component by the matching size, so an offset of (50, 100) in a 200 by 400
        // container gives (0.25, 0.25). A zero width or height yields infinity or NaN under float
        // rules.
        val targetX = Float.intBitsToFloat((offset shr 32).toInt()) / Float.intBitsToFloat((size shr 32).toInt())
        val targetY = Float.intBitsToFloat((offset and 4294967295L).toInt()) /
            Float.intBitsToFloat((size and 4294967295L).toInt())
        // Repacks in the same layout as the inputs, X bits high and Y bits low, masking Y so its
        // sign bit cannot spill into X.
        return (targetY.toRawBits().toLong() and 4294967295L) or (targetX.toRawBits().toLong() shl 32)
    }

    fun resetAnimation() {
        // animationEnabled is a val set to true, so this branch always runs and writes the same
        // Unit every time.
        if (animationEnabled) {
            settledState.value = Unit
        }
    }

    fun hasActiveEdges(): Boolean {
        val edges = edgeEffects
        // An edge counts as active only if it exists and reports a nonzero pull distance. Below S
        // the distance is taken as 0, so the result there is always false.
        val hasLeftEffect = edges.left.let {
            it != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(it) else 0.0f) != 0.0f
        }
        val hasRightEffect = edges.right.let {
            it != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(it) else 0.0f) != 0.0f
        }
        val hasTopEffect = edges.top.let {
            it != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(it) else 0.0f) != 0.0f
        }
        val hasBottomEffect = edges.bottom.let {
            it != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(it) else 0.0f) != 0.0f
        }
        return hasLeftEffect
                || hasRightEffect
                || hasTopEffect
                || hasBottomEffect
    }

    /**
     * Feeds the vertical part of delta, as a fraction of the height, into the bottom edge effect
     * at 1 minus the normalized X. It returns the pixels used. Below S remainder is left
     * unchanged, so a -40 px drag on a 400 px height gives a remainder of 0.1 and returns -40.
     */
    fun pullLeft(delta: Long): Float {
        val normalizedOffsetX = Float.intBitsToFloat((getNormalizedOffset() shr 32).toInt())
        val dragBits = (delta and 4294967295L).toInt()
        val normalizedDragOffset = Float.intBitsToFloat(dragBits) / Float.intBitsToFloat((size and 4294967295L).toInt())
        val edge = edgeEffects.bottomEffect()
        var remainder = -normalizedDragOffset
        // Mirrors the touch position along the edge, so a touch at 0.25 of the width pulls at
        // 0.75.
        val displacement = 1.0f - normalizedOffsetX
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            // From S on, onPullDistance returns the distance it actually applied, which may be
            // less than asked, and that replaces remainder. Older edges take the pull through
            // onPull, and remainder keeps the requested value.
            remainder = EdgeEffectCompat.onPullDistance(edge, remainder, displacement)
        } else {
            edge.onPull(remainder, displacement)
        }
        // Turns the fraction taken back into pixels, undoing the earlier negation so the sign
        // matches delta.
        val consumed = Float.intBitsToFloat((4294967295L and size).toInt()) * -remainder
        // While the effect is still showing, the scroll is left unchanged
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(edge) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.intBitsToFloat(dragBits)
    }

    /**
     * Same scheme on the horizontal part of delta against the width. It feeds the left edge effect
     * without negation, at 1 minus the normalized Y.
     */
    fun pullTop(delta: Long): Float {
        val normalizedOffsetY = Float.intBitsToFloat((getNormalizedOffset() and 4294967295L).toInt())
        val dragBits = (delta shr 32).toInt()
        var remainder = Float.intBitsToFloat(dragBits) / Float.intBitsToFloat((size shr 32).toInt())
        val edge = edgeEffects.leftEffect()
        val displacement = 1.0f - normalizedOffsetY
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            remainder = EdgeEffectCompat.onPullDistance(edge, remainder, displacement)
        } else {
            edge.onPull(remainder, displacement)
        }
        val consumed = Float.intBitsToFloat((size shr 32).toInt()) * remainder
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(edge) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.intBitsToFloat(dragBits)
    }

    /**
     * Takes the horizontal part against the width, negated, into the right edge effect at the
     * normalized Y itself rather than 1 minus it.
     */
    fun pullRight(delta: Long): Float {
        val normalizedOffsetY = Float.intBitsToFloat((getNormalizedOffset() and 4294967295L).toInt())
        val dragBits = (delta shr 32).toInt()
        val normalizedDragOffset = Float.intBitsToFloat(dragBits) / Float.intBitsToFloat((size shr 32).toInt())
        val edge = edgeEffects.rightEffect()
        var remainder = -normalizedDragOffset
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            remainder = EdgeEffectCompat.onPullDistance(edge, remainder, normalizedOffsetY)
        } else {
            edge.onPull(remainder, normalizedOffsetY)
        }
        val consumed = Float.intBitsToFloat((size shr 32).toInt()) * -remainder
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(edge) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.intBitsToFloat(dragBits)
    }

    /**
     * Takes the vertical part against the height, unnegated, into the top edge effect at the
     * normalized X.
     */
    fun pullBottom(delta: Long): Float {
        val normalizedOffsetX = Float.intBitsToFloat((getNormalizedOffset() shr 32).toInt())
        val dragBits = (delta and 4294967295L).toInt()
        var remainder = Float.intBitsToFloat(dragBits) / Float.intBitsToFloat((size and 4294967295L).toInt())
        val edge = edgeEffects.topEffect()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            remainder = EdgeEffectCompat.onPullDistance(edge, remainder, normalizedOffsetX)
        } else {
            edge.onPull(remainder, normalizedOffsetX)
        }
        val consumed = Float.intBitsToFloat((size and 4294967295L).toInt()) * remainder
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectCompat.getDistance(edge) else 0.0f) == 0.0f) {
            return consumed
        }
        return Float.intBitsToFloat(dragBits)
    }

    /**
     * Edges are released only when the size changes from a nonzero previous size, so the first
     * layout does not release them.
     */
    // Named apart from the size property's setter for the JVM.
    @JvmName("updateSize")
    fun setSize(containerSize: Long) {
        // Both flags are read before size is overwritten, since each compares against the old
        // value.
        val wasZero = Size.areEqual(size, 0L)
        val unchanged = Size.areEqual(containerSize, size)
        size = containerSize
        if (!unchanged) {
            // Edges take whole pixels, so 1080.4 by 1920.6 becomes 1080 by 1921, repacked with
            // width high and height low.
            val width = Float.intBitsToFloat((containerSize shr 32).toInt()).roundToInt()
            val height = Float.intBitsToFloat((containerSize and 4294967295L).toInt()).roundToInt()
            val newSize = (height.toLong() and 4294967295L) or (width.toLong() shl 32)
            val edges = edgeEffects
            edges.size = newSize
            // Left, right, start and end edges get (width, height); top, bottom, center and other
            // edges get the pair swapped.
            edges.left?.setSize((newSize shr 32).toInt(), (newSize and 4294967295L).toInt())
            edges.right?.setSize((newSize shr 32).toInt(), (newSize and 4294967295L).toInt())
            edges.top?.setSize((newSize and 4294967295L).toInt(), (newSize shr 32).toInt())
            edges.bottom?.setSize((newSize and 4294967295L).toInt(), (newSize shr 32).toInt())
            edges.startEdge?.setSize((newSize shr 32).toInt(), (newSize and 4294967295L).toInt())
            edges.endEdge?.setSize((newSize shr 32).toInt(), (newSize and 4294967295L).toInt())
            edges.centerEdge?.setSize((newSize and 4294967295L).toInt(), (newSize shr 32).toInt())
            edges.otherEdge?.setSize((newSize and 4294967295L).toInt(), (newSize shr 32).toInt())
        }
        // Going from 0 to 100 by 200 does not release; a later change to 100 by 300 does.
        if (!wasZero && !unchanged) {
            releaseEdges()
        }
    }
}
