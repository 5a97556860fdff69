package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import `in`.ixsara.vibebud.R
import `in`.ixsara.vibebud.ui.call.CallActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What the permission check runs for: a call to a person, or a random match. */
sealed interface CallPermissionRequest

class DirectCallRequest(@JvmField val target: String, @JvmField val mode: MediaType) : CallPermissionRequest

/** A random match: video when the camera is allowed, audio otherwise. */
object MatchRequest : CallPermissionRequest

object MicrophoneDenied

object CameraDenied

class StatusMessage(@JvmField val text: String)

class ErrorDialogState(@JvmField val message: String)

/** The call actions under the permission check, and what opens the call screen. */
class PermissionActions(@JvmField val onCall: (Any?, Any?) -> Any?, @JvmField val onNewCall: () -> Any?, @JvmField val openCallScreen: () -> Any?) {
    /** The same actions as the lists take them. */
    fun callActions() = CallActions(onNewCall, onCall)
}

/** The calls the permission flow places: their results, the denied states and the failure dialog. */
class CallViewModel(private val calls: CallManager, private val app: Application) : ViewModel() {
    @JvmField val uiState: StateFlow<CallUiState?> = calls.callStateFlow
    /** MicrophoneDenied or CameraDenied while that is to be said; null otherwise. */
    @JvmField val callState = MutableFlowState(null)
    @JvmField val statusMessage: StateFlow<StatusMessage?> = callState.flow.map {
        when (it) {
            MicrophoneDenied -> StatusMessage(app.getString(R.string.call_microphone_denied))
            CameraDenied -> StatusMessage(app.getString(R.string.call_camera_denied))
            else -> null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    @JvmField val dialog = MutableStateFlow<ErrorDialogState?>(null)
    /** Each call attempt's result (CallStarted, CallBusy, NobodyAvailable...). */
    @JvmField val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    suspend fun call(target: String, mode: MediaType) =
        report(calls.placeCall(target, StartCallAction(target, mode.name.lowercase())))

    suspend fun match(video: Boolean) {
        calls.videoEnabled = video
        report(calls.searchForPeer())
    }

    private suspend fun report(result: Any) {
        if (result != CallStarted) {
            dialog.value = ErrorDialogState(app.getString(if (result == NobodyAvailable) R.string.home_empty_title else R.string.error_generic))
        }
        events.emit(result)
    }

    fun hangUp() = calls.hangUp()

    fun messageShown() {
        callState.flow.value = null
    }

    fun dismissDialog() {
        dialog.value = null
    }
}

/** Runs block in the continuation that a caller of a suspend function of no arguments passes. */
@Suppress("UNCHECKED_CAST")
fun runSuspend(continuation: Any?, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** 0: opens the call screen. */
class ContextAction(@JvmField val context: Context, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        context.startActivity(Intent(context, CallActivity::class.java))
        return Unit
    }
}

/** 13: the model's call results: a started call opens the call screen, the others go to onEvent. */
class SuspendBlock(private val model: CallViewModel, private val contextAction: () -> Any?, private val onEvent: (Any?) -> Any?,
                   continuation: Continuation<*>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?) = runSuspend(continuation) {
        model.events.collect { if (it == CallStarted) contextAction() else onEvent(it) }
    }
}

/** 6: the system's answer to the permission request: the waiting request goes on with what is now allowed. */
class ResultCallback(private val pending: MutableValue, private val context: Context, private val model: CallViewModel,
                     @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val request = pending.getValue() as CallPermissionRequest? ?: return Unit
        pending.setValue(null)
        PermissionDialogs.requestPermissions(context, model, request)
        return Unit
    }
}

/** A call to a person with a medium, under the permission check; also PermissionDialog's restart. */
class CallbackHolder(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val changed: Int,
                     @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    constructor(context: Context, launcher: Launcher, model: CallViewModel, pending: MutableValue) : this(context, launcher, model, pending, 0, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind.toInt() == 1) {
            PermissionDialogs.PermissionDialog(a as (Any?) -> Any?, b as () -> Any?, c as CallViewModel?, d as (Any?, Any?) -> Any?, p1 as Composer,
                Composer.updateChangedFlags(changed or 1))
        } else {
            val mode = if (p2 == MediaType.VIDEO) MediaType.VIDEO else MediaType.AUDIO
            PermissionDialogs.checkPermissions(a as Context, b as Launcher, c as CallViewModel, d as MutableValue,
                DirectCallRequest((p1 as PeerDetails).id, mode))
        }
        return Unit
    }
}

/** 1: a random match, under the permission check. */
class RequestCallback(private val context: Context, private val launcher: Launcher, private val model: CallViewModel,
                      private val pending: MutableValue, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        PermissionDialogs.checkPermissions(context, launcher, model, pending, MatchRequest)
        return Unit
    }
}

