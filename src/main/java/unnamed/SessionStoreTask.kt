package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** SessionCache's reading of its DataStore: mode 0 keeps the cache filled, any other mode awaits the stored value. */
class SessionStoreTask(
    val owner: SessionCache,
    val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Mode 0 keeps collecting the data flow into the cached adapter; any other mode returns
        // the value awaited from it.
        if (mode.toInt() == 0) {
            owner.dataStore.data.collect(MethodRefCollector(owner.cached, 5))
            return Unit
        } else {
            return owner.dataStore.data.first()
        }
    }
}
