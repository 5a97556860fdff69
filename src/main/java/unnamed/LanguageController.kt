package unnamed

/** The app's language: the one chosen in Settings, kept in SettingsStore; English until one is chosen. */
class LanguageController(private val settings: SettingsStore) {
    var language: AppLanguage
        get() = AppLanguage.entries.find { it.name == settings.data.value[LANGUAGE_KEY] } ?: AppLanguage.ENGLISH
        set(value) = settings.set(LANGUAGE_KEY, value.name)

    companion object {
        const val LANGUAGE_KEY = "language"
    }
}
