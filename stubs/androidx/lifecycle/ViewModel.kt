// Stand-in for androidx.lifecycle's ViewModel (not served): a holder that outlives its activity's
// configuration changes, with a coroutine scope cancelled when the store clears it.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    internal var coroutineScope: CoroutineScope? = null

    protected open fun onCleared() {}

    fun clear() {
        coroutineScope?.cancel()
        onCleared()
    }
}

val ViewModel.viewModelScope: CoroutineScope
    get() = coroutineScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { coroutineScope = it }
