// Stand-in for Compose foundation's layouts (not served): rows and columns become LinearLayouts,
// a box stacks its children and places each by its align (else the box's content alignment),
// arrangements give the spacing between children and where they sit, alignments the gravity;
// lazy lists compose every item at once.
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

interface Arrangement {
    val spacing: Float

    /** Where the children sit along the main axis when they leave room: 0 at the start, 1 in the middle, 2 at the end. */
    val position: Int get() = 0
}

/** Children spaced by spacing; alignment, a lambda of the room they leave (and the layout direction), places them. */
class SpacedArrangement(override val spacing: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?) : Arrangement {
    @Suppress("UNCHECKED_CAST")
    override val position: Int get() = when (alignment) {
        is Function2<*, *, *> -> (alignment as (Any?, Any?) -> Any?)(2, LayoutDirection.Ltr)
        is Function1<*, *> -> (alignment as (Any?) -> Any?)(2)
        else -> 0
    } as? Int ?: 0
}

object Arrangements {
    /** Children placed at the bottom. */
    @JvmField val bottom: Arrangement = object : Arrangement {
        override val spacing = 0f
        override val position = 2
    }
    @JvmField val TOP: Arrangement = SpacedArrangement(0f, false, null)
    @JvmField val START: Arrangement = SpacedArrangement(0f, true, null)
}

class VerticalAlignment(@JvmField val bias: Float)

class HorizontalAlignment(@JvmField val bias: Float)

object Alignments {
    // CallScreenKt's names.
    @JvmField val boxTop = BoxAlign(BiasAlignment(0f, -1f))
    @JvmField val boxTopEnd = BoxAlign(BiasAlignment(1f, -1f))
    @JvmField val boxBottom = BoxAlign(BiasAlignment(0f, 1f))
    @JvmField val Top = VerticalAlignment(-1f)
    @JvmField val CenterVertically = VerticalAlignment(0f)
    @JvmField val Start = HorizontalAlignment(-1f)
    @JvmField val End = HorizontalAlignment(1f)
    @JvmField val CenterHorizontally = HorizontalAlignment(0f)
    @JvmField val TopStart = BiasAlignment(-1f, -1f)
    @JvmField val Center = BiasAlignment(0f, 0f)
    @JvmField val BottomEnd = BiasAlignment(1f, 1f)
    /** PermissionDialogs' box: the call sheet at the bottom, the status card above it. */
    @JvmField val sheetAlignment = AlignValue(BiasAlignment(0f, 1f))
    @JvmField val cardAlignment = AlignValue(BiasAlignment(0f, 1f))
}

private fun gravity(bias: Float, start: Int, center: Int, end: Int) = if (bias < 0) start else if (bias > 0) end else center

/** How a node lays out its children: the orientation, the spacing between them, their gravity; a box stacks them. */
open class MeasurePolicy @JvmOverloads constructor(@JvmField val orientation: Int, @JvmField val spacing: Float, @JvmField val gravity: Int, @JvmField val box: Boolean = false)

class RowMeasurePolicy(arrangement: Arrangement, alignment: VerticalAlignment) : MeasurePolicy(
    LinearLayout.HORIZONTAL, arrangement.spacing, gravity(alignment.bias, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM) or
        gravity(arrangement.position - 1f, Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END))

class ColumnMeasurePolicy(arrangement: Arrangement, alignment: HorizontalAlignment) : MeasurePolicy(
    LinearLayout.VERTICAL, arrangement.spacing, gravity(alignment.bias, Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END) or
        gravity(arrangement.position - 1f, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM))

object RowKt {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement, alignment: VerticalAlignment, composer: Composer, changed: Int) = RowMeasurePolicy(arrangement, alignment)
}

object ColumnKt {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement, alignment: HorizontalAlignment, composer: Composer, changed: Int) =
        ColumnMeasurePolicy(arrangement, alignment)
}

object BoxKt {
    @JvmStatic
    fun boxMeasurePolicy(alignment: BiasAlignment, propagateMinConstraints: Boolean) =
        MeasurePolicy(LinearLayout.VERTICAL, 0f, boxGravity(alignment), true)

