package unnamed

import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** What loading the creator's identity check gave. */
sealed class Outcome

data class Loaded(val state: UpiState) : Outcome()

/** The backend turned the load down; reason is its error code. */
data class ServiceError(val reason: String) : Outcome()

class Cancelled : Outcome()

class Failure(val retryable: Boolean) : Outcome()

class ServiceException(val reason: String) : Exception(reason)

/** Failures nobody else handles are reported here. */
object Diagnostics {
    fun get(): Diagnostics = this
}

/**
 * Loads the creator's identity check for StatusLoadTask: on dispatcher, its outcome published as
 * status on scheduler, and a loaded check as the verification repository's.
 */
class StatusRepository(val verification: VerificationRepository, val dispatcher: CoroutineDispatcher, val scheduler: ExecutorService) {
    val status = MutableStateFlow<Outcome?>(null)

    suspend fun loadStatus(): Outcome = verification.api.execute(VerificationStatusRequest()).fold(
        { Loaded(it) },
        { throw if (it is ApiException) ServiceException(it.code) else it },
    )
}

class ResultHolder {
    @Volatile
    var value: Outcome? = null
}

/** Publishes result as the repository's status (a loaded check as the verification's too) and hands it to holder (kind 17, the one there is). */
class BoundAction(private val result: Outcome, private val holder: ResultHolder, private val repository: StatusRepository, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        repository.status.value = result
        if (result is Loaded) repository.verification._upiStatus.value = result.state
        holder.value = result
    }
}

/** Runs an action on an executor (kind 22, the one there is). */
class ActionRunnable(private val action: () -> Unit, private val kind: Int) : Runnable {
    override fun run() = action()
}
