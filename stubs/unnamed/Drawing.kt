// Stand-in for Compose ui's modifier nodes and drawing (not served): a node base, the measure and
// draw node roles, the draw scope with its translation, painters, scales and colour filters.
// Nothing is rasterised: the draw scope keeps its size and current translation.
package unnamed

/** A modifier node: its kinds, the next node of its chain, and the coordinator it is attached to. */
abstract class BaseValueNode : NodeDelegate {
    @JvmField var kindSet = 0
    @JvmField var child: BaseValueNode? = null
    /** The node a delegate stands for: a plain node is its own. */
    @JvmField val node: BaseValueNode = this
    @JvmField var coordinator: NodeCoordinator? = null
    @JvmField var attached = false
}

interface MeasureNode {
    fun measure(context: MeasureContext, measurable: LayoutChild, constraints: Long): MeasureOutcome
    fun minIntrinsicWidth(scope: IntrinsicContext, measurable: LayoutChild, height: Int): Int
    fun maxIntrinsicWidth(scope: IntrinsicContext, measurable: LayoutChild, height: Int): Int
    fun minIntrinsicHeight(scope: IntrinsicContext, measurable: LayoutChild, width: Int): Int
    fun maxIntrinsicHeight(scope: IntrinsicContext, measurable: LayoutChild, width: Int): Int
}

interface DrawNode {
    fun isOpaque(): Boolean
    fun draw(drawer: ContentDrawer)
}

class TransformHelper {
    @JvmField var dx = 0f
    @JvmField var dy = 0f

    fun translate(x: Float, y: Float) {
        dx += x
        dy += y
    }
}

class DrawParams(@JvmField val transform: Any)

class CanvasScope(private val size: Long) {
    @JvmField val drawParams = DrawParams(TransformHelper())

    fun size() = size
}

open class ContentDrawer(@JvmField val drawScope: CanvasScope, private val layoutDirection: LayoutDirection) {
    fun getLayoutDirection() = layoutDirection

    open fun drawContent() {}
}

class PaintColorFilter

/** A painter: its intrinsic size (packed floats) and how it draws at a size. */
abstract class ImagePainter {
    abstract fun intrinsicSize(): Long

    abstract fun drawTo(drawer: ContentDrawer, size: Long, alpha: Float, colorFilter: PaintColorFilter?)
}

/** A content scale: the packed scale factor that fits a source size into a destination size. */
interface ScaleMode {
    fun computeScale(srcSize: Long, dstSize: Long): Long
}

/** Places the measured child at the parent's origin. */
class PlacementLambda(@JvmField val placeable: MeasuredChild, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        placeable.place(0, 0)
        return Unit
    }
}