    /** The gravity that places a child as alignment does in a box. */
    @JvmStatic
    fun boxGravity(alignment: BiasAlignment) = gravity(alignment.horizontalBias, Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END) or
        gravity(alignment.verticalBias, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM)

    /** A box of the modifier around what content composes, which it places from the top start. */
    @JvmStatic
    fun Box(modifier: Modifier?, composer: Composer, content: () -> Unit): NodeView {
        val node = NodeView(composer.context())
        node.policy = boxMeasurePolicy(Alignments.TopStart, false)
        composer.startNode(node)
        ViewModifiers.apply(node, modifier)
        content()
        composer.endNode()
        return node
    }

    /** A box with no content: only its modifier shows. */
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, changed: Int) {
        val node = NodeView(composer.context())
        composer.emit(node)
        ViewModifiers.apply(node, modifier)
    }
}

/** The view of a layout node: children are spaced by its policy's spacing; a box's are stacked, as a FrameLayout does. */
class NodeView(context: Context) : LinearLayout(context) {
    var policy: MeasurePolicy? = null
        set(value) {
            field = value
            orientation = value?.orientation ?: VERTICAL
            gravity = value?.gravity ?: Gravity.NO_GRAVITY
        }

    override fun addView(child: View, index: Int, params: android.view.ViewGroup.LayoutParams) {
        val spacing = policy?.spacing ?: 0f
        if (childCount > 0 && spacing > 0f && params is MarginLayoutParams) {
            val px = (spacing * resources.displayMetrics.density).toInt()
            if (orientation == HORIZONTAL) params.marginStart = px else params.topMargin = px
        }
        super.addView(child, index, params)
    }

    private val box get() = policy?.box == true

