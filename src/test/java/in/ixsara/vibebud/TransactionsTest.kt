package `in`.ixsara.vibebud

import android.content.Intent
import android.view.View
import backend.BackendServer
import backend.WalletState
import backend.record
import `in`.ixsara.vibebud.navigation.Transactions
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Composer
import unnamed.NavBackStack
import unnamed.SingletonGraph
import unnamed.TokenStore

@RunWith(RobolectricTestRunner::class)
class TransactionsTest {
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    /** The back stack MainContent keeps in its composition: no drawer is joined yet to open the wallet from. */
    private fun backStack(): NavBackStack {
        val live = Class.forName("unnamed.ComposeContent").getDeclaredField("live").apply { isAccessible = true }.get(null) as List<*>
        val composition = live.last()!!
        val composer = composition.javaClass.getDeclaredField("composer").apply { isAccessible = true }.get(composition) as Composer
        val slots = Composer::class.java.getDeclaredField("slots").apply { isAccessible = true }.get(composer) as Map<*, *>
        return slots.values.flatMap { it as List<*> }.filterIsInstance<NavBackStack>().single()
    }

    @Test
    fun transactionsRouteListsAPurchaseAndACall() {
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me", 0, false, "MALE", 1, false)
        backend.record("me", WalletState.Entry("purchase", 500, 1_000))
        backend.record("me", WalletState.Entry("call", -60, 2_000, "VIDEO", 125, "u7", "Asha"))
        val root = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .setup().get().findViewById<View>(android.R.id.content)
        backStack().add(Transactions)
        val shown = AppStart.waitFor(root, "Coins purchased")
        assertTrue(shown, shown.contains("Video call with Asha\n"))
        assertTrue(shown, shown.contains(" · 2:05\n-60\n"))
        assertTrue(shown, shown.contains("Coins purchased\n"))
        assertTrue(shown, shown.contains("+500\n"))
        assertTrue(shown, shown.indexOf("Video call with Asha") < shown.indexOf("Coins purchased"))
    }
}
