package unnamed

import kotlin.math.min
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A false value closes the socket and stops. A true value loops forever, connecting and
 * waiting with backoff.
 */
class BackoffCollector(
    val owner: WebSocketClient,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        var attempt: Int
        var connected: Boolean

        if (!value) {
            // 1000 is the WebSocket normal-closure status code.
            owner.webSocket?.close(1000, null)
            owner.webSocket = null
            return
        }
        attempt = 0
        connected = owner.connect()

        while (true) {
            // A successful connect resets attempt to 0, and each failure adds one.
            attempt = if (connected) 0 else attempt + 1

            val delay = if (attempt == 0) {
                WebSocketClient.RETRY_DELAY
            } else {
                // Exponential backoff: up to 16 times the base delay, capped at the maximum.
                val scaled = WebSocketClient.RETRY_DELAY * (1 shl min(attempt, 4))
                // For example, attempt 3 waits 8 times RETRY_DELAY, and attempt 4 or more waits 16
                // times, each capped at TIMEOUT.
                if (scaled > WebSocketClient.TIMEOUT) WebSocketClient.TIMEOUT else scaled
            }

            // A reconnect signal during the wait ends it early, so the next failure starts from
            // the base delay.
            val signalled = withTimeoutOrNull(delay) { owner.reconnectSignal.receive() }
            if (signalled != null) {
                attempt = 0
            }

            connected = owner.connect()
        }
    }
}
