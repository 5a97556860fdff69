package unnamed

import java.text.NumberFormat
import kotlin.reflect.KClass

/** The colour roles the wallet, creator-home and form screens paint with, packed as Compose packs colours. */
class AppColors(
    @JvmField val primary: Long,
    @JvmField val primaryContainer: Long,
    @JvmField val onPrimaryContainer: Long,
    @JvmField val surfaceContainer: Long,
    @JvmField val onSurface: Long,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val errorContainer: Long,
    @JvmField val onErrorContainer: Long,
) {
    companion object {
        /** The light scheme, of the same purple as VibeBudColors.LIGHT. */
        @JvmField val LIGHT = AppColors(Color.of(0xff6750a4.toInt()), Color.of(0xffeaddff.toInt()), Color.of(0xff21005d.toInt()),
            Color.of(0xfff3edf7.toInt()), Color.of(0xff1c1b1f.toInt()), Color.of(0xff49454f.toInt()), Color.of(0xfff9dedc.toInt()),
            Color.of(0xff410e0b.toInt()))
    }
}

object ColorTokens {
    @JvmField val CURRENT = CompositionLocal { AppColors.LIGHT }

    /** The colour of a role in the app's colours. */
    @JvmStatic fun colorFor(role: ColorRole, composer: Composer): Long = ColorLocals.colorFromRole(Theme.colors(composer), role)

    /** What shows on color: white on the primary colour, else the surface's content colour. */
    @JvmStatic
    fun contentColorFor(color: Long, composer: Composer): Long =
        if (color == Theme.colors(composer).primary) Color.of(android.graphics.Color.WHITE) else Theme.colors(composer).onSurface
}

/** The text styles of those screens: labels, captions and titles. */
class TypeScale(@JvmField val label: TextStyle, @JvmField val caption: TextStyle, @JvmField val title: TextStyle) {
    companion object {
        @JvmField val DEFAULT = TypeScale(TextStyle(14f, true), TextStyle(12f, false), TextStyle(16f, true))
    }
}

/** The theme's colours and type scale as the composition provides them. */
object ThemeAccess {
    @JvmStatic fun colors(composer: Composer) = composer.consume(ColorTokens.CURRENT) as AppColors

    @JvmStatic fun typography(composer: Composer) = composer.consume(TypeScaleLocals.CURRENT) as TypeScale

    @JvmStatic fun textRange(start: Int, end: Int) = TextRanges.pack(start, end)
}

object TypeScaleLocals {
    @JvmField val CURRENT = CompositionLocal { TypeScale.DEFAULT }
}

/** A card's container colour and the colour of what it holds. */
class PaletteColors(@JvmField val container: Long, @JvmField val content: Long)

object CoreFunctions {
    /** A count with the locale's grouping: 12500 as 12,500. */
    @JvmStatic fun formatCount(count: Int): String = NumberFormat.getIntegerInstance().format(count.toLong())

    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b

    @JvmStatic fun compareInts(a: Int, b: Int) = a.compareTo(b)

    /** A canvas: a box of the modifier's size that onDraw draws on. */
    @JvmStatic
    fun drawCanvas(mask: Int, onDraw: (Any?) -> Any?, composer: Composer, modifier: Modifier) {
        BoxKt.Box(modifier, composer, 0)
        val parent = composer.currentNode()
        onDraw(CanvasDrawScope(parent.getChildAt(parent.childCount - 1)))
    }
}

object ClassRefs {
    @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin
}

object Failures {
    /** Fails with message followed by the type's name. */
    @JvmStatic fun failWithType(type: KClass<*>, message: String): Nothing = throw IllegalArgumentException(message + type)

    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}
