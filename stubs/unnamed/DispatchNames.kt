// ActionDispatcher's names for what kotlinx.coroutines and the Kotlin library serve: MutableState is
// a MutableStateFlow (with the set-if updateState that kotlinx keeps private), Coroutines.launch is
// launch with its defaults mask, ViewModelUtils.scopeOf is viewModelScope; list and set helpers.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableState<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** Sets the value to update when it is expect, or whatever it is when expect is null. */
    fun updateState(expect: Any?, update: T): Boolean {
        if (expect == null) {
            value = update
            return true
        }
        @Suppress("UNCHECKED_CAST")
        return compareAndSet(expect as T, update)
    }
}

object Coroutines {
    /** launch(scope, context, start, block) where a set bit of mask takes the default (1 context, 2 start). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!) { block(this) }
}

object ViewModelUtils {
    @JvmStatic fun scopeOf(model: ViewModel) = model.viewModelScope
}

object ListUtils {
    @JvmStatic fun <T> toList(items: Iterable<T>) = items.toList()
}

object SetUtils {
    @JvmStatic fun <T> minus(set: Set<T>, element: T) = set - element

    @JvmStatic fun <T> plus(set: Set<T>, element: T) = set + element
}
