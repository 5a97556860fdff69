/*
 * Loads the status once and publishes it. Mode 0 returns loadStatus() directly, exceptions
 * included. Any other mode runs that on the repository's dispatcher, turns a ServiceException, a
 * cancellation or any other throwable into an Outcome, and returns the published result.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StatusLoadTask(val repository: StatusRepository, val mode: Byte) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (mode == 0.toByte()) {
            return repository.loadStatus()
        }
        val result: Outcome = try {
            // Runs a mode-0 copy of this job on the repository's dispatcher, so loadStatus never
            // runs on the caller's context.
            withContext(repository.dispatcher, StatusLoadTask(repository, 0)) as Outcome
        } catch (e: ServiceException) {
            ServiceError(e.reason)
        } catch (e: CancellationException) {
            Cancelled()
        } catch (e: Throwable) {
            Diagnostics.get()
            Failure(false)
        }
        val holder = ResultHolder()
        // get() blocks until BoundAction has run on the scheduler, so holder.value is set when it
        // is read below.
        repository.scheduler.submit(ActionRunnable(BoundAction(result, holder, repository, 17), 22)).get()
        return holder.value
    }
}
