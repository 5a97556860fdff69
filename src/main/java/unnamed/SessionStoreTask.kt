package unnamed

import kotlinx.coroutines.CoroutineScope

/** SessionCache's reading of its DataStore: mode 0 keeps the cache filled, any other mode awaits the stored value. */
class SessionStoreTask(
    val owner: SessionCache,
    val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Mode 0 keeps collecting the data flow into the cached adapter; any other mode returns
        // the value awaited from it.
        if (mode.toInt() == 0) {
            val data = owner.dataStore.data
            val cSession = owner.cached
            val u = FunctionAdapter(cSession, 5)
            data.collect(u)
            return Unit
        } else {
            val data = owner.dataStore.data
            return Coroutines.await(data)
        }
    }
}
