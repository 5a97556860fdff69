package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class LockedStateUpdate(
    val owner: CallManager,
    val opcode: Byte,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Acquires the owner's mutex, runs hangUp or reset under it, and releases it whether the work
     * failed or not.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs while holding the owner's mutex; it is released on completion or failure.
        owner.mutex.withLock {
            // Opcode 0 marks the state inactive (no request in flight) before hangUp. Other opcodes
            // reset: the call is cleared silently, the state otherwise untouched.
            if (opcode == 0.toByte()) {
                owner.callState.update { it?.copy(busy = false) }
            }
            if (opcode == 0.toByte()) owner.hangUp() else owner.endCall("", true)
        }
    }
}
