// Stand-ins for Firebase Sessions' settings cache collaborators (not served): the time provider, the
// DataStore of session configs, and the configs themselves (when they were fetched and for how long
// they hold, in seconds).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class Session(val updatedAt: Long? = null, val maxAge: Long? = null) : StatusSnapshot

/** What MethodRefCollector 5 keeps: a session's settings. */
interface StatusSnapshot

class Timestamp(val timestamp: Long)

fun interface Clock {
    fun now(): Timestamp
}

/** A store of one Session: its value as a flow, changed through update. */
class Transport(initial: Session = Session()) {
    private val state = MutableStateFlow(initial)
    val data: Flow<Session> = state

    suspend fun update(transform: suspend (Session) -> Session): Session {
        val next = transform(state.value)
        state.value = next
        return next
    }
}

/** The sessions' DataStore, as SessionStoreTask names it. */
val SessionCache.dataStore: Transport get() = remote
