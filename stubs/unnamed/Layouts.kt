// Stand-in for Compose foundation's layouts (not served): rows, columns and boxes become
// LinearLayouts (a box stacks its children), arrangements give the spacing between children,
// alignments the gravity; lazy lists compose every item at once.
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

interface Arrangement {
    val spacing: Float
}

class SpacedArrangement(override val spacing: Float, @JvmField val rtlMirror: Boolean, @JvmField val alignment: Any?) : Arrangement

object Arrangements {
    /** Children placed at the bottom; the stand-in spaces them from the top. */
    @JvmField val bottom: Arrangement = SpacedArrangement(0f, false, null)
    @JvmField val TOP: Arrangement = SpacedArrangement(0f, false, null)
    @JvmField val START: Arrangement = SpacedArrangement(0f, true, null)
}

class VerticalAlignment(@JvmField val bias: Float)

class HorizontalAlignment(@JvmField val bias: Float)

object Alignments {
    // CallScreenKt's names.
    @JvmField val horizontalCenter = HorizontalAlign(HorizontalAlignment(0f))
    @JvmField val horizontalStart = HorizontalAlign(HorizontalAlignment(-1f))
    @JvmField val verticalCenter = VerticalAlign(VerticalAlignment(0f))
    @JvmField val verticalTop = VerticalAlign(VerticalAlignment(-1f))
    @JvmField val boxDefault = BoxAlign(BiasAlignment(-1f, -1f))
    @JvmField val boxCenter = BoxAlign(BiasAlignment(0f, 0f))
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
    /** PermissionDialogs' box: content from the top start, the call sheet at the bottom, the status card above it. */
    @JvmField val boxAlignment = AlignValue(TopStart)
    @JvmField val sheetAlignment = AlignValue(BiasAlignment(0f, 1f))
    @JvmField val cardAlignment = AlignValue(BiasAlignment(0f, 1f))
}

private fun gravity(bias: Float, start: Int, center: Int, end: Int) = if (bias < 0) start else if (bias > 0) end else center

/** How a node lays out its children: the orientation, the spacing between them, their gravity. */
open class MeasurePolicy(@JvmField val orientation: Int, @JvmField val spacing: Float, @JvmField val gravity: Int)

class RowMeasurePolicy(arrangement: Arrangement, alignment: VerticalAlignment) : MeasurePolicy(
    LinearLayout.HORIZONTAL, arrangement.spacing, gravity(alignment.bias, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM))

class ColumnMeasurePolicy(arrangement: Arrangement, alignment: HorizontalAlignment) : MeasurePolicy(
    LinearLayout.VERTICAL, arrangement.spacing, gravity(alignment.bias, Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END))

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
    fun boxMeasurePolicy(alignment: BiasAlignment, propagateMinConstraints: Boolean) = MeasurePolicy(LinearLayout.VERTICAL, 0f,
        gravity(alignment.horizontalBias, Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END) or
            gravity(alignment.verticalBias, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM))

    /** A box with no content: only its modifier shows. */
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, changed: Int) {
        val node = NodeView(composer.context())
        composer.emit(node)
        ViewModifiers.apply(node, modifier)
    }
}

/** The view of a layout node: children are spaced by its policy's spacing. */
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

/** The scope a box's children align in. */
class BoxScopeInstance private constructor() {
    fun align(modifier: Modifier, alignment: BiasAlignment): Modifier = modifier

    companion object {
        @JvmField val INSTANCE = BoxScopeInstance()
    }
}

/** Stand-in for a lazy list's state: the index of the item brought into view. */
class ScrollState {
    @JvmField var firstVisibleItemIndex = 0

    fun scrollToItem(index: Int) {
        firstVisibleItemIndex = index
    }
}

object ScrollStates {
    @JvmStatic
    fun remember(composer: Composer): ScrollState {
        var state = composer.rememberedValue()
        if (state === Composer.EMPTY) state = ScrollState().also { composer.updateRememberedValue(it) }
        return state as ScrollState
    }
}

/** What a lazy list's content lambda declares: its items, each a composable. */
class LazyListScope {
    internal val items = ArrayList<Function2<Any?, Any?, Any?>>()

    fun item(content: Function2<Any?, Any?, Any?>) {
        items.add(content)
    }
}
