/*
 * Robolectric test of the wallet history against a local BackendServer: signIn makes a fresh graph
 * signed in as a new user, and backend.record stores entries that TransactionHistoryViewModel
 * loads. It checks the order, the kinds, the amounts and the duration text of a purchase and a
 * call.
 */
package unnamed

import backend.BackendServer
import backend.WalletState
import backend.record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val backend = BackendServer()
    private val url = backend.start()

    /** The repository of an app signed in as a new user. */
    private fun signIn(id: String): WalletRepository {
        val graph = SingletonGraph(RuntimeEnvironment.getApplication())
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser(id, id)
        return graph.walletRepositoryProvider.get() as WalletRepository
    }

    @After
    fun stop() = backend.close()

    @Test
    fun walletListsAPurchaseAndACall() {
        val repository = signIn("me")
        // The purchase has time 1000 and the call 2000; the destructuring below expects the later
        // call first.
        backend.record("me", WalletState.Entry("purchase", 500, 1_000))
        backend.record("me", WalletState.Entry("call", -60, 2_000, "VIDEO", 125, "u7", "Asha"))
        val model = TransactionHistoryViewModel(repository)
        // The model loads in the background, so the looper is run until loading ends, for up to 5
        // seconds.
        until(5000) { !model.state.value.loading }
        val (call, purchase) = model.state.value.items
        assertEquals(CallKind(MediaType.VIDEO, 125), call.data.kind)
        assertEquals(-60, call.data.amount)
        assertEquals("Asha", call.peer!!.name)
        assertEquals(PurchaseKind.INSTANCE, purchase.data.kind)
        assertEquals(500, purchase.data.amount)
        // The call's 125 seconds format as "2:05": 2 minutes and 5 seconds.
        assertEquals("2:05", SharedIntrinsics.formatDuration(call.data.kind.let { (it as CallKind).duration }))
    }
}
