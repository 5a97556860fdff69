// Stand-in for Compose ui's Modifier (not served): an ordered chain of elements, applied to the
// plain Android view that a layout or leaf composable builds. Sizes are in dp; colours are packed
// the way Compose packs sRGB colours (ARGB in the high 32 bits; 16 is unspecified).
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

/** A modifier, under PermissionDialogs' name. */
interface UiModifier

interface Modifier : UiModifier {
    fun then(other: Modifier): Modifier = if (other === ModifierCompanion.INSTANCE) this else CombinedModifier(this, other)

    fun elements(): List<Element> = if (this is Element) listOf(this) else emptyList()

    fun all(predicate: (Any?) -> Any?) = elements().all { predicate(it) == true }

    /** Folds the elements from the outermost, starting from initial. */
    fun foldIn(operation: (Any?, Any?) -> Any?, initial: Any?) = elements().fold(initial, operation)

    interface Element : Modifier
}

class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : Modifier {
    override fun elements() = outer.elements() + inner.elements()
}

/** The empty modifier, under PermissionDialogs' name. */
interface EmptyModifier : Modifier {
    companion object {
        @JvmField val INSTANCE: EmptyModifier = ModifierCompanion.INSTANCE
    }
}

/** A fill modifier, under ComposeUiHelpers' name. */
interface FillModifier : Modifier.Element

/** The empty modifier. */
class ModifierCompanion private constructor() : EmptyModifier {
    override fun then(other: Modifier) = other

    companion object {
        @JvmField val INSTANCE = ModifierCompanion()
    }
}

class SizeElement(@JvmField val width: Float, @JvmField val height: Float) : Modifier.Element

class FillElement(@JvmField val horizontal: Boolean, @JvmField val vertical: Boolean) : FillModifier

class PaddingElement(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : Modifier.Element

class WeightModifier(@JvmField val weight: Float, @JvmField val fill: Boolean) : Modifier.Element

class BackgroundElement(@JvmField val color: Long, @JvmField val shape: Shape?) : Modifier.Element

class ClickableElement(@JvmField val enabled: Boolean, @JvmField val onClick: () -> Any?) : Modifier.Element

class AlphaElement(@JvmField val alpha: Float) : Modifier.Element

class ShapeElement(@JvmField val shape: Shape?) : Modifier.Element

class ComposedModifier(@JvmField val factory: Function3<*, *, *, *>) : Modifier.Element

object ViewModifiers {
    /** The ARGB of a packed colour. */
    @JvmStatic fun argb(color: Long) = (color ushr 32).toInt()

    private fun px(view: View, dp: Float) = (dp * view.resources.displayMetrics.density).toInt()

    /**
     * Gives view, already in its parent, the size, padding, weight, place in a box, background, alpha and click of modifier's
     * elements; a vertically scrolling view is put in a ScrollView in its place.
     */
    @JvmStatic
    fun apply(view: View, modifier: Modifier?) {
        val params = view.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var shape: Shape? = null
        var scrolls = false
        for (element in modifier?.elements().orEmpty()) when (element) {
            is SizeElement -> {
                if (!element.width.isNaN()) params.width = px(view, element.width)
                if (!element.height.isNaN()) params.height = px(view, element.height)
            }
            is FillElement -> {
                if (element.horizontal) params.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (element.vertical) params.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            is PaddingElement -> view.setPadding(view.paddingLeft + px(view, element.start), view.paddingTop + px(view, element.top),
                view.paddingRight + px(view, element.end), view.paddingBottom + px(view, element.bottom))
            is WeightModifier -> if (params is LinearLayout.LayoutParams) {
                params.weight = element.weight
                // A filling weight gives the child just its share of what the others leave.
                if (element.fill && (view.parent as? LinearLayout)?.orientation == LinearLayout.HORIZONTAL) params.width = 0
                else if (element.fill) params.height = 0
            }
            is AlignElement -> (params as? LinearLayout.LayoutParams)?.gravity = BoxKt.boxGravity(element.alignment)
            is MinHeightElement -> if (!element.min.isNaN()) view.minimumHeight = px(view, element.min)
            is MinWidthElement -> if (!element.min.isNaN()) view.minimumWidth = px(view, element.min)
            is ShapeElement -> shape = element.shape
            is BackgroundElement -> view.background = GradientDrawable().apply {
                setColor(argb(element.color))
                if ((element.shape ?: shape) === RoundedCornerShapes.CIRCLE) this.shape = GradientDrawable.OVAL
            }
            is AlphaElement -> view.alpha = element.alpha
            is ClickableElement -> {
                view.isEnabled = element.enabled
                view.setOnClickListener { element.onClick() }
            }
            is PointerInputElement -> view.setOnClickListener { element.tap() }
            is VerticalScrollElement -> scrolls = true
        }
        view.layoutParams = params
        if (scrolls) {
            val parent = view.parent as ViewGroup
            val index = parent.indexOfChild(view)
            parent.removeViewAt(index)
            val scroller = ScrollView(view.context)
            parent.addView(scroller, index, params)
            scroller.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
