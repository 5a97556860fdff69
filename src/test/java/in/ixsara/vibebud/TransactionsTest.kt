package `in`.ixsara.vibebud

import android.content.Intent
import android.view.View
import backend.BackendServer
import backend.WalletState
import backend.record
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
class TransactionsTest {
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    @Test
    fun transactionsRouteListsAPurchaseAndACall() {
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me", 0, false, "MALE", 1, false)
        backend.record("me", WalletState.Entry("purchase", 500, 1_000))
        backend.record("me", WalletState.Entry("call", -60, 2_000, "VIDEO", 125, "u7", "Asha"))
        val root = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .setup().get().findViewById<View>(android.R.id.content)
        AppStart.click(root, "Menu")
        AppStart.click(root, "Wallet")
        val shown = AppStart.waitFor(root, "Coins purchased")
        assertTrue(shown, shown.contains("Video call with Asha\n"))
        assertTrue(shown, shown.contains(" · 2:05\n-60\n"))
        assertTrue(shown, shown.contains("Coins purchased\n"))
        assertTrue(shown, shown.contains("+500\n"))
        assertTrue(shown, shown.indexOf("Video call with Asha") < shown.indexOf("Coins purchased"))
    }
}
