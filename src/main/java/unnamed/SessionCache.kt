package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Keeps the latest emitted session in an atomic slot so getCached can read it from any thread
 * without suspending.
 */
class SessionCache(dispatcher: CoroutineDispatcher, val clock: Clock, val remote: Transport) {
    val cached = AtomicReference<Session?>()

    init {
        CoroutineScope(dispatcher).launch { SessionStoreTask(this@SessionCache, 0).invoke(this) }
    }

    // Loads the session synchronously when the background collector has not filled the cache yet.
    fun getCached(): Session {
        if (cached.get() == null) {
            // Blocks the calling thread until the transport emits its first session.
            val value = runBlocking { remote.data.first() }
            // Installs the fetched value only into an empty slot, so a session the collector has
            // already stored is not replaced.
            while (!cached.compareAndSet(null, value) && cached.get() == null) {
            }
        }
        return cached.get()!!
    }

    // True when the session has no timestamp or age limit, or is at least as old as its limit.
    fun isReady(): Boolean {
        val updatedAt = getCached().updatedAt
        val maxAge = getCached().maxAge
        // With updatedAt 1000, maxAge 300 and now 1300, the age of 300 equals the limit, so this
        // returns true.
        return updatedAt == null || maxAge == null || clock.now().timestamp - updatedAt >= maxAge
    }

    suspend fun fetch(session: Session) {
        try {
            remote.update { session }
        } catch (e: IOException) {
            // IO failures are swallowed, so fetch does not throw them to the caller.
            e.toString()
        }
    }
}
