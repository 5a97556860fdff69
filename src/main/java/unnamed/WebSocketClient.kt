/*
 * Keeps one authenticated OkHttp WebSocket and fans what it receives into a shared flow. init
 * registers a default-network callback and launches a keeper coroutine plus a collector that
 * passes received strings to MessageHandler. connect opens a socket, suspends until its listener
 * completes the result, and tears the connection down on the way out.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.ws.RealWebSocket
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class WebSocketClient(
    context: Context,
    httpClient: OkHttpClient,
    val tokenStore: TokenStore,
    val client: ApiClient,
    callRepository: CallRepository,
    val scope: CoroutineScope
) {
    /**
     * Extra capacity with DROP_OLDEST means emitters never suspend; once 32 items wait on a slow
     * collector, the oldest is discarded.
     */
    val messageQueue = MutableSharedFlow<Any?>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /** What the socket received: the call events among its messages, its other text messages, and Reconnected on each opening. */
    val received = messageQueue.asSharedFlow()
    val wsClient: OkHttpClient
    var webSocket: RealWebSocket? = null
    /**
     * Conflated, so several reconnect requests sent before a receiver reads collapse into one.
     */
    val reconnectSignal = Channel<Unit>(Channel.CONFLATED)
    /** Whether the socket is open now. */
    @Volatile
    var open = false
    /** The socket's text messages read into the events the app acts on (CollectorDispatcher 14). */
    val handler = MessageHandler()

    fun status(): Any = if (open) SocketOpen else SocketClosed

    init {
        // OkHttp sends a ping every 10 seconds on this client's sockets.
        wsClient = httpClient.newBuilder().pingInterval(10L, TimeUnit.SECONDS).build()

        // Network monitoring
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerDefaultNetworkCallback(NetworkCallbackImpl(this))

        scope.launch(block = SocketKeeper(callRepository, this))
        scope.launch { received.filterIsInstance<String>().collect(CollectorDispatcher(handler, 14)) }
    }

    suspend fun connect(): Boolean {
        // Without a stored token no socket is opened, and false is returned at once.
        val token = tokenStore.token ?: return false
        val request = Request.Builder().url(WEBSOCKET_URL).header("Authorization", "Bearer $token").build()
        val connected = CompletableDeferred<Boolean>()
        val socket = wsClient.newWebSocket(request, SocketListener(this, connected)) as RealWebSocket
        webSocket = socket
        val job = scope.launch(block = PingTask(socket))
        try {
            return connected.await()
        } finally {
            job.cancel(null)
            open = false
            socket.cancel()
            // Clears the field only if no newer connect has replaced it meanwhile.
            if (webSocket === socket) {
                webSocket = null
            }
        }
    }

    /** Reloads the creator's withdrawals each time the socket (re)opens, as changes made while it was down were missed. */
    suspend fun bind(repository: VerificationRepository) {
        received.collect { if (it == Reconnected) repository.fetchWithdrawals() }
    }

    companion object {
        val PING_INTERVAL = 30.seconds
        val RETRY_DELAY = 2.seconds
        val TIMEOUT = 1.minutes
        val WEBSOCKET_URL by lazy {
            val httpUrl = ApiConfig.BASE_URL
            // Only the first "http" is swapped, so an https base becomes wss; v1/ws is appended
            // directly after the base.
            val wsScheme = httpUrl.replaceFirst(
                "http",
                "ws"
            )
            "${wsScheme}v1/ws"
        }
    }
}
