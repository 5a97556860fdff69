// Stand-ins for the names the code gives kotlinx.coroutines and androidx pieces (not served
// under these names): awaiting a flow, a coroutine scope, equality,
// registering a receiver, DataStore's read states, lifecycle states and preferences.
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** A coroutine scope work is launched in. */
open class WorkScope(override val coroutineContext: CoroutineContext) : CoroutineScope

/** The flow's first value (MutableState and Coroutines.launch are in DispatchNames.kt). */
suspend fun <T> Coroutines.await(flow: Flow<T>): T = flow.first()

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
