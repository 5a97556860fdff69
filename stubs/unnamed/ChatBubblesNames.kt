// ChatBubbles' names for what the Compose stand-in holds under its fullest names (not served):
// the node companion, text with a font weight, the theme's typography and colours, string
// resources, padding and corners, semantics, and font weights. Each delegates to the
// stand-in's own member.
package unnamed

/** Compose ui's node companion: nothing of it is read here. */
object UiNode {
    @JvmField val COMPANION = Any()
}

object FontWeights {
    @JvmField val BOLD = Any()
}

object Texts {
    /** TextKt.Text; a BOLD weight makes the style bold. */
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, align: TextAlign?,
             lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
             changed: Int, changed1: Int, defaults: Int) =
        TextKt.Text(text, modifier, color, fontSize, fontWeight, letterSpacing, align, lineHeight, overflow, softWrap, maxLines, minLines,
            if (fontWeight === FontWeights.BOLD && style != null) TextStyle(style.fontSize, true) else style, composer, changed, changed1, defaults)
}

/** The theme's typography and colours, as the composition provides them. */
object Theme {
    // The call screen's styles, read from TypographyLocals.current.
    @JvmField val labelSmall = TextStyleValue(11f, false)
    @JvmField val titleMedium = TextStyleValue(16f, true)
    @JvmField val headlineMedium = TextStyleValue(28f, false)
    @JvmField val bodyMedium = TextStyleValue(14f, false)

    @JvmStatic fun typography(composer: Composer) = composer.consume(TypographyLocals.LocalTypography) as Typography

    @JvmStatic fun colors(composer: Composer) = composer.consume(ColorLocals.LocalColors) as VibeBudColors
}

object Resources {
    @JvmStatic fun string(id: Int, composer: Composer) = StringResources.stringResource(id, composer)

    @JvmStatic fun formatString(id: Int, args: Array<Any?>, composer: Composer) = StringResources.formattedStringResource(id, args, composer)

    /** The plural form of id for count, formatted with args. */
    @JvmStatic
    fun pluralString(id: Int, count: Int, args: Array<Any?>, composer: Composer): String =
        composer.context().resources.getQuantityString(id, count, *args)
}

object LayoutUtils {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) = SharedUtils.paddingHorizontal(modifier, horizontal, vertical, mask)

    /** Corners of radius dp; shapes are not drawn, so any rounded shape is the same. */
    @JvmStatic fun roundedCorners(mask: Int, radius: Float): Shape = RoundedCornerShapes.ROUNDED
}

/** What a semantics block sets: the description a screen reader reads. */
class SemanticsReceiver {
    @JvmField var contentDescription: String? = null
}

/** A semantics modifier: its block fills a receiver; nothing is drawn from it. */
class SemanticsElement(@JvmField val mergeDescendants: Boolean, @JvmField val properties: (Any?) -> Any?) : Modifier.Element

object Semantics {
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Any?): Modifier =
        modifier.then(SemanticsElement(mergeDescendants, properties))

    /** ComposeUiHelpers' name for semantics. */
    @JvmStatic
    fun apply(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Any?): Modifier = semantics(modifier, mergeDescendants, properties)
}
