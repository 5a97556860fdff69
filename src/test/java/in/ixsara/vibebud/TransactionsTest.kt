/*
 * These tests cover buying coins from start to finish: the app opens the payment SDK's web
 * checkout, a local gateway takes the payment, and the backend credits the wallet once it confirms
 * the order. The tests act as the checkout page by calling its JavaScript bridge methods directly.
 * The app's confirmation polls wait on the looper's clock, so waitPolled advances that clock.
 * Balances are read through the app's CallRepository, and the wallet list is read from the screen.
 */
package `in`.ixsara.vibebud

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import backend.BackendServer
import backend.WalletState
import backend.record
import com.cashfree.pg.core.api.ui.CFWebCheckoutActivity
import gateway.GatewayServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CallRepository
import unnamed.SingletonGraph
import unnamed.TokenStore
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TransactionsTest {
    private val backend = BackendServer().also { it.start() }
    /**
     * The backend's wallet checks orders against this gateway, so an order counts as paid only
     * after gateway.pay.
     */
    private val gateway = GatewayServer().also { it.start(); backend.wallet.gateway = it }
    /**
     * The app-wide graph, shared by signIn and balance().
     */
    private val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph

    @After
    fun stop() {
        backend.close()
        gateway.close()
    }

    /**
     * Signs in a non-creator user with the given number of coins before the activity starts.
     */
    private fun signIn(coins: Int) {
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me", coins, false, "MALE", 1, false)
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        .setup().get()

    /** Runs the main looper, its clock a second on each turn (the order's polls wait 2 s), until the screen shows text. */
    private fun waitPolled(main: Activity, text: String): String {
        val root = main.findViewById<View>(android.R.id.content)!!
        // A 20 s wall-clock limit; check fails with the current screen text when it runs out.
        val end = System.currentTimeMillis() + 20_000
        while (!AppStart.screen(root).contains(text)) {
            check(System.currentTimeMillis() < end) { "no $text in:\n" + AppStart.screen(root) }
            // Each turn moves the looper's clock on by 1 s, so a 2 s poll delay has passed after
            // two turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        return AppStart.screen(root)
    }

    /** Opens the menu's item, until the screen shows text; gives what it shows. */
    private fun openFromMenu(root: View?, item: String, text: String): String {
        AppStart.click(root, "Menu")
        AppStart.click(root, item)
        return AppStart.waitFor(root, text)
    }

    /** Opens the coin store, buys the 500 coins pack and opens the checkout it starts; checks the page asks for that order's price. */
    private fun buy(main: MainActivity): Activity {
        val root = main.findViewById<View>(android.R.id.content)!!
        openFromMenu(root, "Buy coins", "[500 coins for ₹449]")
        AppStart.click(root, "500 coins for ₹449")
        // The backend numbers orders from order_1, and the checkout page must ask for the 449
        // price of the 500-coin pack.
        return checkout(main, "Pay 449.0 for order_1")
    }

    /** Opens the checkout the store started; checks the page asks for what it should. */
    private fun checkout(main: MainActivity, asks: String): Activity {
        var started: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // The store starts the checkout after a backend call, so this polls for the started intent
        // for up to 10 s.
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(main).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(CFWebCheckoutActivity::class.java.name, started!!.component!!.className)
        // The checkout activity is built from the intent the app started, so it receives the order
        // data the app passed to it.
        val checkout = Robolectric.buildActivity(CFWebCheckoutActivity::class.java, started).setup().get()
        // Fetches the URL the checkout's WebView last loaded and reads the page text over HTTP.
        val page = URL(shadowOf(web(checkout)).lastLoadedUrl).readText()
        assertTrue(page, page.contains(asks))
        return checkout
    }

    private fun web(checkout: Activity) = checkout.findViewById<WebView>(com.cashfree.pg.core.R.id.cf_web_checkout_web_view)

    /** What the checkout page does: calls method of its bridge. */
    private fun page(checkout: Activity, bridge: String, method: String, vararg args: String) {
        val target = shadowOf(web(checkout)).getJavascriptInterface(bridge)
        // Calls the first public method of the bridge object with that name, by reflection, as the
        // page's script would.
        target.javaClass.methods.first { it.name == method }.apply { isAccessible = true }.invoke(target, *args)
    }

    /** The gateway takes order's payment, and the checkout page says it is paid. */
    private fun pay(checkout: Activity, order: String) {
        gateway.pay(order)
        // The gateway records the payment first, then the page reports verification, so the app's
        // confirmation finds the order paid.
        page(checkout, "CFPaymentResult", "paymentVerified", order)
    }

    /**
     * Blocks on connect() and throws on failure; the coin count comes from the backend's answer.
     */
    private fun balance() = runBlocking { (graph.callRepositoryProvider.get() as CallRepository).connect().getOrThrow().coins }

    @Test
    fun aPaidOrderIsConfirmedCreditedAndListed() {
        signIn(20)
        val main = start()
        val root = main.findViewById<View>(android.R.id.content)
        // The wallet, seen before the purchase, lists it when opened again.
        openFromMenu(root, "Wallet", "[Back]")
        main.onBackPressed()
        AppStart.waitFor(root, "[Menu]")
        pay(buy(main), "order_1")
        waitPolled(main, "Payment successful. 500 coins")
        // 20 starting coins plus the 500 bought gives 520.
        assertEquals(520, balance())
        main.onBackPressed()
        AppStart.waitFor(root, "[Menu]")
        val shown = openFromMenu(root, "Wallet", "Coins purchased")
        assertTrue(shown, shown.contains("+500\n"))
    }

    @Test
    fun theStoreShowsTheBalanceADoubleTapMakesOneOrderAndTheNextPurchaseIsCredited() {
        signIn(20)
        val main = start()
        val root = main.findViewById<View>(android.R.id.content)!!
        openFromMenu(root, "Buy coins", "Balance\n20\n[100 coins for ₹99]")
        AppStart.click(root, "500 coins for ₹449")
        // Two taps in a row still start a single checkout, for order_1.
        AppStart.click(root, "500 coins for ₹449")
        pay(checkout(main, "Pay 449.0 for order_1"), "order_1")
        waitPolled(main, "Balance\n520\n")
        waitPolled(main, "Payment successful. 500 coins")
        // The next order is order_2: the second tap made none.
        AppStart.click(root, "100 coins for ₹99")
        pay(checkout(main, "Pay 99.0 for order_2"), "order_2")
        waitPolled(main, "Payment successful. 100 coins")
        // 520 plus the 100-coin pack gives 620.
        waitPolled(main, "Balance\n620\n")
    }

    @Test
    fun anUnpaidOrderIsNotConfirmedAfterThePolls() {
        signIn(20)
        val main = start()
        // The page reports verification but the gateway was never paid, so the polls end with a
        // pending status and no coins.
        page(buy(main), "CFPaymentResult", "paymentVerified", "order_1")
        waitPolled(main, "Payment pending")
        assertEquals(20, balance())
    }

    @Test
    fun aCancelledCheckoutSaysSo() {
        signIn(20)
        val main = start()
        // The cancel callback belongs to a different bridge than verification.
        page(buy(main), "Android", "paymentCancelled")
        waitPolled(main, "Payment cancelled")
        assertEquals(20, balance())
    }

    @Test
    fun aPackNoLongerOnSaleOpensNoCheckout() {
        signIn(20)
        val main = start()
        val root = main.findViewById<View>(android.R.id.content)!!
        openFromMenu(root, "Buy coins", "[500 coins for ₹449]")
        // Removes the second pack on the backend after the store has listed it, so tapping the
        // listed 500-coin pack fails.
        backend.wallet.packs.removeAt(1)
        AppStart.click(root, "500 coins for ₹449")
        waitPolled(main, "Something went wrong")
        // No checkout intent was started.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun transactionsRouteListsAPurchaseAndACall() {
        signIn(0)
        backend.record("me", WalletState.Entry("purchase", 500, 1_000))
        // The call lasted 125 s, shown as 2:05, and cost 60 coins.
        backend.record("me", WalletState.Entry("call", -60, 2_000, "VIDEO", 125, "u7", "Asha"))
        val shown = openFromMenu(start().findViewById<View>(android.R.id.content), "Wallet", "Coins purchased")
        assertTrue(shown, shown.contains("Video call with Asha\n"))
        assertTrue(shown, shown.contains(" · 2:05\n-60\n"))
        assertTrue(shown, shown.contains("Coins purchased\n"))
        assertTrue(shown, shown.contains("+500\n"))
        // The call entry, recorded with the larger time, is listed above the purchase, so entries
        // run newest first.
        assertTrue(shown, shown.indexOf("Video call with Asha") < shown.indexOf("Coins purchased"))
    }
}
