/*
 * Drives the call screen under Robolectric against a local BackendServer, with two SingletonGraph
 * instances on one application: the app's own component and a second graph for the peer. Each test
 * signs both graphs in through their token stores and moves the call along through the two
 * CallManagers. It then checks what the screen shows by walking the view tree for text. Helpers
 * find views by text, tap them and idle the main looper so posted work runs before the next check.
 * scopes[0] and scopes[1] are the two app scopes, in the order start() adds them, and every await
 * names one of them.
 */
package unnamed

import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.BackendServer
import `in`.ixsara.vibebud.ui.call.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The call screen (CallActivity) of the app's user, with a peer's app on its own graph; both on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallScreenTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val graph get() = (app as ComponentOwner).component() as SingletonGraph
    private val calls get() = graph.callManagerProvider.get() as CallManager
    /**
     * A second graph built on the same application, created on first use; its call manager,
     * repositories and scope are separate from the app's own component.
     */
    private val peer by lazy { SingletonGraph(app) }
    private val peerCalls get() = peer.callManagerProvider.get() as CallManager
    private val scopes = ArrayList<CoroutineScope>()

    @Before
    fun start() {
        backend = BackendServer()
        backend.start()
        // Added in this order, so scopes[0] is this app's scope and scopes[1] the peer's; tests
        // pass them to await by index.
        scopes += graph.appScopeProvider.get() as CoroutineScope
        scopes += peer.appScopeProvider.get() as CoroutineScope
    }

    @After
    fun stop() {
        // Runs after every test, passing or failing, so a call still open on either graph is ended
        // before the scopes are cancelled and the backend is closed last.
        calls.endCall("", true)
        peerCalls.endCall("", true)
        scopes.forEach { it.cancel() }
        backend.close()
    }

    /**
     * Depth-first list of the tree: a view comes before its children, children in index order, and
     * a view that is not a ViewGroup yields just itself.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Button extends TextView, so button labels such as Cancel or End count as texts too; views
     * whose text is null are dropped.
     */
    private fun texts(root: View) = views(root).mapNotNull { (it as? TextView)?.text?.toString() }

    /** Taps a button: by its own text, or the one beside the label text (a labelled call button). */
    private fun click(root: View, text: String) {
        // First try a Button whose own text is the label. Otherwise take the first ViewGroup
        // holding a direct, non-Button TextView with that text, and the first Button anywhere
        // under that group. A label matching neither throws NoSuchElementException from first.
        val button = views(root).filterIsInstance<Button>().firstOrNull { it.text.toString() == text }
            ?: views(root).filterIsInstance<ViewGroup>().first { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == text && g.getChildAt(it) !is Button } }
                .let { g -> views(g).filterIsInstance<Button>().first() }
        // A disabled button fails the test here instead of being tapped.
        assertTrue(button.isEnabled)
        tap(button)
        // Lets the work the tap posted to the main looper run before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits until every wanted text is on screen, in any order; shown gives until the current
     * texts and call state alongside the condition.
     */
    private fun showing(root: View, vararg wanted: String) = until(shown = { texts(root) to calls.callStateFlow.value }) { texts(root).containsAll(wanted.toList()) }

    private fun screen(): View {
        // setup() takes the activity through create, start and resume; the idle then runs what
        // those steps posted before the content view is read.
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<View>(android.R.id.content)!!
    }

    @Test
    fun placedCallShowsItsStateAndItsButtonsReachTheMediaEngine() {
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("u1", "Uma", coins = 100)
        (peer.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c1", "Cara", creator = true)
        // Uma (u1, 100 coins) places an audio call to creator Cara; the screen is built only after
        // placeCall reports CallStarted.
        assertEquals(CallStarted, await(scopes[0]) { calls.placeCall("c1", StartCallAction("c1", "audio")) })
        val root = screen()
        showing(root, "Cara", "Audio call", "Calling…", "Cancel")

        // This app's socket is connected, and the backend must list u1, before the peer joins.
        await(scopes[0]) { (graph.callRepositoryProvider.get() as CallRepository).connect() }
        until { backend.connected("u1") }
        // The peer joins with the id of the call this app placed; its startRinging then moves the
        // screen to the connected controls with the timer at 0:00.
        await(scopes[1]) { peerCalls.joinCall(calls.callStateFlow.value!!.id) }
        showing(root, "Ringing…")
        await(scopes[1]) { peerCalls.startRinging() }
        showing(root, "0:00", "Speaker", "Camera", "Mute", "End")
        // Captured now because ending the call clears mediaController.engine, and the checks after
        // End still need this engine.
        val engine = calls.mediaController.engine!!

        click(root, "Speaker")
        assertTrue(engine.isSpeakerphoneEnabled)
        showing(root, "Speaker on")

        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        // Mute is tapped only after RECORD_AUDIO is granted; the result must show both on the
        // engine and in the call state's muted flag.
        click(root, "Mute")
        assertTrue(engine.isLocalAudioMuted && calls.callStateFlow.value!!.muted)
        showing(root, "Muted")

        // End call is a label, so click taps the Button in the group beside it. The local state is
        // null right after the tap, while the peer's state is awaited.
        click(root, "End call")
        assertNull(calls.callStateFlow.value)
        assertNull(calls.mediaController.engine)
        assertNull(engine.channel())
        until { peerCalls.callStateFlow.value == null }
    }

    /** Uma's audio call ringing at Cara, this app's user, on the call screen. */
    private fun incomingAudioCall(): View {
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c1", "Cara", creator = true)
        (peer.tokenStoreProvider.get() as TokenStore).token = backend.addUser("u1", "Uma", coins = 100)
        // Roles swap: this app signs in as Cara, the peer signs in as Uma and places the call, and
        // this app joins it by the peer's call id before the screen is built.
        await(scopes[1]) { peerCalls.placeCall("c1", StartCallAction("c1", "audio")) }
        await(scopes[0]) { calls.joinCall(peerCalls.callStateFlow.value!!.id) }
        val root = screen()
        showing(root, "Uma", "Incoming audio call", "Decline", "Accept")
        return root
    }

    @Test
    fun incomingCallIsAcceptedOnTheScreenAndAsksToTurnTheCameraOnWhenMovedToVideo() {
        val root = incomingAudioCall()

        click(root, "Accept call")
        until { calls.callStateFlow.value?.status == CallStatus.CONNECTED && peerCalls.callStateFlow.value?.status == CallStatus.CONNECTED }
        showing(root, "Audio call", "End")

        // The peer asks to move to video and gets ASKED; this screen then switches to a video
        // layout offering Camera and Decline.
        assertEquals(AnswerResult.ASKED, await(scopes[1]) { peerCalls.requestAnswer() })
        showing(root, "Video call", "Uma", "Camera", "Decline")
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        // CAMERA is granted before Camera is tapped; the state must then show the camera on and
        // the ask cleared.
        click(root, "Camera")
        until { calls.callStateFlow.value?.let { it.cameraOn && !it.askCamera } == true }
        // The video layout: the peer's video and this party's preview, each a view the engine renders into.
        until { views(root).filterIsInstance<SurfaceView>().size == 2 }
        val engine = calls.mediaController.engine!!
        // The remote canvas the engine renders into is bound to the uid the media controller holds
        // for the peer.
        assertEquals(calls.mediaController.remoteUid.value, engine.remoteCanvas().uid)
    }

    @Test
    fun incomingCallDeclinedOnTheScreenEndsForBoth() {
        val root = incomingAudioCall()
        // Unlike the accept test, the peer's repository is connected and seen by the backend
        // before Decline is tapped.
        await(scopes[1]) { (peer.callRepositoryProvider.get() as CallRepository).connect() }
        until { backend.connected("u1") }
        click(root, "Decline")
        assertNull(calls.callStateFlow.value)
        until { peerCalls.callStateFlow.value == null }
    }

    @Test
    fun connectedVideoCallShowsTheOverlayWithItsTimeAndMinutesLeftAndCloseLeavesTheCallRunning() {
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("u1", "Uma", coins = 100)
        (peer.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c1", "Cara", creator = true)
        // Uma calls Cara with video this time, in the same place, connect, join and ring order as
        // the first test.
        await(scopes[0]) { calls.placeCall("c1", StartCallAction("c1", "video")) }
        await(scopes[0]) { (graph.callRepositoryProvider.get() as CallRepository).connect() }
        until { backend.connected("u1") }
        val id = calls.callStateFlow.value!!.id
        await(scopes[1]) { peerCalls.joinCall(id) }
        await(scopes[1]) { peerCalls.startRinging() }
        // The session follows the connected call on the app's scope; the usage event names it. The answer reached the backend once the peer connected.
        until { (graph.callControllerProvider.get() as CallController).session.state.value?.id == id && peerCalls.callStateFlow.value?.status == CallStatus.CONNECTED }

        // A minute on, the backend's usage event: 1 of the 3 minutes 100 coins buy at the video rate is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // A fresh activity is built after the minute has passed. The overlay reads 1:00 followed
        // by a middle dot, and 3 minutes minus 1 used leaves 2 min left.
        val activity = Robolectric.buildActivity(CallActivity::class.java).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)!!
        showing(root, "Cara", "1:00 \u00b7", "2 min left", "Close")

        // The controls hide 3 s after they show; a tap on the screen brings them back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // End must be gone before the tap, which shows the controls hid.
        until { "End" !in texts(root) }
        // The first view in the tree with a click listener stands for a tap on the screen; the
        // controls come back with End and Close.
        tap(views(root).first { it.hasOnClickListeners() })
        showing(root, "End", "Close")

        // Close is the call screen's close icon: a clickable surface around its label.
        assertTrue(tap(views(root).first { it is TextView && it.text == "Close" }.parent as View))
        // Close finishes the activity, yet the call state stays CONNECTED.
        assertTrue(activity.isFinishing)
        assertEquals(CallStatus.CONNECTED, calls.callStateFlow.value!!.status)
    }
}