/** 1: places the call to target. */
class StartCallBlock(private val model: CallViewModel, private val target: String, private val mode: MediaType,
                     continuation: Continuation<*>?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(continuation: Any?) = runSuspend(continuation) { model.call(target, mode) }
}

/** Goes on with a random match, in video when the camera is allowed. */
class MatchPermissionBlock(private val model: CallViewModel, private val cameraGranted: Boolean, continuation: Continuation<*>?) : (Any?) -> Any? {
    override fun invoke(continuation: Any?) = runSuspend(continuation) { model.match(cameraGranted) }
}

/** 14: runs the block a (of no arguments) in the launched coroutine; 13: a shown status message goes away after a while. */
class LaunchBlock(@JvmField val kind: Byte, continuation: Continuation<*>?, private val a: Any?, private val b: Any?) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = if (kind.toInt() == 14) {
        (a as (Any?) -> Any?)(continuation)
    } else {
        runSuspend(continuation) {
            if (a != null) {
                delay(4000)
                (b as () -> Any?)()
            }
        }
    }
}

/** 1: PermissionDialog's content, as given. */
class ContentWrapper(private val content: (Any?, Any?) -> Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?) = content(composer, changed)
}

/** The sheet shown during a call: its card opens the call screen, its button hangs up. */
class CallSheetContent(private val openCallScreen: () -> Any?, private val model: CallViewModel, private val state: MutableValue) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val call = state.getValue() as CallUiState? ?: return Unit
        PermissionDialogs.ResultSheet(call, openCallScreen, object : () -> Any? {
            override fun invoke(): Any? = model.hangUp()
        }, composer as Composer, 0)
        return Unit
    }
}

/**
 * 6: the call sheet's row (who the call is with, the medium, a hang-up button); 5, 7 and 8: the
 * restarts of StatusCard, ResultSheet and ErrorAlert.
 */
class ContentClosure private constructor(private val a: Any?, private val b: Any?, private val c: Any?, private val changed: Int,
                                         @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    constructor(a: Any?, b: Any?, c: Any?, kind: Byte) : this(a, b, c, 0, kind)

    constructor(a: Any?, b: Any?, c: Any?, changed: Int, kind: Byte, restart: Boolean) : this(a, b, c, changed, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = Composer.updateChangedFlags(changed or 1)
        when (kind.toInt()) {
            5 -> PermissionDialogs.StatusCard(a as StatusMessage?, b as () -> Any?, c as UiModifier, composer, flags)
            7 -> PermissionDialogs.ResultSheet(a as CallUiState, b as () -> Any?, c as () -> Any?, composer, flags)
            8 -> PermissionDialogs.ErrorAlert(a as ErrorDialogState, b as () -> Any?, c as () -> Any?, composer, flags)
            else -> {
                val call = b as CallUiState
                val name = call.participant?.name ?: call.remoteParty?.displayName ?: ""
                val medium = composer.context().getString(if (a == MediaType.VIDEO) R.string.call_video else R.string.call_audio)
                PermissionTexts.text("$name · $medium", composer)
                Buttons.textButton({ (c as () -> Any?)() }, null, true, null, null, null,
                    { cc, _ -> PermissionTexts.text(composer.context().getString(R.string.call_end), cc as Composer) }, composer, 0, 0)
            }
        }
        return Unit
    }
}

/** 1: the status card's text. */
class StatusMessageContent(private val state: MutableValue, @JvmField val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (state.getValue() as StatusMessage?)?.let { PermissionTexts.text(it.text, composer as Composer) }
        return Unit
    }
}

/** The error dialog's buttons: 3 confirms (OK), 4 dismisses (Cancel). */
class ButtonContent(private val onClick: () -> Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val label = c.context().getString(if (kind.toInt() == 3) R.string.dialog_ok else R.string.call_cancel)
        Buttons.textButton({ onClick() }, null, true, null, null, null, { cc, _ -> PermissionTexts.text(label, cc as Composer) }, c, 0, 0)
        return Unit
    }
}

/** 10: the error dialog's message. */
class DialogText(private val dialog: ErrorDialogState, private val text: String, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?) = PermissionTexts.text(text, composer as Composer)
}

/** 15: the error dialog's confirm: the dialog goes, then onDismiss. */
class ActionClosure(private val model: CallViewModel, private val onDismiss: () -> Any?, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        model.dismissDialog()
        return onDismiss()
    }
}

/** The sheet's slide offsets (1 in, 0 out): from its full height below. */
class EnterOffset(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(height: Any?): Any? = height
}

class ExitOffset(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(height: Any?): Any? = height
}

/** A slide's offset, from the height of the sliding content. */
class OffsetMapper(@JvmField val offset: (Any?) -> Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(size: Any?): Any? = offset(size)
}
