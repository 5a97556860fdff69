// Stand-in for WorkManager's constraint tracking internals (not served): a work's constraints
// checked against the device's connectivity, met or not met with the reason the work stops.
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.Constraints
import androidx.work.NetworkType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** A work as the tracker sees it: its id and constraints. */
class TrackedWork(val id: String, val constraints: Constraints) {
    override fun toString() = "{WorkSpec: $id}"
}

sealed class ConstraintsState

object ConstraintsMet : ConstraintsState()

/** reason is the stop reason: 7 when connectivity is missing. */
data class UnmetConstraints(val reason: Int) : ConstraintsState()

class ConstraintsTracker(private val context: Context) {
    /** Whether the work's constraints hold now. */
    fun state(work: TrackedWork): ConstraintsState {
        val connected = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
        return when {
            work.constraints.requiredNetworkType == NetworkType.NOT_REQUIRED || connected -> ConstraintsMet
            else -> UnmetConstraints(STOP_REASON_CONSTRAINT_CONNECTIVITY)
        }
    }

    /** The work's constraint state and each change of it, looked at every second. */
    fun track(work: TrackedWork): Flow<ConstraintsState> = flow {
        while (true) {
            emit(state(work))
            delay(1000)
        }
    }.distinctUntilChanged()

    private companion object {
        const val STOP_REASON_CONSTRAINT_CONNECTIVITY = 7
    }
}
