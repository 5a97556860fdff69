/*
 * Cancels whatever the session's current() returns, if anything, then starts the session under
 * name.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChatStartTask(
    val session: ChatSession,
    val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.current()?.cancel()
        session.start(name)
    }
}
