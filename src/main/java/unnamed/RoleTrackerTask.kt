/*
 * A nonzero opcode returns the repository's result for a payout history request; opcode 0 collects
 * the repository's updates through RoleFlow, dropping consecutive equal values, into a
 * RoleCollector and returns Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class RoleTrackerTask(
    val owner: RoleTracker,
    val opcode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (opcode != 0.toByte()) {
            val action = PayoutHistoryRequest(3.toByte())
            // The fetched value is the Result itself.
            return owner.repository.execute(action)
        } else {
            val updates = owner.repository.updates
            val flow = RoleFlow(updates, 0.toByte()).distinctUntilChanged()
            val collector = RoleCollector(owner, 6.toByte())
            // This suspends until the updates flow completes.
            flow.collect(collector)
            return Unit
        }
    }
}
