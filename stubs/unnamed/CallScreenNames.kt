// CallScreenKt's names for what the Compose stand-in holds under its fullest names (not served):
// node setters and their updater, colours, strings, size, padding and background modifiers,
// shapes, row, column and box policies, and alignments. Each delegates to the stand-in's own
// member (Layouts.kt, Modifier.kt, Material.kt, Support.kt, LayoutPolicies.kt).
package unnamed

object NodeKeys {
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = Updater.set(setter, composer, value)

    @JvmStatic fun applyKeyHash(composer: Composer) = Updater.finishCompositeKey(composer)
}

object NodeUtils {
    @JvmStatic
    fun setHash(hash: Int, composer: Composer, setter: NodeSetter, target: Composer) = ComposeHelpers.setCompositeKeyHash(hash, composer, setter, target)

    @JvmStatic
    fun stringInGroup(composer: Composer, key: Int, id: Int, target: Composer, changed: Boolean) =
        ComposeHelpers.stringResourceInGroup(composer, key, id, target, changed)
}

object NodeFactories {
    @JvmField val constructor: NodeCreator = NodeCreator(LayoutNodes.CONSTRUCTOR)
    @JvmField val layoutNode: NodeFactory = LayoutNodes.CONSTRUCTOR
}

/** A node factory under CallScreenKt's name: the layout stand-in's node factory. */
class NodeCreator(private val factory: NodeFactory) : NodeFactory by factory

/** Compose ui's node companion: nothing of it is read here. */
object ComposeNodes {
    @JvmField val companion = Any()
}

object ColorUtil {
    /** A colour given as a 32-bit ARGB in a long. */
    @JvmStatic fun fromLong(argb: Long) = Color.of(argb.toInt())
}

object StringsHolder {
    @JvmStatic fun getString(id: Int, composer: Composer) = StringResources.stringResource(id, composer)

    @JvmStatic fun getStringArgs(id: Int, args: Array<Any?>, composer: Composer) = StringResources.formattedStringResource(id, args, composer)
}

/** The empty modifier under CallScreenKt's name: chaining onto it gives the other modifier. */
class ModifierFactory private constructor() : Modifier {
    override fun then(other: Modifier) = other

    companion object {
        @JvmField val EMPTY = ModifierFactory()
    }
}

object ModifierOps {
    @JvmField val fillMaxWidth: FillModifier = SizeModifiers.FillMaxWidth
    @JvmField val fillMaxSize: FillModifier = SizeModifiers.FillMaxSize

    @JvmStatic fun size(modifier: Modifier, size: Float) = SizeModifiers.size(modifier, size)

    @JvmStatic fun sizeOf(modifier: Modifier, width: Float, height: Float) = modifier.then(SizeElement(width, height))

    @JvmStatic fun width(modifier: Modifier, width: Float) = modifier.then(SizeElement(width, Float.NaN))

    @JvmStatic fun height(modifier: Modifier, height: Float) = modifier.then(SizeElement(Float.NaN, height))
}

/** The rectangle shape: a background on it has square corners. */
class RectShape : Shape

/** A shape under CallScreenKt's name: the stand-in's shape it stands for. */
class ShapeValue(@JvmField val shape: Shape) : Shape

object Shapes {
    @JvmField val circle = ShapeValue(RoundedCornerShapes.CIRCLE)

    /** Corners of radius dp; shapes are not drawn, so any rounded shape is the same. */
    @JvmStatic fun rounded(radius: Float) = ShapeValue(RoundedCornerShapes.ROUNDED)
}

object PaddingOps {
    @JvmField val rectangle = RectShape()

    /** Padding on the sides whose bits are clear in mask (1 start, 2 top, 4 end, 8 bottom: those left at 0). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        modifier.then(PaddingElement(start, top, end, bottom))

    @JvmStatic
    fun paddingHorizontal(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.then(PaddingElement(horizontal, vertical, horizontal, vertical))
}

object ComposeExt {
    /** A background in color on shape (a ShapeValue stands for its stand-in shape). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape?): Modifier =
        modifier.then(BackgroundElement(color, (shape as? ShapeValue)?.shape ?: shape))
}

class BoxMeasurePolicy(policy: MeasurePolicy) : MeasurePolicy(policy.orientation, policy.spacing, policy.gravity)

object BoxLayout {
    @JvmStatic
    fun boxPolicy(alignment: BoxAlign, propagateMinConstraints: Boolean) =
        BoxMeasurePolicy(BoxKt.boxMeasurePolicy(alignment.alignment, propagateMinConstraints))

    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = BoxKt.Box(modifier, composer, changed)
}

object ColumnLayout {
    @JvmStatic
    fun columnPolicy(arrangement: Arrangement, alignment: HorizontalAlign, composer: Composer, changed: Int) =
        ColumnKt.columnMeasurePolicy(arrangement, alignment.alignment, composer, changed)
}

object RowLayout {
    @JvmStatic
    fun rowPolicy(arrangement: Arrangement, alignment: VerticalAlign, composer: Composer, changed: Int) =
        RowKt.rowMeasurePolicy(arrangement, alignment.alignment, composer, changed)
}

/** An arrangement's alignment lambda: the stand-in spaces children and reads no alignment from it. */
class AlignLambda(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(size: Any?, direction: Any?): Any? = null
}

object TextHelper {
    /** TextKt.Text. */
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, align: TextAlign?,
             lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
             changed: Int, changed1: Int, defaults: Int) =
        TextKt.Text(text, modifier, color, fontSize, fontWeight, letterSpacing, align, lineHeight, overflow, softWrap,
            if (maxLines == 0) Int.MAX_VALUE else maxLines, if (minLines == 0) 1 else minLines, style, composer, changed, changed1, defaults)
}

object RememberMarker {
    @JvmField val EMPTY: Any = Composer.EMPTY
}
