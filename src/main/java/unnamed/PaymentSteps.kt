package unnamed

import `in`.ixsara.vibebud.ui.call.CallActivity
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** What the call screen's host is asked to do: show the call screen, or go to a destination. */
sealed class CallScreenEvent

class ShowCallScreen private constructor() : CallScreenEvent() {
    companion object {
        @JvmField val INSTANCE = ShowCallScreen()
    }
}

data class NavigateTo(@JvmField val destination: NavKey) : CallScreenEvent()

/** Where the call-screen events are sent (SharedCollector 4) and read from. */
interface CallEventSource {
    val events: SendChannel<CallScreenEvent>
}

fun interface Navigator {
    fun navigate(destination: NavKey)
}

/** What a navigation came to (SharedCollector 15): a destination to open, a notice, or an error. */
sealed class NavigationResult

data class NavigationReady(@JvmField val label: String, @JvmField val destination: NavKey) : NavigationResult()

data class NavigationNotice(@JvmField val navigate: Boolean, @JvmField val destination: NavKey) : NavigationResult()

class NavigationError private constructor() : NavigationResult() {
    companion object {
        @JvmField val INSTANCE = NavigationError()
    }
}

/** How a request ended, as the snackbar tells it (SharedCollector 2). */
sealed class RequestStatus

data class RequestMessage(@JvmField val detail: String?) : RequestStatus()

class RequestFailed private constructor() : RequestStatus() {
    companion object {
        @JvmField val INSTANCE = RequestFailed()
    }
}

/** How SharedCollector reaches CoinStoreViewModel: paymentState sets its purchase (the pack being bought), statusEvents posts to its results. */
val CoinStoreViewModel.paymentState get() = StateSlot(purchase)

val CoinStoreViewModel.statusEvents get() = StatusPoster(results)

class StateSlot(private val flow: MutableStateFlow<Any?>) {
    fun setValue(value: Any?) {
        flow.value = value
    }
}

class StatusPoster(private val channel: SendChannel<Any>) {
    fun post(status: Any) {
        channel.trySend(status)
    }
}

/** Opens the call screen over activity. */
class OpenCallScreen(private val activity: Activity) : Action {
    override fun perform() = activity.startActivity(Intent(activity, CallActivity::class.java))
}

/** MainContent's effect: the call-screen events of the activity's model open the call screen or push their destination. */
class CallScreenEffect(private val model: MainViewModel, private val activity: Activity, private val backStack: NavBackStack) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        model.events.receiveAsFlow().collect(SharedCollector(OpenCallScreen(activity), Navigator { backStack.add(it) }, 3))
}
