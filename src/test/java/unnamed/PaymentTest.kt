package unnamed

import android.os.Looper
import backend.BackendServer
import backend.wallet
import gateway.GatewayServer
import `in`.ixsara.vibebud.data.wallet.CoinPack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val backend = BackendServer()
    private val gateway = GatewayServer()
    private val graph = SingletonGraph(RuntimeEnvironment.getApplication())
    private val scope = graph.appScopeProvider.get() as CoroutineScope
    private val repository = graph.callRepositoryProvider.get() as CallRepository
    private val checkout = graph.cashfreeCheckoutProvider.get() as CashfreeCheckout
    private val model = graph.viewModel(SearchViewModel2::class.java) as SearchViewModel2

    init {
        backend.start()
        gateway.start()
        backend.wallet.gateway = gateway
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me", coins = 20)
    }

    @After
    fun stop() {
        model.clear()
        scope.cancel()
        backend.close()
        gateway.close()
    }

    /** Runs the main looper, its clock 2 s on each turn (the polls' delays), until done. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Thread.sleep(10)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend CoroutineScope.() -> T): T {
        val result = scope.async(block = block)
        until { result.isCompleted }
        return result.getCompleted()
    }

    private fun balance() = await { repository.connect().getOrThrow().coins }

    /** The checkout's verify callback for orderId, and the outcome the view model reports. */
    private fun confirm(orderId: String): Any {
        checkout.onPaymentVerify(orderId)
        var outcome: Any? = null
        until { model.requests.tryReceive().getOrNull()?.also { outcome = it } != null }
        return outcome!!
    }

    private fun order() = await {
        (graph.walletRepositoryProvider.get() as WalletRepository).createOrder(CoinPack("p500", 500, 449)).orderId
    }

    @Test
    fun paidOrderIsConfirmedAndCreditedOnce() {
        val orderId = order()
        gateway.pay(orderId)
        assertEquals(PaymentSucceeded("500 coins"), confirm(orderId))
        assertEquals(520, balance())
        // Confirming the same order again credits nothing more.
        assertEquals(PaymentSucceeded("500 coins"), confirm(orderId))
        assertEquals(520, balance())
    }

    @Test
    fun unpaidOrderIsNotConfirmedAfterThePollsAndCreditsNothing() {
        val orderId = order()
        assertEquals(PaymentPending.INSTANCE, confirm(orderId))
        assertEquals(20, balance())
    }
}
