package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** An application singleton made at start: once a user signs in (MappingCollector 28), registers this device's push token (CollectorDispatcher 18). */
class Registrar(repository: CallRepository, tokens: PushTokens, scope: CoroutineScope) {
    init {
        scope.launch {
            repository.updates.map { it != null }.distinctUntilChanged().collect(MappingCollector(CollectorDispatcher(tokens, 18), 28))
        }
    }
}
