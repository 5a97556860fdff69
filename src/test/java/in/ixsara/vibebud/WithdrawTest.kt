/*
 * These tests cover a creator's withdrawal flow: PAN and UPI verification, limits on the amount,
 * the list of withdrawals and retrying a failed one. creator() seeds the backend's PAN registry
 * and a signed-in creator, and can complete verification through the API. openWithdraw then starts
 * MainActivity and opens the wallet item from the menu. The outcome of a manual review is decided
 * on the backend and delivered by calling the push service's message handler directly. The input
 * fields are addressed by index, so field 0 is the PAN before verification and the amount after
 * it.
 */
package `in`.ixsara.vibebud

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import `in`.ixsara.vibebud.data.push.PushMessagingService
import unnamed.ApiConfig
import unnamed.SingletonGraph
import unnamed.TokenStore

/** A creator's Withdraw route, opened from the options menu's wallet item, and the verification routes its check leads to. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val backend = BackendServer().also { it.start() }
    /**
     * Holds the creator's token so that post() can send requests as her.
     */
    private var token = ""

    @After
    fun stop() = backend.close()

    /**
     * Sends a raw authorised request to the backend and discards the response body; only the side
     * effect matters.
     */
    private fun post(path: String, body: String) =
        OkHttpClient().newCall(Request.Builder().url(ApiConfig.BASE_URL + path).header("Authorization", "Bearer $token").post(body.toRequestBody()).build())
            .execute().close()

    /** Cara, a creator with coins whose PAN the registry holds under her name. */
    private fun creator(coins: Int, verified: Boolean) {
        // The registry maps a PAN to the holder's name. Verification passes only when that name
        // matches the account's name.
        backend.verification.panHolders["ABCPD1234E"] = "Cara"
        token = backend.addUser("c1", "Cara", coins, true, "FEMALE", 1, true)
        ((RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph).tokenStoreProvider.get().let { (it as TokenStore).token = token }
        // A verified creator is set up through the same route the app calls.
        if (verified) post("v1/creator/verification", """{"pan":"ABCPD1234E","upi":"cara@okbank"}""")
    }

    private fun openWithdraw(waitText: String): View {
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        AppStart.waitFor(root, "[Menu]")
        AppStart.click(root, "Menu")
        AppStart.click(root, "Wallet")
        AppStart.waitFor(root, waitText)
        return root
    }

    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches the button's text exactly, searching depth-first.
     */
    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    private fun type(root: View, index: Int, text: String) = fields(root)[index].setText(text)

    @Test
    fun verifiedCreatorWithdraws500AndTheListShowsIt() {
        creator(coins = 800, verified = false)
        val root = openWithdraw("[Verify]")
        // A lower-case PAN is accepted and matches the upper-case registry entry.
        type(root, 0, "abcpd1234e")
        type(root, 1, "cara@okbank")
        AppStart.click(root, "Verify")
        AppStart.waitFor(root, "UPI ID: cara@okbank")
        // After verification the first field is the amount.
        type(root, 0, "500")
        // The allowed range runs from the 500 minimum to the 800-coin balance.
        AppStart.waitFor(root, "From 500 up to 800 coins")
        AppStart.click(root, "Withdraw")
        val shown = AppStart.waitFor(root, "500 coins · completed")
        // 800 − 500 leaves 300.
        assertTrue(shown, shown.contains("Balance\n300\n"))
    }

    @Test
    fun amountsUnder500OrOverTheBalanceAreRefusedAsTheScreenSays() {
        creator(coins = 800, verified = true)
        val root = openWithdraw("Balance\n800\n")
        // 499 is one below the minimum and 801 is one above the balance; both disable Withdraw.
        type(root, 0, "499")
        AppStart.waitFor(root, "The minimum withdrawal is 500 coins")
        assertFalse(button(root, "Withdraw")!!.isEnabled)
        type(root, 0, "801")
        AppStart.waitFor(root, "More than your balance of 800 coins")
        assertFalse(button(root, "Withdraw")!!.isEnabled)
    }

    @Test
    fun aNameMismatchShowsAtThePanField() {
        creator(coins = 800, verified = false)
        // The registry now names a different holder, so the error is shown at the PAN field.
        backend.verification.panHolders["ABCPD1234E"] = "Dev Rao"
        val root = openWithdraw("[Verify]")
        type(root, 0, "ABCPD1234E")
        type(root, 1, "cara@okbank")
        AppStart.click(root, "Verify")
        AppStart.waitFor(root, "ABCPD1234E\nThe name on this PAN doesn't match your account\nUPI ID\n")
    }

    @Test
    fun aFailedWithdrawalIsRetried() {
        creator(coins = 1000, verified = true)
        // Requests a 600-coin withdrawal through the API before the screen opens; fail(1) is then
        // set on the backend's verification state, and the list shows this withdrawal as failed.
        post("v1/creator/withdrawals", """{"amount":600}""")
        backend.verification.fail(1)
        val root = openWithdraw("600 coins · failed")
        AppStart.click(root, "Retry")
        val shown = AppStart.waitFor(root, "600 coins · completed")
        // After the retry completes, 1000 − 600 leaves 400.
        assertTrue(shown, shown.contains("Balance\n400\n"))
    }

    @Test
    fun aCheckSentToReviewShowsPendingARejectionPushShowsWhyAndAnApprovalPushOfANewPanClosesPending() {
        creator(coins = 800, verified = false)
        // A PAN in the reviewed set goes to review instead of being decided at once, so the screen
        // shows pending.
        backend.verification.reviewed += "ABCPD1234E"
        val root = openWithdraw("[Verify]")
        type(root, 0, "ABCPD1234E")
        type(root, 1, "cara@okbank")
        AppStart.click(root, "Verify")
        AppStart.waitFor(root, "Verification pending")
        // The backend records a rejection with its reason. The push message then makes the open
        // screen reload and show that reason.
        backend.verification.decide("c1", "The PAN card photo is unreadable")
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf("type" to "verification_rejected")))
        AppStart.waitFor(root, "Verification rejected\nThe PAN card photo is unreadable")
        AppStart.click(root, "Back")
        // Two Backs leave the rejection view and return to the verification form, which takes a
        // second PAN.
        AppStart.click(root, "Back")
        backend.verification.reviewed += "ABCPE5678F"
        type(root, 0, "ABCPE5678F")
        type(root, 1, "cara@okbank")
        AppStart.click(root, "Verify")
        AppStart.waitFor(root, "Verification pending")
        // A null reason records approval, and the push brings up the withdraw screen with the
        // balance.
        backend.verification.decide("c1", null)
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf("type" to "verification_approved")))
        AppStart.waitFor(root, "Balance\n800\n")
    }
}
