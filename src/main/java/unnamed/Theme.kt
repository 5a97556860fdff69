package unnamed

import android.content.res.Configuration

/** The app's colours, packed as Compose packs them. */
class VibeBudColors(
    @JvmField val primary: Long,
    @JvmField val onSurface: Long,
    @JvmField val surfaceVariant: Long,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val error: Long,
    @JvmField val outline: Long,
) {
    /** The icon-toggle colours made from these, once. */
    @JvmField var iconToggleButtonColorsCache: IconToggleButtonColors? = null

    companion object {
        @JvmField val LIGHT = VibeBudColors(Color.of(0xff6750a4.toInt()), Color.of(0xff1c1b1f.toInt()), Color.of(0xffe7e0ec.toInt()),
            Color.of(0xff49454f.toInt()), Color.of(0xffb3261e.toInt()), Color.of(0xff79747e.toInt()))
        @JvmField val DARK = VibeBudColors(Color.of(0xffd0bcff.toInt()), Color.of(0xffe6e1e5.toInt()), Color.of(0xff49454f.toInt()),
            Color.of(0xffcac4d0.toInt()), Color.of(0xfff2b8b5.toInt()), Color.of(0xff938f99.toInt()))
    }
}

object ColorLocals {
    @JvmField val LocalColors = CompositionLocal { VibeBudColors.LIGHT }

    @JvmStatic
    fun colorFromRole(colors: VibeBudColors, role: ColorRole) = when (role) {
        ColorRole.Primary -> colors.primary
        ColorRole.OnSurface -> colors.onSurface
        ColorRole.Error -> colors.error
        ColorRole.OnSurfaceVariant -> colors.onSurfaceVariant
        ColorRole.Outline -> colors.outline
        ColorRole.InversePrimary -> Color.of(0xffd0bcff.toInt())
        ColorRole.InverseSurface -> Color.of(0xff313033.toInt())
        ColorRole.InverseOnSurface -> Color.of(0xfff4eff4.toInt())
    }
}

class Typography(@JvmField val titleStyle: TextStyle, @JvmField val bodyStyle: TextStyle) {
    @JvmField val labelStyle = TextStyle(12f, false)
}

object TypographyLocals {
    /** The call screen's type scale (Theme's styles). */
    @JvmField val current = LocalKey { Theme }
    @JvmField val LocalTypography = CompositionLocal { Typography(TextStyle(16f, true), TextStyle(14f, false)) }
    /** The type scale of the wallet, creator-home and form screens. */
    @JvmField val CURRENT = TypeScaleLocals.CURRENT

    /** The style a type role names; roles of the app's type scale are not read from it. */
    @JvmStatic
    fun resolve(role: TypeRole, composer: Composer): TextStyle = if (role == TypeRole.LabelLarge) TextStyle(14f, true) else TextStyle(14f, false)
}

object SpacingLocals {
    @JvmField val LocalSpacing = CompositionLocal { VibeBudSpacing() }
    @JvmField val CURRENT = LocalSpacing
}

/** The app theme around content: its colours (the dark ones in the system's night mode), typography and spacing. */
object ThemeLocals {
    /** The text style the theme starts from. */
    @JvmField val defaultStyle = TextStyle(14f, false)

    /** A card's colours. */
    @JvmField val PALETTE = CompositionLocal { AppColors.LIGHT.let { PaletteColors(it.surfaceContainer, it.onSurface) } }

    @JvmStatic
    fun provide(content: Function2<Any?, Any?, Any?>, composer: Composer, flags: Int) {
        val night = composer.context().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        composer.startProviders(ColorLocals.LocalColors provides (if (night) VibeBudColors.DARK else VibeBudColors.LIGHT),
            TypographyLocals.LocalTypography provides TypographyLocals.LocalTypography.default,
            SpacingLocals.LocalSpacing provides SpacingLocals.LocalSpacing.default)
        content.invoke(composer, flags and 14)
        composer.endProviders()
    }
}
