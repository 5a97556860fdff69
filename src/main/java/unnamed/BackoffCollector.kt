// SuspendLambda and the Result helpers are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.min

/**
 * A false value closes reconnectSignal and stops. A true value loops forever, connecting and
 * waiting with backoff.
 */
class BackoffCollector(
    val owner: WebSocketClient,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Boolean, Continuation<Any?>, Any?> {
    var attempt = 0
    var label: Byte = 0
    var lastValue = false

    override fun invoke(p1: Boolean, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as BackoffCollector).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BackoffCollector(owner, completion as Continuation<Any?>).also { it.lastValue = value as Boolean }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val value = lastValue
        val resumedLabel = label.toInt()
        var attempt: Int
        var connected: Any? = null

        when (resumedLabel) {
            0 -> {
                result.throwOnFailure()
                if (!value) {
                    // 1000 is the WebSocket normal-closure status code.
                    owner.reconnectSignal?.close(1000, null)
                    owner.reconnectSignal = null
                    return Unit
                }
                attempt = 0
            }

            1 -> {
                attempt = this.attempt
                result.throwOnFailure()
                // Resuming at label 1 skips the initial connect and treats the resumed value as
                // the connection outcome.
                connected = result.getOrNull()
            }

            2 -> {
                attempt = this.attempt
                result.throwOnFailure()
                // A non-null result from the timed wait resets attempt, matching the immediate
                // path below.
                if (result.getOrNull() != null) {
                    attempt = 0
                }
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        if (resumedLabel != 1) {
            lastValue = value
            this.attempt = attempt
            label = 1
            connected = owner.connect(this)
            if (connected === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }

        while (true) {
            // A successful connect resets attempt to 0, and each failure adds one.
            attempt = if (connected as Boolean) 0 else attempt + 1

            val delay = if (attempt == 0) {
                WebSocketClient.retryDelay
            } else {
                // Exponential backoff: up to 16 times the base delay, capped at the maximum.
                val scaled = WebSocketClient.retryDelay * (1 shl min(attempt, 4))
                // For example, attempt 3 waits 8 times retryDelay, and attempt 4 or more waits 16
                // times, each capped at maxRetryDelay.
                if (scaled > WebSocketClient.maxRetryDelay) WebSocketClient.maxRetryDelay else scaled
            }

            val watcher = ConnectionWatcher(owner, null, 1.toByte())
            lastValue = value
            this.attempt = attempt
            // value and attempt are stored before each suspension, so the resumed branch can
            // restore them.
            label = 2
            val signalled = lq2.J(u40.W(delay), watcher, this)
            if (signalled === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            // A non-null result from the wait means the watcher fired early, so the next failure
            // starts from the base delay.
            if (signalled != null) {
                attempt = 0
            }

            lastValue = value
            this.attempt = attempt
            label = 1
            connected = owner.connect(this)
            if (connected === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
    }
}
