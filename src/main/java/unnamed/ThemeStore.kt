package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

enum class ThemeMode { SYSTEM, LIGHT, DARK }

/** The theme the user chose (MappingCollector 4); an unknown or missing one is SYSTEM. */
class ThemeStore(val settings: SettingsStore) {
    @JvmField
    val themeFlow: Flow<Any?> = flow { settings.data.collect(MappingCollector(this, 4)) }

    companion object {
        const val THEME_KEY = "theme"
    }
}
