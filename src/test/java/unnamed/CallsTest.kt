/*
 * Runs calls, random matching, socket reconnects, billing and chats end to end against a local
 * BackendServer, each app a Party with its own SingletonGraph on the shared application. A Party
 * signs in and starts recording every socket message into its events list. When signed in, it also
 * connects and waits for the backend to list it. The helpers until and await close over the
 * parties list: until reports every party's events and call state, and await runs on the scope of
 * the party created last. stop() ends every party's call and cancels every scope after each test.
 */
package unnamed

import android.os.Looper
import backend.BackendServer
import `in`.ixsara.vibebud.ui.creatorhome.StatsPeriod
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mockwebserver3.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    private lateinit var backend: BackendServer
    /**
     * Every Party adds itself here in its init; stop() and both helpers read this list, and its
     * last element picks await's scope.
     */
    private val parties = ArrayList<Party>()

    /** One app: its own graph, signed in as a new user id (none: signed out). */
    private inner class Party(id: String?, name: String = "", coins: Int = 0, creator: Boolean = false) {
        val graph = SingletonGraph(RuntimeEnvironment.getApplication())
        val scope = graph.appScopeProvider.get() as CoroutineScope
        val repository = graph.callRepositoryProvider.get() as CallRepository
        val socket = graph.webSocketClientProvider.get() as WebSocketClient
        val calls = graph.callManagerProvider.get() as CallManager
        // Synchronized because the collector coroutine appends while the test thread reads; until
        // copies it with toList.
        val events: MutableList<Any?> = Collections.synchronizedList(ArrayList())
        val state get() = calls.callStateFlow.value

        init {
            // Added first, so the await further down this init already runs on this party's own
            // scope.
            parties += this
            (graph.tokenStoreProvider.get() as TokenStore).token = id?.let { backend.addUser(it, name, coins, creator) }
            // UNDISPATCHED runs the launch at once up to its first suspension, so collect is
            // already running before connect below.
            scope.launch(start = CoroutineStart.UNDISPATCHED) { socket.received.collect { events += it } }
            if (id != null) {
                await { repository.connect() }
                // Connected means both a Reconnected message seen by this party and the backend
                // listing the id.
                until { Reconnected in events && backend.connected(id) }
            }
        }
    }

    @Before
    fun startBackend() {
        backend = BackendServer()
        backend.start()
    }

    @After
    fun stop() {
        parties.forEach { it.calls.endCall("", true); it.scope.cancel() }
        backend.close()
    }

    private fun until(condition: () -> Boolean) = unnamed.until(shown = { parties.map { it.events.toList() to it.state } }, condition = condition)

    /**
     * Runs on parties.last().scope, the most recently created party, whichever party's call the
     * block drives.
     */
    private fun <T> await(block: suspend CoroutineScope.() -> T): T = unnamed.await(parties.last().scope, block)

    /** user calls creator, and the creator's app rings and accepts; both see the call connect. */
    private fun connect(user: Party, creatorId: String, creator: Party) {
        // The caller's status is already RINGING when placeCall returns, before the creator's app
        // has done anything.
        assertEquals(CallStarted, await { user.calls.placeCall(creatorId, StartCallAction(creatorId, "audio")) })
        assertEquals(CallStatus.RINGING, user.state!!.status)
        until { creator.state?.status == CallStatus.RINGING }
        assertEquals(Direction.INCOMING, creator.state!!.direction)
        // The creator's startRinging is what takes both ends to CONNECTED.
        await { creator.calls.startRinging() }
        until { user.state?.status == CallStatus.CONNECTED && creator.state?.status == CallStatus.CONNECTED }
    }

    @Test
    fun callConnectsBothEndsAndHangUpEndsItOnBoth() {
        val user = Party("u1", "Uma", coins = 100)
        val creator = Party("c1", "Cara", creator = true)
        connect(user, "c1", creator)
        assertEquals("Uma", creator.state!!.participant!!.name)
        assertEquals("Cara", user.state!!.participant!!.name)

        // What the call screen's mute and speaker toggles reach: the engine in the call's channel.
        val engine = user.calls.mediaController.engine!!
        // Both ends' engines report the same channel.
        assertEquals(engine.channel(), creator.calls.mediaController.engine!!.channel())
        engine.muteLocalAudioStream(true)
        engine.setEnableSpeakerphone(true)
        assertTrue(engine.isLocalAudioMuted && engine.isSpeakerphoneEnabled)

        user.calls.hangUp()
        // Each end's CallEnded comes from the action its endCall launches, after the state is cleared.
        until { creator.state == null && CallEnded in user.calls.eventFlow.replayCache && CallEnded in creator.calls.eventFlow.replayCache }
        assertNull(user.state)
        assertNull(user.calls.mediaController.engine)
        assertNull(creator.calls.mediaController.engine)
        // The engine captured before hang-up has left its channel.
        assertNull(engine.channel())
    }

    @Test
    fun videoUpgradeNeedsTheCallersCoins() {
        val poor = Party("u2", "Pia", coins = 20)
        val creator = Party("c2", "Cleo", creator = true)
        connect(poor, "c2", creator)
        // Pia's 20 coins are refused for video; the call stays open and busy is back to false.
        assertEquals(AnswerResult.NOT_ENOUGH_COINS, await { poor.calls.requestAnswer() })
        assertFalse(poor.state!!.busy)
        poor.calls.hangUp()
        // Cleo is free again once the first call ends, so the same creator takes Ravi's call.
        until { creator.state == null }

        val rich = Party("u3", "Ravi", coins = 100)
        connect(rich, "c2", creator)
        // Ravi's 100 coins are enough: ASKED, then both ends switch to VIDEO and the engine has
        // video on.
        assertEquals(AnswerResult.ASKED, await { rich.calls.requestAnswer() })
        until { rich.state?.mediaType == MediaType.VIDEO && creator.state?.mediaType == MediaType.VIDEO }
        assertTrue(rich.calls.mediaController.engine!!.isVideoEnabled)
        assertFalse(rich.state!!.busy)
    }

    @Test
    fun aVideoUpgradeWhoseCallCannotBeReadAgainCanBeAskedForAgain() {
        val user = Party("u20", "Uma", coins = 100)
        val creator = Party("c20", "Cara", creator = true)
        connect(user, "c20", creator)
        // From here every GET of a call by id answers 500. requestAnswer still returns ASKED, and
        // the failed read afterwards must emit CallFailed and clear busy.
        backend.route("GET", "/v1/calls/{id}") { MockResponse.Builder().code(500).build() }
        assertEquals(AnswerResult.ASKED, await { user.calls.requestAnswer() })
        until { CallFailed in user.calls.eventFlow.replayCache && user.state?.busy == false }
    }

    @Test
    fun ringingThatComesBeforeTheStartAnswerShows() {
        val user = Party("u6", "Uli", coins = 100)
        // Cyra must exist and be connected for the start to reach her; the Party object is not
        // needed after this.
        Party("c6", "Cyra", creator = true)
        // The start goes straight through the repository, past the manager, so the ringing message
        // is already in user.events before placeCall sees the call.
        val call = await { user.repository.execute(StartCallAction("c6", "audio")).getOrThrow() }
        until { CallEvent("call_ringing", call.id) in user.events }
        // The start answer comes after the backend's ringing.
        assertEquals(CallStarted, await { user.calls.placeCall("c6") { call } })
        // remoteRinging must be set from the ringing that arrived first.
        until { user.state?.remoteRinging == true }
    }

    @Test
    fun aMediaDropEndsTheCallAtTheBackendAndTheNextCallGoesOut() {
        val user = Party("u8", "Ulla", coins = 100)
        val creator = Party("c8", "Cyra", creator = true)
        connect(user, "c8", creator)
        val id = user.state!!.id
        // The creator's media goes without a word to the backend; the user's end hangs up after RETRY_DELAY.
        creator.calls.endCall("", true)
        until { CallEvent("call_ended", id) in user.events }
        // A second connect between the same pair must succeed after the dropped one.
        connect(user, "c8", creator)
    }

    @Test
    fun anAnsweredCallChargesTheCallerForItsMinutesAndCreditsTheCreator() {
        // Worked numbers: 200 coins and 12 minutes of audio at 10 coins a minute. The caller pays
        // 120 and keeps 80, and the transaction records 720 seconds (12 × 60) and −120. The
        // creator's stats for today show 12 minutes and 120 coins earned.
        val user = Party("u7", "Uri", coins = 200)
        val creator = Party("c7", "Cyra", creator = true)
        connect(user, "c7", creator)
        // Twelve minutes on the clock the stand-in meters by (the main looper's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(12))
        val id = user.state!!.id
        user.calls.hangUp()
        until { CallEvent("call_ended", id) in creator.events }
        assertEquals(80, await { user.repository.connect().getOrThrow().coins })
        // single() also requires this call to be the wallet's only transaction.
        val row = await { (user.graph.walletRepositoryProvider.get() as WalletRepository).transactions() }.single()
        assertEquals(CallKind(MediaType.AUDIO, 720), row.data.kind)
        assertEquals(-120, row.data.amount)
        assertEquals("Cyra", row.peer!!.name)
        val stats = await { (creator.graph.walletRepositoryProvider.get() as WalletRepository).stats(StatsPeriod.TODAY) }.second
        assertEquals(listOf(12, 120), listOf(stats.audioMinutes, stats.coinsEarned))
    }

    @Test
    fun randomMatchSaysWhenNobodyIsAvailable() {
        val user = Party("u4", "Uday", coins = 100)
        // With no creator party yet, the search reports NobodyAvailable, sets no call state and
        // leaves the event in the replay cache.
        assertEquals(NobodyAvailable, await { user.calls.searchForPeer() })
        assertNull(user.state)
        assertTrue(NobodyAvailable in user.calls.eventFlow.replayCache)

        val creator = Party("c4", "Chitra", creator = true)
        // A match asked with the camera makes a video call.
        await { (user.graph.viewModel(CallViewModel::class.java) as CallViewModel).match(true) }
        until { creator.state?.status == CallStatus.RINGING }
        assertEquals(MediaType.VIDEO, creator.state!!.mediaType)
    }

    @Test
    fun socketNeedsATokenAndReconnectsAfterTheServerDropsIt() {
        // A Party with no id has no token, so its socket's connect returns false.
        val signedOut = Party(null)
        assertFalse(await { signedOut.socket.connect() })

        val creator = Party("c5", "Charu", creator = true)
        val user = Party("u5", "Usha", coins = 100)
        await { user.calls.placeCall("c5", StartCallAction("c5", "audio")) }
        val callId = user.state!!.id
        until { CallEvent("incoming_call", callId) in creator.events }

        // Cleared so the Reconnected checked below is one that came after the drop.
        creator.events.clear()
        backend.dropSockets()
        // Timed from just after the drop; the reconnect must take at least RETRY_DELAY.
        val dropped = System.currentTimeMillis()
        until { Reconnected in creator.events && backend.connected("c5") }
        assertTrue(System.currentTimeMillis() - dropped >= WebSocketClient.RETRY_DELAY.inWholeMilliseconds)
        // The hang-up must still reach the creator over the reconnected socket.
        user.calls.hangUp()
        until { CallEvent("call_ended", callId) in creator.events }
    }

    @Test
    fun chatMessagesOverTheSocketReloadTheChatsList() {
        val asha = Party("asha", "Asha", creator = true)
        val me = Party("me", "Me")
        val chats = me.graph.viewModel(ChatsViewModel::class.java) as ChatsViewModel
        // Waits for the first load to finish before Asha sends anything.
        until { !chats.uiState.value.loading }
        // The backend announces Asha's message on my socket; its text is read (CollectorDispatcher 14) and the chat event reloads the list (1).
        val repository = asha.graph.chatRepositoryProvider.get() as ChatRepository
        // Asha opens her chat with me and sends Hi; my list must then show a conversation whose
        // last message is Hi.
        await { repository.send(repository.open("me"), "Hi") }
        until { chats.uiState.value.items.any { it is ConversationItem && it.lastMessage.text == "Hi" } }
    }

    @Test
    fun readingAChatLeavesTheUnreadCountOfTheOthers() {
        val senders = listOf(Party("asha2", "Asha", creator = true), Party("bela2", "Bela", creator = true))
        val me = Party("me2", "Me")
        val chats = senders.map { it.graph.chatRepositoryProvider.get() as ChatRepository }
        // Each sender opens a chat with me2 and sends Hi, and ids keeps the chat ids in sender
        // order. These awaits run on me2's scope, the party created last.
        val ids = chats.map { repository -> await { repository.open("me2").also { repository.send(it, "Hi") } } }
        // Reading Asha's chat: the backend's reset says Bela's message is left (CollectorDispatcher 16).
        val chat = me.graph.viewModel(ChatViewModel::class.java) as ChatViewModel
        // Opening Asha's chat must leave one unread chat, Bela's.
        chat.open(ids[0])
        until { chat.unreadCount.value == 1 }
    }
}