    /** A child wraps its content unless its modifier fills or sizes it. */
    override fun generateDefaultLayoutParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    /**
     * As in Compose, a child that fills the node, or a weighted one along a row or column, makes it as large as it may be.
     * A box is as large as its largest child, or so; the children that fill it are then measured at its size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val shown = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        fun grown(spec: Int, fill: Boolean) = if (fill && MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST)
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) else spec
        val widthSpec = grown(widthMeasureSpec, shown.any { val params = it.layoutParams as LayoutParams
            params.width == LayoutParams.MATCH_PARENT || !box && orientation == HORIZONTAL && params.weight > 0 })
        val heightSpec = grown(heightMeasureSpec, shown.any { val params = it.layoutParams as LayoutParams
            params.height == LayoutParams.MATCH_PARENT || !box && orientation == VERTICAL && params.weight > 0 })
        if (!box) return super.onMeasure(widthSpec, heightSpec)
        var width = 0
        var height = 0
        for (child in shown) {
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0)
            val params = child.layoutParams as MarginLayoutParams
            width = maxOf(width, child.measuredWidth + params.leftMargin + params.rightMargin)
            height = maxOf(height, child.measuredHeight + params.topMargin + params.bottomMargin)
        }
        setMeasuredDimension(resolveSize(maxOf(width + paddingLeft + paddingRight, suggestedMinimumWidth), widthSpec),
            resolveSize(maxOf(height + paddingTop + paddingBottom, suggestedMinimumHeight), heightSpec))
        for (child in shown) {
            val params = child.layoutParams as MarginLayoutParams
            if (params.width != LayoutParams.MATCH_PARENT && params.height != LayoutParams.MATCH_PARENT) continue
            fun spec(size: Int, used: Int, wanted: Int, parentSpec: Int) = if (wanted == LayoutParams.MATCH_PARENT)
                MeasureSpec.makeMeasureSpec(maxOf(0, size - used), MeasureSpec.EXACTLY) else getChildMeasureSpec(parentSpec, used, wanted)
            child.measure(spec(measuredWidth, paddingLeft + paddingRight + params.leftMargin + params.rightMargin, params.width, widthSpec),
                spec(measuredHeight, paddingTop + paddingBottom + params.topMargin + params.bottomMargin, params.height, heightSpec))
        }
    }

    /** A box places each child by its own align, or else by the box's content alignment. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!box) return super.onLayout(changed, l, t, r, b)
        val space = android.graphics.Rect(paddingLeft, paddingTop, r - l - paddingRight, b - t - paddingBottom)
        val place = android.graphics.Rect()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val params = child.layoutParams as LayoutParams
            val gravity = if (params.gravity == -1) policy!!.gravity else params.gravity
            Gravity.apply(gravity, child.measuredWidth + params.leftMargin + params.rightMargin,
                child.measuredHeight + params.topMargin + params.bottomMargin, space, place, layoutDirection)
            child.layout(place.left + params.leftMargin, place.top + params.topMargin, place.left + params.leftMargin + child.measuredWidth,
                place.top + params.topMargin + child.measuredHeight)
        }
    }
}

object LayoutNodes {
    @JvmField val CONSTRUCTOR = NodeFactory { NodeView(it) }
}

object ComposeUiNodeSetters {
    @JvmField val SetMeasurePolicy = NodeSetter { node, value -> (node as NodeView).policy = value as MeasurePolicy }
    @JvmField val SetResolvedCompositionLocals = NodeSetter { _, _ -> }
    @JvmField val SetCompositeKeyHash = NodeSetter { _, _ -> }
    @JvmField val SetModifier = NodeSetter { node, value -> ViewModifiers.apply(node, value as Modifier?) }
}

object ComposeHelpers {
    @JvmStatic fun materialize(composer: Composer, modifier: UiModifier) = ComposeSupport.materialize(composer, modifier as Modifier)

    @JvmStatic fun resolveFactory(factory: ViewModelFactory, composer: Composer) = ComposeSupport.hiltViewModelFactory(factory, composer)

    @JvmStatic fun spring(dampingRatio: Float, stiffness: Float, threshold: PackedOffset, mask: Int) = SpringConfig(dampingRatio, stiffness, threshold)

    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, setter: NodeSetter, target: Composer) = Updater.set(setter, composer, hash)

    @JvmStatic
    fun stringResourceInGroup(composer: Composer, key: Int, id: Int, target: Composer, changed: Boolean): String {
        composer.startReplaceGroup(key)
        val text = composer.context().getString(id)
        composer.end(false)
        return text
    }
}

object SizeModifiers {
    @JvmField val FillMaxWidth = FillElement(true, false)
    @JvmField val FillMaxSize = FillElement(true, true)

    @JvmStatic fun size(modifier: Modifier, size: Float) = modifier.then(SizeElement(size, size))

    /** Only the minimum is kept: a view may grow past it. */
    @JvmStatic fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.then(MinHeightElement(min))
}

class MinHeightElement(@JvmField val min: Float) : Modifier.Element

object DefaultModifiers {
    @JvmStatic fun fillMaxSize(): Modifier = SizeModifiers.FillMaxSize
}

/** Padding given as start, top, end and bottom. */
class PaddingValues(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

/** Where a child of a box sits in it. */
class AlignElement(@JvmField val alignment: BiasAlignment) : Modifier.Element

/** The scope a box's children align in. */
class BoxScopeInstance private constructor() {
    fun align(modifier: Modifier, alignment: BiasAlignment): Modifier = modifier.then(AlignElement(alignment))

    companion object {
        @JvmField val INSTANCE = BoxScopeInstance()
    }
}

/** Stand-in for Compose foundation's LazyListState: the index of the item brought into view. */
class LazyListState {
    @JvmField var firstVisibleItemIndex = 0

    fun scrollToItem(index: Int) {
        firstVisibleItemIndex = index
    }
}

object LazyListStates {
    @JvmStatic
    fun remember(composer: Composer): LazyListState {
        var state = composer.rememberedValue()
        if (state === Composer.EMPTY) state = LazyListState().also { composer.updateRememberedValue(it) }
        return state as LazyListState
    }
}

/** What a lazy list's content lambda declares: its items, each a composable. */
class LazyListScope {
    internal val items = ArrayList<Function2<Any?, Any?, Any?>>()

    fun item(content: Function2<Any?, Any?, Any?>) {
        items.add(content)
    }
}
