/*
 * Loads the owner's content for its current id and the given work name, then writes the outcome
 * into the owner's state flow in one update. Loading ends, retryable failures only set
 * isRetryable, and other failures clear the cached value and become an error type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ContentLoadTask(
    val owner: ContainerOwner,
    val workName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = owner.state
        val state = stateFlow.value
        val result = owner.repository.load(state.id, workName)
        val exception = result.exceptionOrNull()
        val isRetryable = exception is RetryableException
        if (exception != null && !isRetryable) {
            owner.cachedValue = null
        }
        val content = if (result.isFailure) {
            null
        } else {
            // On success the content is read from the source's first update, not from the load
            // result itself.
            toContentModel(owner.source.updates.first())
        }
        stateFlow.update { current ->
            // Retryable failures are not reported as errors
            val failure = if (exception != null && !isRetryable) exception else null
            val errorType = if (failure != null) {
                if (failure is NoConnectionException) ErrorType.NO_CONNECTION else ErrorType.SOMETHING_WENT_WRONG
            } else {
                null
            }
            current.copy(isLoading = false, isRetryable = isRetryable, error = errorType, content = content)
        }
    }
}
