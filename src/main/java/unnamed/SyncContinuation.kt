package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class SyncContinuation(
    val manager: CallManager,
    val callState: CallState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pair = manager.executor.execute(SyncRequestAction(callState, null, 0))

        if (!pair.isFailure) {
            val session = pair.getOrNull() as CallSession
            // The session swap, clearing isSyncing and the refresh all run under the manager's
            // mutex.
            manager.mutex.withLock {
                manager.session = session
                manager.state.update { current -> current?.copy(isSyncing = false) }
                manager.refresh()
            }
        }
        // A failure only shows a message, and isSyncing is not cleared on that path.
        if (pair.exceptionOrNull() != null) {
            manager.showMessage("", true)
        }
    }
}
