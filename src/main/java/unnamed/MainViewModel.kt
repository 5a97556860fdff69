package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** MainActivity's view model: the call-screen events that the call's changes give (SharedCollector 4). */
class MainViewModel(calls: CallManager) : ViewModel(), CallEventSource {
    override val events = Channel<CallScreenEvent>(Channel.BUFFERED)

    init {
        viewModelScope.launch { calls.callStateFlow.collect(SharedCollector(Ref.ObjectRef<Any?>(), this@MainViewModel, 4)) }
        // A sign-in stored from before: its account loads, and with it the realtime socket opens.
        viewModelScope.launch { if (calls.callRepository.current() == null) calls.callRepository.connect() }
    }
}
