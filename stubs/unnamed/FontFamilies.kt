// Stands in for androidx.core's font resource parsing types (FontResourcesParserCompat's family
// entries and FontRequest): what a font-family XML resource parses into.
package unnamed

import `in`.ixsara.vibebud.R

/** What a font-family resource parses into: a downloadable (provider) family or a family of font files. */
abstract class FontFamilyEntry

/** One request to a font provider: its authority, package, query and signing certificates. */
class ProviderFallback(
    @JvmField val authority: String,
    @JvmField val providerPackage: String,
    @JvmField val query: String,
    @JvmField val certificates: List<*>,
    @JvmField val name: String?,
    @JvmField val systemFamily: String?,
)

/** A downloadable family: its requests in order, how it is fetched and the system family to use meanwhile. */
class ProviderFontFamily(
    @JvmField val fallbacks: List<ProviderFallback>,
    @JvmField val fetchStrategy: Int,
    @JvmField val fetchTimeout: Int,
    @JvmField val systemFamily: String?,
) : FontFamilyEntry()

/** A font file of a family. */
class FontFileEntry(
    @JvmField val weight: Int,
    @JvmField val ttcIndex: Int,
    @JvmField val resourceId: Int,
    @JvmField val path: String?,
    @JvmField val variationSettings: String?,
    @JvmField val italic: Boolean,
) {
    override fun toString() = "FontFileEntry($path, weight=$weight, italic=$italic, ttcIndex=$ttcIndex)"
}

/** A family of font files. */
class FontFileFamily(@JvmField val entries: Array<FontFileEntry>) : FontFamilyEntry()

/** The attributes of the font-family, fallback and font elements, in the order the parser reads them by index (ids ascending). */
object FontAttrs {
    @JvmField val FAMILY = intArrayOf(R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFallbackQuery,
        R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily)
    @JvmField val FALLBACK = intArrayOf(R.attr.query, R.attr.name, R.attr.systemFontFamily)
    @JvmField val FONT = intArrayOf(android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex)
}
