// Stand-ins for Compose foundation's edge-effect overscroll internals (not served): the four
// Android EdgeEffects (made on first use), their API 31 calls, the fling-absorb rule, packed
// Velocity/Size/Offset helpers, a never-equal state, and the overscroll's modifier nodes (built,
// not drawn: drawing and gestures are not rebuilt).
package unnamed

import android.content.Context
import android.hardware.SensorManager
import android.view.ViewConfiguration
import android.widget.EdgeEffect
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

/**
 * The overscroll's edge effects. The fields cross the accessors: leftEffect() is kept in top,
 * topEffect() in left, rightEffect() in bottom and bottomEffect() in right, as OverscrollNode reads
 * and sizes them.
 */
class EdgeEffects(private val context: Context, private val color: Int) {
    @JvmField var left: EdgeEffect? = null
    @JvmField var right: EdgeEffect? = null
    @JvmField var top: EdgeEffect? = null
    @JvmField var bottom: EdgeEffect? = null
    @JvmField var startEdge: EdgeEffect? = null
    @JvmField var endEdge: EdgeEffect? = null
    @JvmField var centerEdge: EdgeEffect? = null
    @JvmField var otherEdge: EdgeEffect? = null
    /** Width in the upper 32 bits, height in the lower. */
    @JvmField var size: Long = 0L

    private fun create(width: Int, height: Int) = EdgeEffect(context).also {
        it.color = color
        if (size != 0L) it.setSize(width, height)
    }

    private val width get() = (size shr 32).toInt()
    private val height get() = (size and 0xffffffffL).toInt()

    fun leftEffect(): EdgeEffect = top ?: create(height, width).also { top = it }

    fun topEffect(): EdgeEffect = left ?: create(width, height).also { left = it }

    fun rightEffect(): EdgeEffect = bottom ?: create(height, width).also { bottom = it }

    fun bottomEffect(): EdgeEffect = right ?: create(width, height).also { right = it }

    companion object {
        /** Whether edge exists and shows a pull (API 31's distance). */
        @JvmStatic fun isStarted(edge: EdgeEffect?) = edge != null && EdgeEffectCompat.getDistance(edge) != 0f
    }
}

object EdgeEffectCompat {
    @JvmStatic fun getDistance(edge: EdgeEffect): Float = edge.distance

    @JvmStatic fun onPullDistance(edge: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        edge.onPullDistance(deltaDistance, displacement)
}

object EdgeEffectHelpers {
    private val decelerationRate = ln(0.78) / ln(0.9)

    /** How far a fling at velocity (px/s) travels under Android's scroll friction. */
    private fun flingDistance(velocity: Float, density: Density): Double {
        val physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * density.density * 160f * 0.84f
        val friction = ViewConfiguration.getScrollFriction()
        val l = ln(0.35f * abs(velocity) / (friction * physicalCoeff))
        return friction * physicalCoeff * exp(decelerationRate / (decelerationRate - 1.0) * l)
    }

    /** A fling that would not carry past the pulled distance is absorbed by edge; gives the velocity it took. */
    @JvmStatic
    fun absorbToRelaxIfNeeded(edge: EdgeEffect, velocity: Float, size: Float, density: Density): Float =
        if (flingDistance(velocity, density) <= EdgeEffectCompat.getDistance(edge) * size) {
            edge.onAbsorb(velocity.roundToInt())
            velocity
        } else 0f
}

/** A packed Velocity: x in the upper 32 bits, y in the lower. */
class Lock(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic fun getX(v: Long) = Float.fromBits((v shr 32).toInt())

        @JvmStatic fun getY(v: Long) = Float.fromBits((v and 0xffffffffL).toInt())

        @JvmStatic fun minus(a: Long, b: Long) = Locks.of(getX(a) - getX(b), getY(a) - getY(b))
    }
}

object Locks {
    @JvmStatic fun of(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** The fling the overscroll wraps: given the velocity left to it, gives back (as a Lock) what it used. */
fun interface FlingLambda {
    suspend fun invoke(velocity: Long): Any
}

/** A packed Size: width in the upper 32 bits, height in the lower. */
object Size {
    @JvmStatic fun isEmpty(size: Long) = Lock.getX(size) <= 0f || Lock.getY(size) <= 0f

    @JvmStatic fun areEqual(a: Long, b: Long) = a == b
}

object Offset {
    /** The centre of a packed size, as a packed offset. */
    @JvmStatic fun center(size: Long) = Locks.of(Lock.getX(size) / 2f, Lock.getY(size) / 2f)
}

class NeverEqualPolicy private constructor() : SnapshotMutationPolicy {
    override fun equivalent(a: Any?, b: Any?) = false

    companion object {
        @JvmField val INSTANCE = NeverEqualPolicy()
    }
}

/** A state under a mutation policy: a write the policy does not find equivalent re-runs the compositions. */
class MutableStateImpl(private var current: Any?, private val policy: SnapshotMutationPolicy) : WritableState {
    override fun getValue(): Any? = current

    override fun setValue(value: Any?) {
        if (!policy.equivalent(current, value)) {
            current = value
            ComposeContent.invalidate()
        }
    }
}

object PointerInputs {
    /** The empty pointer event a pointer input starts from. */
    @JvmField val EMPTY = Any()
}

/** Tracks the pointer for the overscroll node (the position its pulls start from). */
class OverscrollPointerHandler(@JvmField val node: OverscrollNode, @JvmField val kind: Byte)

/** A pointer input modifier node under keys running handler. */
class PointerInputNode(@JvmField val key1: Any?, @JvmField val key2: Any?, @JvmField val handler: Any) : BaseNode()

/** The overscroll's modifier node: stretch on API 31+, glow within drawPadding below. */
class AndroidEdgeEffectOverscroll @JvmOverloads constructor(
    @JvmField val pointerInputNode: PointerInputNode,
    @JvmField val overscroll: OverscrollNode,
    @JvmField val edgeEffects: EdgeEffects,
    @JvmField val drawPadding: PaddingValues? = null,
) : BaseNode()

/** Java's Float.intBitsToFloat as Kotlin code reaches it through Float. */
fun Float.Companion.intBitsToFloat(bits: Int) = Float.fromBits(bits)
