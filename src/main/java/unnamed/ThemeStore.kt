package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

enum class ThemeMode { SYSTEM, LIGHT, DARK }

/** The theme the user chose; an unknown or missing one is SYSTEM. */
class ThemeStore(val settings: SettingsStore) {
    @JvmField
    val themeFlow: Flow<Any?> = settings.data.map { prefs ->
        ThemeMode.entries.find { it.name == prefs[THEME_KEY] } ?: ThemeMode.SYSTEM
    }

    companion object {
        const val THEME_KEY = "theme"
    }
}
