// Stand-in for Room's createFlow (not served): a flow that runs a query on subscription and again
// each time the invalidation tracker reports a change to one of its tables.
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object RoomFlows {
    @JvmStatic
    fun <R> createFlow(db: BaseDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> = flow {
        val signals = Channel<Unit>(Channel.CONFLATED)
        val observer = ListenerRegistry.Observer(tableNames) { signals.trySend(Unit) }
        signals.trySend(Unit)
        db.invalidationTracker.subscribe(observer)
        try {
            for (signal in signals) emit(db.perform(true, block))
        } finally {
            db.invalidationTracker.unsubscribe(observer)
        }
    }
}
