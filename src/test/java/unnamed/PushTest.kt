/*
 * Robolectric tests feed push payloads to PushMessagingService, as Android would deliver them,
 * against a local BackendServer where the app is signed in as creator c1. Before each test a fresh
 * backend starts and the push service is created. placeCall builds a second graph for caller u1
 * whose call reaches c1 through the backend, and ring sends an incoming_call push and runs the
 * IncomingCallService it started from the captured intent. Every coroutine scope goes into scopes,
 * so stop can destroy the service, end any call, cancel the scopes and close the backend, in that
 * order. Waits go through until and await, which spin the main looper.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import backend.BackendServer
import backend.pushToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import `in`.ixsara.vibebud.MainActivity
import `in`.ixsara.vibebud.data.calls.OngoingCallService
import `in`.ixsara.vibebud.data.push.IncomingCallService
import `in`.ixsara.vibebud.data.push.PushMessagingService
import `in`.ixsara.vibebud.ui.call.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Pushes reach the app through its services as Android runs them; the app is signed in as the creator "c1". */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The app's own graph, reached through its ComponentOwner; it is the side that receives
     * pushes, unlike the caller graph made in placeCall.
     */
    private val graph get() = (app as ComponentOwner).component() as SingletonGraph
    private val calls get() = graph.callManagerProvider.get() as CallManager
    /**
     * Holds the app scope and each caller scope so stop cancels all of them, whatever the test
     * left running.
     */
    private val scopes = ArrayList<CoroutineScope>()
    private lateinit var pushService: ServiceController<PushMessagingService>
    private val push get() = pushService.get()

    @Before
    fun start() {
        // A new backend per test, so users, calls and push tokens do not carry from one test to
        // the next.
        backend = BackendServer()
        backend.start()
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c1", "Cara", creator = true)
        // Added first, so scopes.first() is always the app's scope; the tests run c1's joinCall
        // and startRinging in it.
        scopes += graph.appScopeProvider.get() as CoroutineScope
        // create runs onCreate only; the tests then call onMessageReceived on the instance
        // directly.
        pushService = Robolectric.buildService(PushMessagingService::class.java).create()
    }

    @After
    fun stop() {
        pushService.destroy()
        calls.endCall("", true)
        scopes.forEach { it.cancel() }
        // Closed last, once the scopes that could still reach it are cancelled.
        backend.close()
    }

    /** A user with their own app graph places a call to the app's creator; the id of the call. */
    private fun placeCall(): Pair<CallManager, String> {
        // A separate graph on the same application, so u1 gets its own token store and call
        // manager while c1 stays signed in on the app graph.
        val caller = SingletonGraph(app)
        (caller.tokenStoreProvider.get() as TokenStore).token = backend.addUser("u1", "Uma", coins = 100)
        val scope = caller.appScopeProvider.get() as CoroutineScope
        scopes += scope
        val callerCalls = caller.callManagerProvider.get() as CallManager
        // Runs placeCall in the caller's scope and spins the looper until it returns; any result
        // but CallStarted fails the test here.
        assertEquals(CallStarted, await(scope) { callerCalls.placeCall("c1", StartCallAction("c1", "audio")) })
        // The id is read from the caller's state right after placing; a null state fails here.
        return callerCalls to callerCalls.callStateFlow.value!!.id
    }

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(mapOf(*data))

    /**
     * Null when no notification with that id is showing, which is how the tests check that one was
     * cancelled.
     */
    private fun notification(id: Int): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /** Rings for the placed call: the service the push started, run as Android would. */
    private fun ring(callId: String): IncomingCallService {
        push.onMessageReceived(message("type" to "incoming_call", "callId" to callId))
        // Pops the oldest started service, so ring expects the push's start to be the first one
        // pending.
        val started = shadowOf(app).nextStartedService
        assertEquals(IncomingCallService::class.java.name, started.component!!.className)
        // Built from the captured intent so the service sees the extras the push put there;
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(IncomingCallService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun incomingCallPushRingsAndOpensTheCallScreen() {
        val (_, callId) = placeCall()
        // Overlay drawing is allowed before ringing, the state under which the checks below expect
        // the call screen to start.
        ShadowSettings.setCanDrawOverlays(true)
        val service = ring(callId)
        assertEquals(CallStatus.RINGING, calls.callStateFlow.value!!.status)
        assertEquals(callId, calls.callStateFlow.value!!.id)
        // The same id 1001 is looked up again below to confirm that ending the call removes the
        // notification.
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Uma", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(notification(1001)!!.fullScreenIntent)

        val screen = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, screen.component!!.className)
        val activity = Robolectric.buildActivity(CallActivity::class.java, screen).setup().get()
        // Lets the work the activity posted during setup run before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<android.view.View>(android.R.id.content)!!
        assertTrue(texts(content).containsAll(listOf("Uma", "Incoming audio call")))

        // call_ended for another call leaves this one ringing; for this call it ends it and closes the screen.
        push.onMessageReceived(message("type" to "call_ended", "callId" to "other"))
        assertEquals(callId, calls.callStateFlow.value?.id)
        push.onMessageReceived(message("type" to "call_ended", "callId" to callId))
        assertNull(calls.callStateFlow.value)
        // Ending the call stops the ringing service; the next stopped service must be
        // IncomingCallService.
        assertEquals(IncomingCallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(notification(1001))
        until { activity.isFinishing }
    }

    @Test
    fun incomingCallPushWithoutCallIdIsDropped() {
        placeCall()
        // Without a callId no service starts, and the app's call state stays null although u1 did
        // place a call.
        push.onMessageReceived(message("type" to "incoming_call"))
        assertNull(shadowOf(app).nextStartedService)
        assertNull(calls.callStateFlow.value)
    }

    @Test
    fun personPushShowsANotificationThatOpensTheChat() {
        push.onMessageReceived(message("type" to "message", "personId" to "u7", "name" to "Uma"))
        // single() fails unless exactly one notification is showing.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Uma", shown.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("u7", open.getStringExtra(Notifications.OPEN_PERSON))

        // A type this build doesn't know shows nothing.
        push.onMessageReceived(message("type" to "unknown", "personId" to "u8"))
        // Still one notification: the one from the message push above.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun verificationPushRefreshesTheAccount() {
        val repository = graph.callRepositoryProvider.get() as CallRepository
        assertNull(repository.current())
        push.onMessageReceived(message("type" to "verification_approved"))
        // The refresh happens in the background, so the account is polled until it appears.
        until { repository.current() != null }
        assertEquals("c1", repository.current()!!.id)
    }

    @Test
    fun newTokenSentOverTheInAppBinderReachesTheBackend() {
        // The binder's intents go through the same path as a token refresh from Firebase.
        val binder = push.onBind(Intent(app, PushMessagingService::class.java)) as LocalBinder
        val request = PushIntent(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-token-1"))
        binder.dispatchIntent(request)
        // Passes only once the request reports finished and the backend holds the new token for
        // c1.
        until { request.finished && backend.pushToken("c1") == "device-token-1" }
    }

    @Test
    fun ongoingCallNotificationHangsUp() {
        val (callerCalls, callId) = placeCall()
        ring(callId)
        await(scopes.first()) { calls.startRinging() }
        // Both sides must reach CONNECTED; the caller learns of it only through the backend, so
        // this is polled.
        until { calls.callStateFlow.value?.status == CallStatus.CONNECTED && callerCalls.callStateFlow.value?.status == CallStatus.CONNECTED }

        // Built directly with a name extra rather than from a captured start.
        val ongoing = Robolectric.buildService(OngoingCallService::class.java,
            Intent(app, OngoingCallService::class.java).putExtra("name", "Uma")).create().startCommand(0, 1)
        assertEquals(1002, shadowOf(ongoing.get()).lastForegroundNotificationId)
        // The notification must carry exactly one action; its PendingIntent's saved intent is the
        // hang-up request.
        val hangUp = shadowOf(shadowOf(ongoing.get()).lastForegroundNotification.actions.single().actionIntent).savedIntent
        assertEquals("in.ixsara.vibebud.HANG_UP", hangUp.action)
        // The hang-up goes to the same running service, as start id 2.
        ongoing.withIntent(hangUp).startCommand(0, 2)
        // c1's state clears at once, while u1's clears only once the backend passes the hang-up
        // on, hence the wait below.
        assertNull(calls.callStateFlow.value)
        until { callerCalls.callStateFlow.value == null }
    }

    /** The intent the app last sent for service through next (popping what came before); waits for it. */
    private fun untilSent(next: () -> Intent?, service: Class<*>): Intent {
        var found: Intent? = null
        until {
            // generateSequence keeps calling next until it gives null, and firstOrNull stops at
            // the first match; intents popped before it are dropped. With stopped intents
            // [Incoming, Ongoing] and service Ongoing, both are popped and Ongoing is returned.
            found = generateSequence(next).firstOrNull { it.component!!.className == service.name }
            found != null
        }
        return found!!
    }

    @Test
    fun callServicesFollowTheCallState() {
        val (callerCalls, callId) = placeCall()
        // Joining the ringing call rings through the ringing service (CollectorDispatcher 9).
        await(scopes.first()) { calls.joinCall(callId) }
        // The ringing service's name extra carries the caller's name, Uma.
        assertEquals("Uma", untilSent({ shadowOf(app).nextStartedService }, IncomingCallService::class.java).getStringExtra("name"))
        // Once connected, the ringing stops and the ongoing-call service runs (MappingCollector 27, CollectorDispatcher 17).
        await(scopes.first()) { calls.startRinging() }
        assertEquals("Uma", untilSent({ shadowOf(app).nextStartedService }, OngoingCallService::class.java).getStringExtra("name"))
        // The stop of the ringing service can come before or after the ongoing start, so it is
        // searched for separately.
        untilSent({ shadowOf(app).nextStoppedService }, IncomingCallService::class.java)
        calls.hangUp()
        untilSent({ shadowOf(app).nextStoppedService }, OngoingCallService::class.java)
        until { callerCalls.callStateFlow.value == null }
    }

    /**
     * Depth-first in child order; a TextView subclass such as Button counts, and any other view
     * adds nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
