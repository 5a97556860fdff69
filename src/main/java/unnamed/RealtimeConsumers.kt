package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

// What the realtime socket's messages are made into, and who acts on them (CollectorDispatcher's modes).

/** A call's session ended on the backend: what it cost shows in the account (CollectorDispatcher 0). */
data class SessionEnded(val callId: String) : RealtimeEvent

/** A chat message was sent to the user in chat [chatId] (CollectorDispatcher 1). */
data class ChatEvent(val chatId: String) : RealtimeEvent

/** An unread count changed: to total, or by delta when no total is given. */
data class CountChanged(val total: Long?, val delta: Int) : RealtimeEvent

/** The inbox's unread count as the backend holds it. */
data class CountSnapshot(val count: Long?) : RealtimeEvent

/** The chats' unread count was reset. */
data class CountReset(val count: Long?) : RealtimeEvent

/** The socket is open. */
object SocketOpen

/** The socket is closed or still connecting. */
object SocketClosed

/** Reads the socket's text messages (CollectorDispatcher 14) into the events the app acts on. */
class MessageHandler {
    private val parsed = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events: SharedFlow<Any> = parsed

    fun handle(text: String) {
        val o = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        eventOf(o)?.let { parsed.tryEmit(it) }
    }

    private fun eventOf(o: JsonObject): Any? {
        fun text(key: String) = o[key]?.jsonPrimitive?.content
        fun long(key: String) = o[key]?.jsonPrimitive?.longOrNull
        val id = text("id") ?: ""
        return when (text("type")) {
            "chat_message" -> text("chatId")?.let { ChatEvent(it) }
            "unread_changed" -> CountChanged(long("total"), o["delta"]?.jsonPrimitive?.intOrNull ?: 0)
            "unread_snapshot" -> CountSnapshot(long("count"))
            "unread_reset" -> CountReset(long("count"))
            "session_broadcast" -> BroadcastEvent(id, text("text") ?: "")
            "session_flag_cleared" -> ClearFlagEvent(id)
            "session_flag_set" -> SetFlagEvent(id)
            "session_reload" -> ReloadEvent(id)
            "session_resync" -> ResyncEvent(id)
            "session_reset" -> ResetEvent(id)
            "session_usage" -> UsageUpdateEvent(id, o["defaultLimit"]?.jsonPrimitive?.intOrNull ?: 0,
                o["position"]?.jsonPrimitive?.intOrNull ?: 0, o["threshold"]?.jsonPrimitive?.intOrNull)
            "session_toggle" -> ToggleEvent(id, o["enabled"]?.jsonPrimitive?.booleanOrNull)
            "session_failure" -> FailureEvent(id, text("reason") ?: "", o["level"]?.jsonPrimitive?.intOrNull ?: 0)
            else -> null
        }
    }
}

/** Reloads what a session's end changed (CollectorDispatcher 0). */
class AccountRefresher(@JvmField val refresher: AccountSync)

/** Asks the socket to reconnect unless it is open (CollectorDispatcher 8). */
class Reconnector(@JvmField val socket: WebSocketClient) {
    fun reconnect(now: Boolean) {
        if (now) socket.reconnectSignal.trySend(Unit)
    }
}

/** Acts on the chat messages announced (CollectorDispatcher 1). */
interface ChatController {
    fun handle(event: ChatEvent)
}

/** A request that failed while offline, tried again once the socket is back (CollectorDispatcher 13). */
interface PendingRequestSync {
    val pending: StateFlow<Any?>

    fun retry()
}

/** The inbox's unread summary. */
data class InboxSummary(val count: Int)

/** The inbox's count, kept in step with the backend (CollectorDispatcher 15). */
interface InboxSync {
    val summary: MutableStateFlow<InboxSummary?>
    val revision: AtomicInteger
    val selection: StateFlow<Any?>

    fun reload()

    fun refreshSelection()
}

/** The chats' unread count, kept in step with the backend (CollectorDispatcher 16). */
interface ChatSync {
    val unreadCount: MutableStateFlow<Int>
    val revision: AtomicInteger
    val activeChat: StateFlow<String?>

    fun reload()
}
