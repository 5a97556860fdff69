package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

// What a call attempt gave.
object CallStarted
object CallBusy
object CallFailed
object NobodyAvailable
object CallEnded
data class NotEnoughCoins(val peer: PeerDetails?)
data class PeerUnavailable(val peer: PeerDetails?)

object CallErrors {
    /** The result a backend failure stands for, naming the peer where known; null for busy and other failures. */
    fun toCallResult(e: Throwable, peer: PeerDetails?): Any? = when ((e as? ApiException)?.code) {
        "nobody_available" -> NobodyAvailable
        "not_enough_coins" -> NotEnoughCoins(peer)
        "unavailable" -> PeerUnavailable(peer)
        else -> null
    }
}

// The backend's call endpoints, as actions for CallRepository.execute.

/** Places a call to a creator; type is "audio" or "video". */
class StartCallAction(private val creatorId: String, private val type: String) : suspend (ApiClient) -> CallRequest {
    override suspend fun invoke(api: ApiClient): CallRequest = CallRequest.from(
        api.post("v1/calls/start", Json.encodeToString(StartCallBodySerializer.INSTANCE, StartCallBody(creatorId, type)))
    )
}

/** Asks for a random match with an available creator. */
class RandomMatchAction(private val video: Boolean) : suspend (ApiClient) -> CallRequest {
    override suspend fun invoke(api: ApiClient): CallRequest =
        CallRequest.from(api.post("v1/calls/match", "{\"video\":$video}"))
}

/** Tells the backend the called party has the call and rings. */
class CallRingingAction(private val callId: String) : suspend (ApiClient) -> Unit {
    override suspend fun invoke(api: ApiClient) {
        api.post("v1/calls/$callId/join")
    }
}

/** The call waiting for this user. */
class PendingCallAction : suspend (ApiClient) -> PendingCall {
    override suspend fun invoke(api: ApiClient): PendingCall =
        PendingCall(api.get("v1/calls/pending").jsonObject["call"]?.takeIf { it !is JsonNull }?.let { CallRequest.from(it) })
}

/** The called party answers. */
class AnswerCallAction(private val callId: String) : suspend (ApiClient) -> CallRequest {
    override suspend fun invoke(api: ApiClient): CallRequest = CallRequest.from(api.post("v1/calls/$callId/answer"))
}

/** Asks to move a connected audio call to video, which the backend charges for. */
class VideoUpgradeRequest(private val state: CallUiState) : suspend (ApiClient) -> Unit {
    override suspend fun invoke(api: ApiClient) {
        api.post("v1/calls/${state.id}/upgrade")
    }
}

/** The call as the backend has it now. */
class CallFetchAction(private val state: CallUiState) : suspend (ApiClient) -> CallRequest {
    override suspend fun invoke(api: ApiClient): CallRequest = CallRequest.from(api.get("v1/calls/${state.id}"))
}

class HangUpRequest(private val callId: String, private val reason: String) : suspend (ApiClient) -> Unit {
    override suspend fun invoke(api: ApiClient) {
        api.post("v1/calls/$callId/hangup", "{\"reason\":\"$reason\"}")
    }
}

class PeerAction(private val id: String) : suspend (ApiClient) -> PeerDetails {
    override suspend fun invoke(api: ApiClient): PeerDetails = PeerMapper.toPeerDetails(api.get("v1/users/$id").jsonObject)
}

// CallManager's work in its scope and on the main thread.

/** Joins the call's media: token, channel, info and uid as the backend gave them. */
class DialAction(
    private val media: MediaController,
    private val token: String,
    private val channel: String,
    private val info: String,
    private val uid: Int,
    private val video: Boolean,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = media.dial(token, channel, info, uid, video)
}

class VideoSwitchAction(private val media: MediaController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = media.switchToVideo()
}

/** A call whose media could not be joined is over for the backend too. */
class DialFailedAction(private val manager: CallManager, private val call: CallRequest) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.eventLogger.log("dial_failed", call.id, call.callerName)
        manager.callRepository.execute(HangUpRequest(call.id, "failed"))
    }
}

/** A call still ringing after RING_TIMEOUT is given up. */
class RingingTimeoutAction(private val manager: CallManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(CallManager.RING_TIMEOUT)
        if (manager.callStateFlow.value?.status == CallStatus.RINGING) manager.hangUp()
    }
}

/** The call connects when the peer's media joins; the called party first answers on the backend. */
class ConnectAction(private val manager: CallManager, private val call: CallRequest) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (call.contact != null && manager.callRepository.execute(AnswerCallAction(call.id)).isFailure) {
            manager.endCall("failed", false)
            return
        }
        manager.mediaController.remoteUid.first { it != null }
        manager.callState.update { it?.copy(status = CallStatus.CONNECTED) }
        // The call screen's clock: the time since connecting, each second until the call ends.
        val connectedAt = SystemClock.elapsedRealtime()
        while (true) {
            delay(1000)
            manager.callState.update { it?.copy(elapsed = SystemClock.elapsedRealtime() - connectedAt) }
        }
    }
}

/** A connected call ends when the peer's media stays gone for RETRY_DELAY. */
class ConnectTimeoutAction(private val manager: CallManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val remote = manager.mediaController.remoteUid
        remote.first { it != null }
        while (true) {
            remote.first { it == null }
            if (withTimeoutOrNull(CallManager.RETRY_DELAY) { remote.first { it != null } } == null) {
                manager.hangUp("connection_lost")
                return
            }
        }
    }
}

/** Tells the backend the call is over, and why. */
class HangUpAction(private val callId: String, private val manager: CallManager, private val reason: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callRepository.execute(HangUpRequest(callId, reason))
    }
}

/** An ended call is logged and announced as CallEnded. */
class EndCallAction(private val state: CallUiState, private val manager: CallManager, private val reason: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.eventLogger.log("call_ended", state.id, reason)
        manager.eventChannel.emit(CallEnded)
    }
}

/** Follows the backend's call events on the realtime connection. */
class CallEventsTask(private val manager: CallManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.networkClient.received.collect { event ->
            if (event !is CallEvent) return@collect
            val current = manager.callStateFlow.value
            when (event.type) {
                "incoming_call" -> manager.joinCall(event.callId)
                // A ringing that comes before the start answer is kept for the call that answer names (startCall).
                "call_ringing" -> manager.mutex.withLock {
                    manager.ringingId = event.callId
                    manager.callState.update { if (it?.id == event.callId) it.copy(remoteRinging = true) else it }
                }
                "call_ended" -> if (current?.id == event.callId) manager.endCall("", false)
                "call_upgraded" -> if (current?.id == event.callId) CallUpgradeTask(manager, current).invoke(scope)
            }
        }
    }
}

/** Logs each change of the call shown: another call, or its status. */
class CallStateLogger(private val manager: CallManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callStateFlow.distinctUntilChangedBy { it?.id to it?.status }
            .collect { manager.eventLogger.log("call_state", it?.id ?: "", it?.status?.name ?: "none") }
    }
}
