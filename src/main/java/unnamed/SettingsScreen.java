package unnamed;

import android.content.res.Resources;

import in.ixsara.vibebud.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Settings route: the theme (system, light or dark) and the app's language, a button each, the
 * chosen one off; both are kept in SettingsStore across restarts. Help opens the help page; back returns.
 */
final class SettingsScreen {
    private SettingsScreen() {
    }

    static void SettingsScreen(ThemeMode theme, SingletonGraph graph, Function0 onBack, Function0 onHelp, Composer composer) {
        SettingsStore settings = (SettingsStore) graph.settingsProvider.get();
        LanguageController languages = (LanguageController) graph.languageControllerProvider.get();
        // Collected so that a newly chosen language re-runs the screen; the theme comes through the activity's state.
        ComposeUtils.collectAsState(settings.getData(), composer);
        Resources res = composer.context().getResources();
        long color = ((Color) composer.consume(ContentColorLocals.LocalContentColor)).value;
        ComposeUiLambdas.backBar(R.string.settings_title, onBack, composer);
        ComposeUiLambdas.text(res.getString(R.string.settings_theme), null, color, composer);
        // In ThemeMode's and AppLanguage's order.
        int[] themes = {R.string.theme_system, R.string.theme_light, R.string.theme_dark};
        int[] names = {R.string.language_tamil, R.string.language_telugu, R.string.language_kannada, R.string.language_malayalam,
                R.string.language_hindi, R.string.language_english};
        for (ThemeMode mode : ThemeMode.values()) {
            ComposeUiLambdas.button(res.getString(themes[mode.ordinal()]), () -> {
                settings.set(ThemeStore.THEME_KEY, mode.name());
                return Unit.INSTANCE;
            }, mode != theme, composer);
        }
        ComposeUiLambdas.text(res.getString(R.string.settings_language), null, color, composer);
        for (AppLanguage language : AppLanguage.values()) {
            ComposeUiLambdas.button(res.getString(names[language.ordinal()]), () -> {
                languages.setLanguage(language);
                return Unit.INSTANCE;
            }, language != languages.getLanguage(), composer);
        }
        ComposeUiLambdas.button(res.getString(R.string.help_title), onHelp, true, composer);
    }
}
