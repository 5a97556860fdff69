package `in`.ixsara.vibebud.ui.call

import android.os.Bundle
import android.widget.LinearLayout
import `in`.ixsara.vibebud.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CallManager
import unnamed.CallStatus
import unnamed.CallUiState
import unnamed.ComponentOwner
import unnamed.Direction
import unnamed.FcmTokenTask
import unnamed.ComposableBlock
import unnamed.ComposeContent
import unnamed.ComposeUtils
import unnamed.Composer
import unnamed.MediaType
import unnamed.NodeView
import unnamed.SingletonGraph
import unnamed.TextKt

/** Hosts the call screen for the call CallManager holds, and closes when that call ends. */
class CallActivity : BaseActivity() {
    lateinit var calls: CallManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calls = ((application as ComponentOwner).component() as SingletonGraph).callManagerProvider.get() as CallManager
        // No call closes the screen; a connected video call keeps it out of screenshots (FcmTokenTask 4).
        lifecycleScope.launch { calls.callStateFlow.collect(FcmTokenTask(this@CallActivity, 4)) }
        ComposeContent.setContent(this, ComposableBlock(CallStatusContent(calls), true, 1402556104))
    }
}

/** The call screen's content until the call screen's own controls come: who the call is with, and how far it is. */
class CallStatusContent(private val calls: CallManager) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val call = ComposeUtils.collectAsState(calls.callStateFlow, c).value as CallUiState? ?: return null
        c.startNode(NodeView(c.context()).apply { orientation = LinearLayout.VERTICAL })
        text(call.participant?.name ?: call.remoteParty?.displayName ?: "", c)
        text(c.context().getString(statusText(call)), c)
        c.endNode()
        return null
    }

    private fun statusText(call: CallUiState): Int = when (call.status) {
        CallStatus.FINDING -> R.string.call_finding_status
        CallStatus.RINGING -> if (call.direction == Direction.INCOMING) {
            if (call.mediaType == MediaType.VIDEO) R.string.call_incoming_video else R.string.call_incoming_audio
        } else {
            R.string.call_ringing
        }
        CallStatus.CONNECTED -> if (call.mediaType == MediaType.VIDEO) R.string.call_video else R.string.call_audio
    }

    private fun text(text: String, c: Composer) =
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
}
