/*
 * These tests cover the settings screen, the pages reached from the menu and settings, and whether
 * the chosen theme and language persist. A user is signed in as the test instance is built, and
 * each call to start() launches a fresh MainActivity. Launching again after changing settings
 * shows that the theme and language were written to the app's preferences rather than held only in
 * memory.
 */
package `in`.ixsara.vibebud

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLanguage
import unnamed.LanguageController
import unnamed.SettingsStore
import unnamed.SingletonGraph
import unnamed.TokenStore

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Built once per test instance, so each test has its own server.
     */
    private val backend = BackendServer().also { it.start() }

    /**
     * Runs before every test, so each activity that start() builds opens signed in as a user who
     * is not a creator.
     */
    init {
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me", 0, false, "MALE", 1, false)
    }

    @After
    fun stop() = backend.close()

    /**
     * Each call builds a new activity from an explicit intent; calling it twice models a second
     * app start.
     */
    private fun start(): ViewGroup = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        .setup().get().findViewById<ViewGroup>(android.R.id.content)!!

    @Test
    fun themeAndLanguageChosenInSettingsHoldAtTheNextStart() {
        val root = start()
        AppStart.click(root, "Menu")
        AppStart.click(root, "Settings")
        AppStart.waitFor(root, "Theme")
        AppStart.click(root, "Dark")
        AppStart.click(root, "Tamil")
        AppStart.click(root, "Back")
        // The home screen must come back before the second start, so the choices are made and
        // saved first.
        AppStart.waitFor(root, "[Home]")

        val next = start()
        // On the new start the background of the root's first child is black, which shows the Dark
        // theme was saved.
        assertEquals(Color.BLACK, ((next.getChildAt(0) as ViewGroup).getChildAt(0).background as ColorDrawable).color)
        // A new store reads what the preferences kept.
        assertEquals(AppLanguage.TAMIL, LanguageController(SettingsStore(RuntimeEnvironment.getApplication())).language)
    }

    @Test
    fun menuTermsAndSettingsHelpShowTheirPages() {
        val root = start()
        AppStart.click(root, "Menu")
        AppStart.click(root, "Terms")
        AppStart.waitFor(root, "By using the app you agree")
        AppStart.click(root, "Back")
        AppStart.click(root, "Menu")
        AppStart.click(root, "Settings")
        AppStart.click(root, "Help")
        val shown = AppStart.waitFor(root, "How are calls charged?")
        // The help page also shows a support contact entry.
        assertTrue(shown, shown.contains("[support@vibebud.example]"))
    }
}
