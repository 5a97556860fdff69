// SuspendLambda and the Result helpers are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

class LockedStateUpdate(
    val owner: CallManager,
    completion: Continuation<Any?>?,
    val opcode: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var lock: Mutex? = null
    var pendingOwner: CallManager? = null
    var state: Byte = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as LockedStateUpdate).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LockedStateUpdate(owner, completion as Continuation<Any?>, opcode)

    /**
     * State 0 acquires the mutex. State 1 resumes after acquisition, and state 2 resumes after
     * hangUp or reset to release it.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var target = owner
        val mutex: Mutex
        when (state.toInt()) {
            0 -> {
                result.throwOnFailure()
                val ownerMutex = target.mutex
                mutex = ownerMutex
                lock = mutex
                pendingOwner = target
                state = 1
                // lock and pendingOwner are saved first, so state 1 can restore them after
                // suspension.
                if (ownerMutex.d(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                target = pendingOwner!!
                mutex = lock!!
                result.throwOnFailure()
            }

            // The lock is released whether the resumed work failed or not, then the failure is
            // rethrown.
            2 -> {
                mutex = lock!!
                try {
                    result.throwOnFailure()
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                mutex.unlock(null)
                return Unit
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        // Runs while holding the owner's mutex; it is released on completion or failure.
        try {
            // Opcode 0 marks the state inactive before hangUp. Other opcodes call reset and leave
            // the state untouched.
            if (opcode == 0.toByte()) {
                target.state.update { it?.copy(active = false) }
            }
            lock = mutex
            pendingOwner = null
            // State 2 is set before the call, so a suspended call unlocks in branch 2 rather than
            // below.
            state = 2
            val outcome = if (opcode == 0.toByte()) target.hangUp(this) else target.reset(this)
            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
        return Unit
    }
}
