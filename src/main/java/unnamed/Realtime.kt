package unnamed

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket

/** What the realtime connection hands on besides the raw text of messages it doesn't know. */
sealed interface RealtimeEvent

/** The socket (re)opened: what was missed while it was down should be reloaded. */
object Reconnected : RealtimeEvent

/** The backend's news about a call: incoming_call, call_ringing, call_connected, call_upgraded or call_ended. */
data class CallEvent(val type: String, val callId: String) : RealtimeEvent

/** A network that comes up asks the socket to reconnect at once, unless it is open (CollectorDispatcher 8). */
class NetworkCallbackImpl(private val owner: WebSocketClient) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        owner.scope.launch { CollectorDispatcher(Reconnector(owner), 8).emit(network) }
    }
}

/** Keeps the socket up while a user is signed in, and closes it when none is. */
class SocketKeeper(private val repository: CallRepository, private val owner: WebSocketClient) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.updates.map { it != null }.distinctUntilChanged().collectLatest(BackoffCollector(owner))
    }
}

/** Hands what arrives on to the client's queue and completes connected with whether the socket opened, once it ends. */
class SocketListener(private val owner: WebSocketClient, private val connected: CompletableDeferred<Boolean>) :
    WebSocketListener() {
    @Volatile
    private var opened = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        opened = true
        owner.open = true
        owner.messageQueue.tryEmit(Reconnected)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()
        val type = message?.get("type")?.jsonPrimitive?.content
        val callId = message?.get("callId")?.jsonPrimitive?.content
        // A message about a call names it; any other is handed on as its text.
        owner.messageQueue.tryEmit(if (type != null && callId != null) CallEvent(type, callId) else text)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        connected.complete(opened)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        connected.complete(opened)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        connected.complete(opened)
    }
}

/** Says the client is still there every PING_INTERVAL while the socket lives. */
class PingTask(private val socket: RealWebSocket) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(WebSocketClient.PING_INTERVAL)
            socket.send("{\"type\":\"ping\"}")
        }
    }
}
