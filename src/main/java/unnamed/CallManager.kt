/*
 * Keeps at most one call in a state flow and moves it from search, placement or an accepted
 * incoming ring through dialing to its end. placeCall, joinCall and searchForPeer run a repository
 * request, then startCall turns the returned CallRequest into CallUiState. startCall calls
 * startRinging only for connected or outgoing calls; that method dials through the media
 * controller on the main thread and starts the ring, connect and timeout jobs. endCall and hangUp
 * cancel those jobs, release media and clear the state. Each shown call of startCall holds mutex,
 * and the repository requests run outside it.
 */
package unnamed

import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CallManager(
    internal val callRepository: CallRepository,
    internal val networkClient: WebSocketClient,
    @JvmField val mediaController: MediaController,
    internal val eventLogger: CallEventLogger,
    private val peerLookup: PeerLookup,
    private val scope: CoroutineScope,
) {
    /**
     * Null means no call. Every entry point checks it to refuse a second call, and a non-null
     * value blocks new ones until endCall clears it.
     */
    @JvmField val callState = MutableStateFlow<CallUiState?>(null)
    val callStateFlow = callState.asStateFlow()
    /**
     * Arguments are replay 8, extra buffer 1, and DROP_OLDEST, so tryEmit never suspends or fails.
     * A late collector receives up to the 8 newest events, and older ones are dropped.
     */
    internal val eventChannel = MutableSharedFlow<Any>(8, 1, BufferOverflow.DROP_OLDEST)
    val eventFlow = eventChannel.asSharedFlow()
    private val pendingChannel = MutableSharedFlow<Any>(4, 1, BufferOverflow.DROP_OLDEST)
    val pendingFlow = pendingChannel.asSharedFlow()
    private val busyState = MutableStateFlow(false)
    internal val mutex = Mutex()
    /**
     * Each start cancels the previous job of its kind before replacing it, so at most one job of
     * each kind runs from here. endCall cancels all three and sets them to null.
     */
    private var ringJob: Job? = null
    private var connectJob: Job? = null
    private var timeoutJob: Job? = null
    private var retryCount = 0
    internal var pendingCall: CallRequest? = null
    /** The call the backend last said rings at the peer (CallEventsTask), under mutex. */
    internal var ringingId: String? = null
    private var remoteParty: PeerDetails? = null
    private var caller: Participant? = null
    var videoEnabled = false

    internal companion object {
        val RING_TIMEOUT: Duration = 30.toDuration(DurationUnit.SECONDS)
        val RETRY_DELAY: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Placed after the field declarations so both launched tasks see initialized flows and the
     * mutex.
     */
    init {
        scope.launch(block = CallEventsTask(this))
        scope.launch(block = CallStateLogger(this))
    }

    /**
     * Stores pendingCall first because startRinging reads it. A request with a contact becomes
     * INCOMING, and one without becomes OUTGOING. The assignment is a plain write, not an update.
     */
    suspend fun startCall(request: CallRequest, connected: Boolean) {
        pendingCall = request
        remoteParty = request.peer?.let { PeerMapper.toPeerDetails(it) }
        caller = request.contact?.let {
            Participant(
                id = it.name,
                name = it.number,
                avatar = AvatarKey(Sex.MALE, it.type.code),
                source = Online,
            )
        }
        // Without contact details the remote peer is shown instead
        val participant = caller ?: remoteParty?.let {
            Participant(
                id = it.id,
                name = it.displayName,
                avatar = it.avatarKey,
                source = Online,
            )
        }
        // Only the exact string "video" selects video; any other value gives audio.
        val mediaType = if (request.mediaType == "video") {
            MediaType.VIDEO
        } else {
            MediaType.AUDIO
        }
        val callStatus = if (connected) {
            CallStatus.CONNECTED
        } else {
            CallStatus.RINGING
        }
        val stateUi = CallUiState(
            id = request.id,
            muted = request.muted,
            participant = participant,
            remoteParty = remoteParty,
            mediaType = mediaType,
            status = callStatus,
            direction = if (request.contact == null) Direction.OUTGOING else Direction.INCOMING,
            width = request.width,
            height = request.height,
            remoteRinging = request.id == ringingId,
        )
        callState.value = stateUi
        // A placed call dials and rings at once; the called party dials when it accepts
        // (startRinging).
        if (connected || stateUi.direction == Direction.OUTGOING) {
            startRinging()
        }
    }

    /**
     * Works only for a connected audio call that is not already busy. busy is set before the
     * request, so a second tap returns NOT_NOW. On success busy stays true until switchToVideo or
     * endCall resets it, and on failure it is cleared.
     */
    suspend fun requestAnswer(): AnswerResult {
        val callUi = callState.value ?: return AnswerResult.NOT_NOW
        if (callUi.status != CallStatus.CONNECTED || callUi.mediaType != MediaType.AUDIO || callUi.busy) {
            return AnswerResult.NOT_NOW
        }
        callState.update { it?.copy(busy = true) }
        val result = callRepository.execute(VideoUpgradeRequest(callUi))
        return if (result.isSuccess) {
            AnswerResult.ASKED
        } else {
            callState.update { it?.copy(busy = false) }
            if (errorCode(result.exceptionOrNull()) == "not_enough_coins") {
                AnswerResult.NOT_ENOUGH_COINS
            } else {
                AnswerResult.UNAVAILABLE
            }
        }
    }

    /**
     * Does nothing without a pendingCall. isVideo is true only when mediaType equals "video".
     */
    suspend fun startRinging() {
        val call = pendingCall ?: return
        val isVideo = call.mediaType == "VIDEO".lowercase(Locale.ROOT)
        val success = withContext(
            context = Dispatchers.Main,
            block = DialAction(mediaController, call.sessionId, call.callerName, call.title, call.durationMillis.toInt(), isVideo)
        )
        // A failed dial is reported by DialFailedAction. The call then ends silently, so no
        // EndCallAction runs, and CallEnded is emitted.
        if (!success) {
            scope.launch(block = DialFailedAction(this, call))
            endCall("hung_up", true)
            eventChannel.tryEmit(CallEnded)
            return
        }
        ringJob?.cancel()
        ringJob = scope.launch(block = RingingTimeoutAction(this))
        connectJob?.cancel()
        connectJob = scope.launch(block = ConnectAction(this, call))
        timeoutJob?.cancel()
        timeoutJob = scope.launch(block = ConnectTimeoutAction(this))
    }

    /**
     * Does nothing when no call is shown, so repeated calls are harmless. The captured state goes
     * to EndCallAction after callState is cleared, and silent=true skips that action.
     */
    fun endCall(reason: String, silent: Boolean) {
        val call = callState.value ?: return
        timeoutJob?.cancel()
        timeoutJob = null
        ringJob?.cancel()
        ringJob = null
        connectJob?.cancel()
        connectJob = null
        busyState.value = false
        mediaController.release()
        callState.value = null
        pendingCall = null
        if (!silent) {
            scope.launch(block = EndCallAction(call, this, reason))
        }
    }

    /**
     * Switches to video streaming for an active audio call
     */
    suspend fun switchToVideo() {
        // A null mediaType, as in the FINDING placeholder, also returns here because null is not
        // AUDIO.
        val current = callState.value
        if (current?.mediaType != MediaType.AUDIO) {
            return
        }
        val call = pendingCall
        // Rebuilds the request with mediaType "video" so a later startRinging dials video. A null
        // pendingCall stays null.
        val updatedCall = call?.let {
            CallRequest(
                id = it.id,
                mediaType = "VIDEO".lowercase(Locale.ROOT),
                token = it.token,
                muted = it.muted,
                sessionId = it.sessionId,
                callerName = it.callerName,
                durationMillis = it.durationMillis,
                startedAt = it.startedAt,
                title = it.title,
                subtitle = it.subtitle,
                peer = it.peer,
                contact = it.contact,
                width = it.width,
                height = it.height,
            )
        }
        pendingCall = updatedCall
        withContext(Dispatchers.Main, VideoSwitchAction(mediaController))
        // The called party is asked whether to turn its camera on (the call screen's video dialog).
        callState.update { it?.copy(mediaType = MediaType.VIDEO, busy = false, askCamera = it.direction == Direction.INCOMING) }
    }

    @JvmOverloads
    fun hangUp(reason: String? = null) {
        // Example: a ringing call with no reason ends with "cancelled". HangUpAction gets the id
        // captured before endCall clears the state.
        val current = callState.value ?: return
        // A connected call ends with "hung_up", an unconnected one with "cancelled", unless reason says why; both notify.
        val why = reason ?: if (current.status == CallStatus.CONNECTED) "hung_up" else "cancelled"
        scope.launch(block = HangUpAction(current.id, this, why))
        endCall(why, false)
    }

    /**
     * Connects, reports ringing, and fetches the pending call. It returns null unless that call
     * has this id, token "ringing" and a contact. With connected=false and a contact, startCall
     * makes it INCOMING and does not ring. If another call was already shown, that state is
     * returned instead.
     */
    suspend fun joinCall(callId: String): CallUiState? {
        callRepository.connect()
        callRepository.execute(CallRingingAction(callId))
        val call = callRepository.execute(PendingCallAction()).getOrNull()?.call
        if (call == null || call.id != callId || call.token != "ringing" || call.contact == null) {
            return null
        }
        mutex.withLock {
            if (callState.value == null) {
                startCall(call, false)
            }
        }
        return callState.value
    }

    suspend fun placeCall(peerId: String, action: suspend (ApiClient) -> CallRequest): Any {
        // The lock is released before the request so the network call does not block other entry
        // points.
        mutex.withLock {
            if (callState.value != null) {
                return CallBusy
            }
        }
        val result = callRepository.execute(action)
        val error = result.exceptionOrNull()
        if (error != null) {
            // Only the peer's first emitted value is used, and it may be null. Errors CallErrors
            // does not map become CallBusy for code "busy" and CallFailed otherwise.
            val peer = peerLookup.observePeer(peerId).firstOrNull()
            return CallErrors.toCallResult(error, peer)
                ?: if (errorCode(error) == "busy") CallBusy else CallFailed
        }
        val call = result.getOrThrow()
        // Checked again under the lock that starts it: a call shown while the request ran is kept,
        // and the one just placed is cancelled.
        mutex.withLock {
            if (callState.value != null) {
                scope.launch(block = HangUpAction(call.id, this, "cancelled"))
                return CallBusy
            }
            startCall(call, false)
        }
        return CallStarted
    }

    suspend fun searchForPeer(): Any {
        // Read before the lock, so the value at entry decides the search type.
        val video = videoEnabled
        mutex.withLock {
            if (callState.value != null) {
                return CallBusy
            }
        }
        // The FINDING placeholder has an empty id and null media. switchToVideo ignores it and
        // hangUp ends it with "cancelled".
        callState.value = CallUiState(
            id = "",
            muted = true,
            participant = null,
            remoteParty = null,
            mediaType = null,
            status = CallStatus.FINDING,
        )
        val result = callRepository.execute(RandomMatchAction(video))
        val error = result.exceptionOrNull()
        if (error != null) {
            callState.value = null
            // This code emits an event as well as returning a result.
            if (errorCode(error) == "nobody_available") {
                eventChannel.tryEmit(NobodyAvailable)
            }
            return CallErrors.toCallResult(error, null)
                ?: if (errorCode(error) == "busy") CallBusy else CallFailed
        }
        val call = result.getOrThrow()
        // startCall replaces the FINDING placeholder without checking callState again.
        mutex.withLock {
            startCall(call, false)
        }
        return CallStarted
    }

    /**
     * Returns an empty string for null, for non-ApiException errors, or for a null code, so every
     * code comparison simply fails.
     */
    private fun errorCode(e: Throwable?): String {
        return (e as? ApiException)?.code ?: ""
    }
}
