// Stand-ins for the names the code gives kotlinx.coroutines and androidx pieces (not served
// under these names): a state flow Java code reads and swaps, launching and awaiting, equality,
// registering a receiver, DataStore's read states, lifecycle states and preferences.
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** kotlinx's MutableStateFlow, with the state swap its Java callers use. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableState<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** Sets value; with an expected state, only while the value is still that. */
    fun updateState(expected: Any?, value: T): Boolean {
        if (expected == null) {
            this.value = value
            return true
        }
        @Suppress("UNCHECKED_CAST")
        return compareAndSet(expected as T, value)
    }
}

/** A coroutine scope work is launched in. */
open class WorkScope(override val coroutineContext: CoroutineContext) : CoroutineScope

object Coroutines {
    /** kotlinx's launch; a null context or start is the default one (the mask says which were left out). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** The flow's first value. */
    suspend fun <T> await(flow: Flow<T>): T = flow.first()
}

object ObjectUtils {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}

/** androidx core's ContextCompat.registerReceiver. */
object Receivers {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, scheduler: Handler?, flags: Int) =
        ReceiverCompat.registerReceiver(context, receiver, filter, scheduler, flags)
}

/** A lifecycle's state. */
typealias ActivityState = Lifecycle.State

/** The app's stored preferences, by key. */
typealias Prefs = Map<String, String>

/** A value sent to whoever listens. */
interface Signal<out T> {
    val value: T
}

/** What reading DataStore gave. */
sealed class Outcomes<out T> {
    class SuccessOutcome<T>(val value: T) : Outcomes<T>()
    class FailureOutcome(val cause: Throwable) : Outcomes<Nothing>()
    object Corrupt : Outcomes<Nothing>()
    object Missing : Outcomes<Nothing>()
    object Invalid : Outcomes<Nothing>()
}
