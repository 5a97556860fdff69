package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/** The backend upgraded the call to video: the call's session is fetched anew and the call switches to video. */
class CallUpgradeTask(
    val manager: CallManager,
    val callState: CallUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = manager.callRepository.execute(CallFetchAction(callState))

        if (!result.isFailure) {
            val session = result.getOrNull() as CallRequest
            // The session swap, clearing busy and the refresh all run under the manager's
            // mutex.
            manager.mutex.withLock {
                manager.pendingCall = session
                manager.callState.update { current -> current?.copy(busy = false) }
                manager.switchToVideo()
            }
        }
        // A failure reports it and clears busy, so the switch can be asked for again.
        if (result.exceptionOrNull() != null) {
            manager.callState.update { current -> current?.copy(busy = false) }
            manager.eventChannel.tryEmit(CallFailed)
        }
    }
}
