// Stand-in for Compose's collectAsState over kotlinx.coroutines' stateIn: the flow shared as a
// StateFlow, read as a state whose every new value re-runs the compositions.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

object Flows {
    @JvmStatic
    fun stateIn(flow: Flow<Any?>, scope: CoroutineScope, mode: SharingStarted, initial: Any?): ReadOnlyState {
        val state = flow.stateIn(scope, mode, initial)
        state.drop(1).onEach { ComposeContent.invalidate() }.launchIn(scope)
        return object : ReadOnlyState {
            override fun getValue(): Any? = state.value
        }
    }
}
