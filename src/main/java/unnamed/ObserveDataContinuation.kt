package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ObserveDataContinuation(
    val owner: SessionCache,
    val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Mode 0 keeps collecting the data flow into the cached adapter; any other mode returns
        // the value awaited from it.
        if (mode.toInt() == 0) {
            val data = owner.dataStore.data
            val cached = owner.cached
            val collector = MethodRefCollector(cached, 5)
            data.collect(collector)
            return Unit
        } else {
            val data = owner.dataStore.data
            return data.first()
        }
    }
}
