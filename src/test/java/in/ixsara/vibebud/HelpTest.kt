package `in`.ixsara.vibebud

import android.view.View
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SingletonGraph
import unnamed.TokenStore

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    @Test
    fun menuOpensTheHelpPage() {
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me")
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        AppStart.click(root, "Menu")
        AppStart.click(root, "Help")
        val shown = AppStart.waitFor(root, "Still need help?")
        assertTrue(shown, shown.contains("Help\nHow do I buy coins?\nOpen the wallet from the menu and pick a coin pack.\n"))
        assertTrue(shown, shown.contains("[support@vibebud.example]"))
    }
}
