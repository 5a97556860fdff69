/*
 * Drives a creator's home tab in MainActivity against a local BackendServer, using the backend's
 * record and lastCheckIn helpers to seed earnings and to watch check-ins. The first test turns
 * video availability on and checks that check-ins repeat as time passes. It then turns video off
 * and checks that check-ins and the shutdown check-out stop. The same test also checks the stats
 * of a chosen period and that the warning's Allow opens the overlay-permission settings. The
 * second test checks that the pending card counts only the friend requests the creator received.
 * Here the backend starts when the test instance is made, and each test sets the token itself.
 */
package `in`.ixsara.vibebud

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import backend.WalletState
import backend.lastCheckIn
import backend.record
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiConfig
import unnamed.SingletonGraph
import unnamed.TokenStore
import unnamed.until

/** A creator's home tab: availability, which keeps them checked in, and the stats of a period. */
@RunWith(RobolectricTestRunner::class)
class CreatorHomeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started backend, closed
     * in stop.
     */
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    /** Calls the backend as the user of token; gives back the answer's body. */
    private fun call(token: String, path: String, json: String? = null): String {
        val request = Request.Builder().url(ApiConfig.BASE_URL + path).header("Authorization", "Bearer $token")
        json?.let { request.post(it.toRequestBody()) }
        // use closes the response, and the body is returned whatever the status code.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** Taps the view that takes the click for the tile showing text. */
    private fun tap(view: View, text: String): Boolean = when {
        // A clickable parent is tested before its children, so the outermost clickable view whose
        // text contains text gets the tap.
        view.hasOnClickListeners() && AppStart.screen(view).contains(text) -> unnamed.tap(view)
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun videoAvailabilityKeepsTheCreatorCheckedInAnotherPeriodShowsItsStatsAndTheWarningAsksForOverlays() {
        val now = System.currentTimeMillis()
        // Video is off at creation and audio is switched off below, so calls start off and no
        // check-in should exist yet.
        val token = backend.addUser("c1", "Cara", creator = true, video = false)
        call(token, "v1/creator/availability", """{"audio":false}""")
        // An audio call earning 40 an hour ago and a video call earning 90 three days ago: the
        // first period shows Earned 40 and Video 0, the week adds both for 130 and Video 10 (600 /
        // 60, as 300 shows as Audio 5).
        backend.record("c1", WalletState.Entry("call", 40, now - 3_600_000, "AUDIO", 300))
        backend.record("c1", WalletState.Entry("call", 90, now - 3 * 86_400_000L, "VIDEO", 600))
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = token
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)!!
        AppStart.waitFor(root, "5\nAudio\n0\nVideo\n40\nEarned")
        assertNull(backend.lastCheckIn("c1"))

        tap(root, "Video calls")
        // Waits until the backend both reports video on and holds a check-in.
        until { call(token, "v1/creator/availability").contains("\"video\":true") && backend.lastCheckIn("c1") != null }
        val first = backend.lastCheckIn("c1")
        // Advancing the main looper's clock by 15 minutes must bring a newer check-in than the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.MINUTES)
        until { backend.lastCheckIn("c1") != first }

        tap(root, "Video calls")
        until { call(token, "v1/creator/availability").contains("\"video\":false") }
        // The app stops checking in once it has the backend's answer, as the toggle shows it.
        AppStart.waitFor(root, "Calls off")
        // The sleeps give background requests time to reach the backend before and after the clock
        // jump; an unchanged value means no check-in was sent.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val last = backend.lastCheckIn("c1")
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.MINUTES)
        Thread.sleep(300)
        assertEquals(last, backend.lastCheckIn("c1"))
        // The shutdown receiver is gone too: a shutdown no longer checks the creator out.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.intent.action.ACTION_SHUTDOWN"))
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertNotNull(backend.lastCheckIn("c1"))

        AppStart.click(root, "Week")
        // The week includes the three-day-old video call, so Video 10 and Earned 40 + 90 = 130.
        AppStart.waitFor(root, "5\nAudio\n10\nVideo\n130\nEarned")
        // The warning's Allow opens the overlay permission's settings.
        AppStart.click(root, "Allow")
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun thePendingCardCountsTheFriendRequestsReceived() {
        // Creator c1 receives requests from Uma and Ved and sends one to Zoe; only the two
        // received count, so "2 pending" shows.
        val token = backend.addUser("c1", "Cara", creator = true)
        call(backend.addUser("u1", "Uma"), "v1/friends/c1/request", "{}")
        call(backend.addUser("u2", "Ved"), "v1/friends/c1/request", "{}")
        backend.addUser("u3", "Zoe"); call(token, "v1/friends/u3/request", "{}")
        ((RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph).tokenStoreProvider.get().let { (it as TokenStore).token = token }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        AppStart.waitFor(root, "2 pending")
    }
}
