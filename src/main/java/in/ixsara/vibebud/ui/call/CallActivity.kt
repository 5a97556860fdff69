package `in`.ixsara.vibebud.ui.call

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.CallManager
import unnamed.CallScreenKt
import unnamed.CallUiState
import unnamed.ComponentOwner
import unnamed.CollectorDispatcher
import unnamed.ComposableBlock
import unnamed.ComposeContent
import unnamed.ComposeUtils
import unnamed.Composer
import unnamed.ControllerHolder
import unnamed.SingletonGraph

/** Hosts the call screen for the call CallManager holds, and closes when that call ends. */
class CallActivity : AppCompatActivity() {
    lateinit var calls: CallManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = (application as ComponentOwner).component() as SingletonGraph
        calls = graph.callManagerProvider.get() as CallManager
        // No call closes the screen; a connected video call keeps it out of screenshots (CollectorDispatcher 4).
        lifecycleScope.launch { calls.callStateFlow.collect(CollectorDispatcher(this@CallActivity, 4)) }
        val controller = ControllerHolder(calls, graph.appScopeProvider.get() as CoroutineScope)
        ComposeContent.setContent(this, ComposableBlock(CallScreenHost(calls, controller) { finish() }, true, 1402556104))
    }
}

/** The call screen's controls for the current call; closing it leaves the call running. */
class CallScreenHost(private val calls: CallManager, private val controller: ControllerHolder, private val onClose: () -> Any?) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val call = ComposeUtils.collectAsState(calls.callStateFlow, c).value as CallUiState? ?: return null
        CallScreenKt.CallControls(call, controller, false, onClose, c, 0)
        return null
    }
}
