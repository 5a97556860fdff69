package `in`.ixsara.vibebud

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import backend.BackendServer
import `in`.ixsara.vibebud.navigation.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppLanguage
import unnamed.Composer
import unnamed.LanguageController
import unnamed.NavBackStack
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    private fun start(): ViewGroup = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        .setup().get().findViewById<ViewGroup>(android.R.id.content)!!

    /** The back stack MainContent keeps in its newest composition: the options menu that opens Settings isn't joined yet. */
    private fun backStack(): NavBackStack {
        val live = Class.forName("unnamed.ComposeContent").getDeclaredField("live").apply { isAccessible = true }.get(null) as List<*>
        val composition = live.last()!!
        val composer = composition.javaClass.getDeclaredField("composer").apply { isAccessible = true }.get(composition) as Composer
        val slots = Composer::class.java.getDeclaredField("slots").apply { isAccessible = true }.get(composer) as Map<*, *>
        return slots.values.flatMap { it as List<*> }.filterIsInstance<NavBackStack>().single()
    }

    @Test
    fun themeAndLanguageChosenInSettingsHoldAtTheNextStart() {
        val root = start()
        backStack().add(Settings)
        AppStart.waitFor(root, "Theme")
        AppStart.click(root, "Dark")
        AppStart.click(root, "Tamil")
        AppStart.click(root, "Back")
        AppStart.waitFor(root, "[Home]")

        val next = start()
        assertEquals(Color.BLACK, ((next.getChildAt(0) as ViewGroup).getChildAt(0).background as ColorDrawable).color)
        // A new store reads what the preferences kept.
        assertEquals(AppLanguage.TAMIL, LanguageController(SettingsStore(RuntimeEnvironment.getApplication())).language)
    }
}
