package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

// A call's realtime session: what the backend says about it over the socket (MethodRefCollector 0).

/** What the backend says about call session [id]. */
sealed class ServerEvent

data class BroadcastEvent(@JvmField val id: String, @JvmField val text: String) : ServerEvent()
data class ClearFlagEvent(@JvmField val id: String) : ServerEvent()
data class SetFlagEvent(@JvmField val id: String) : ServerEvent()
data class ReloadEvent(@JvmField val id: String) : ServerEvent()
data class ResyncEvent(@JvmField val id: String) : ServerEvent()
data class ResetEvent(@JvmField val id: String) : ServerEvent()
/** Minutes used: position, against the mode's limit (defaultLimit without limits); below threshold warns. */
data class UsageUpdateEvent(@JvmField val id: String, @JvmField val defaultLimit: Int, @JvmField val position: Int,
                            @JvmField val threshold: Number?) : ServerEvent()
data class ToggleEvent(@JvmField val id: String, @JvmField val enabled: Boolean?) : ServerEvent()
/** The session failed for reason; level says how badly. */
data class FailureEvent(@JvmField val id: String, @JvmField val reason: String, @JvmField val level: Int) : ServerEvent()

enum class CallMode { AUDIO, VIDEO }

/** Minutes a session may last in each mode. */
data class ModeLimits(@JvmField val audioLimit: Int, @JvmField val secondaryLimit: Int)

/** A call session as the screen shows it. */
data class SessionState(
    @JvmField val id: String,
    @JvmField val limits: ModeLimits? = null,
    @JvmField val mode: CallMode? = null,
    @JvmField val autoRetry: Boolean = true,
    @JvmField val limit: Int = 0,
    @JvmField val elapsed: Long = 0,
    /** The minutes used, or the failure level. */
    @JvmField val level: Int = 0,
    @JvmField val alert: Boolean = false,
    @JvmField val nearLimit: Boolean = false,
    @JvmField val ready: Boolean = true,
    @JvmField val flagged: Boolean = false,
    /** The last event the session took (ActionDispatcher 18), unless locked. */
    @JvmField val event: SessionEvent? = null,
    @JvmField val locked: Boolean = false,
) {
    companion object {
        /** A copy with the event (bit 0) and lock (bit 1) taken from the arguments where their bit in mask is clear. */
        @JvmStatic
        fun copy(s: SessionState, event: SessionEvent?, locked: Boolean, a: Any?, b: Any?, mask: Int) =
            s.copy(event = if (mask and 1 == 0) event else s.event, locked = if (mask and 2 == 0) locked else s.locked)

        /**
         * A copy with the fields whose bit in mask is clear taken from the arguments: bit 7 limit,
         * 8 elapsed, 9 level, 10 alert, 11 nearLimit, 12 ready, 13 flagged; the last two flags are not fields.
         */
        @JvmStatic
        fun copy(s: SessionState, limit: Int, elapsed: Long, level: Int, nearLimit: Boolean, alert: Boolean, flagged: Boolean, ready: Boolean,
                 unused1: Boolean, unused2: Boolean, mask: Int): SessionState {
            fun set(bit: Int) = mask and (1 shl bit) == 0
            return s.copy(
                limit = if (set(7)) limit else s.limit,
                elapsed = if (set(8)) elapsed else s.elapsed,
                level = if (set(9)) level else s.level,
                alert = if (set(10)) alert else s.alert,
                nearLimit = if (set(11)) nearLimit else s.nearLimit,
                ready = if (set(12)) ready else s.ready,
                flagged = if (set(13)) flagged else s.flagged,
            )
        }
    }
}

/** Sends Unit to whoever listens, without waiting. */
class ResetSignal {
    val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun emit(value: Unit) {
        flow.tryEmit(value)
    }
}

/**
 * The current call's session: its state as the backend's session events change it
 * (MethodRefCollector 0), reloaded through load, and a failure retried up to twice.
 */
class SessionController(scope: CoroutineScope, private val load: suspend (String) -> SessionState?) {
    @JvmField val scope: CoroutineScope = scope
    @JvmField val state = MutableStateFlow<SessionState?>(null)
    @JvmField val enabledState = MutableStateFlow<Boolean?>(null)
    @JvmField val resetSignal = ResetSignal()
    @JvmField var retryCount = 0
    /** The session's broadcasts and failures, for the screen to show. */
    val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** Follows the session events the socket's messages carry. */
    fun follow(handler: MessageHandler) {
        scope.launch { handler.events.filterIsInstance<ServerEvent>().collect(MethodRefCollector(this@SessionController, 0)) }
    }

    /** Starts following session [id] afresh. */
    fun start(id: String) {
        retryCount = 0
        state.value = SessionState(id)
    }

    fun reportFailure(reason: String, retrying: Boolean) {
        messages.tryEmit(if (retrying) "$reason, retrying" else reason)
    }

    suspend fun reload() {
        val id = state.value?.id ?: return
        load(id)?.let { loaded -> state.value = loaded }
    }

    companion object {
        /** Events older than this many seconds are stale. */
        @JvmField val stability = 30
    }
}

/** Hands a broadcast on to the session's messages. */
class EventForwardTask(private val controller: SessionController, private val event: ServerEvent, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (event as? BroadcastEvent)?.let { controller.messages.emit(it.text) }
    }
}

/** Reloads the session (kind 0) or syncs it again (kind 1). */
class SessionTask(private val controller: SessionController, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.reload()
}

/** Tries a failed session again. */
class SessionJob(private val controller: SessionController, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.reload()
}

/** A server event handler that suspends (MethodRefCollector 2). */
interface ServerEventHandler {
    fun onEvent(event: ServerEvent, continuation: kotlin.coroutines.Continuation<*>): Any?
}

/** Watches server events (MethodRefCollector 3). */
interface EventObserver {
    fun onEvent(event: ServerEvent, continuation: kotlin.coroutines.Continuation<*>): Any?
}

/** Error message collectors (MethodRefCollector 1). */
object ErrorHandlers
