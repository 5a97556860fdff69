/*
 * Connects the call screen to the current call. ControllerHolder wraps CallManager and its
 * MediaController, and turns screen actions into engine calls and callState updates. The lambda
 * classes are the callbacks and composable blocks that CallScreenKt hands around. Click lambdas
 * read the current call state and flip one setting. Effect lambdas collect callStateFlow and send
 * accessibility announcements when the call changes status. Restart lambdas re-invoke a composable
 * with the arguments they captured. Where a class reads its kind byte, that byte picks which of
 * several behaviours invoke runs.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.view.SurfaceView
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import `in`.ixsara.vibebud.R
import io.agora.rtc2.video.VideoCanvas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The call screen's controller and the lambdas CallScreenKt builds: its actions, clicks, effects,
// contents and the restart blocks that re-run its composables.

/** What the call screen drives: the call manager's call and its media. */
class ControllerHolder(@JvmField val callManager: CallManager, private val scope: CoroutineScope) {
    /**
     * Read once when the holder is built, so this holder keeps the MediaController instance that
     * existed at that time.
     */
    @JvmField val mediaController: MediaController = callManager.mediaController

    /** The peer whose video shows, null until its media joins. */
    @JvmField val peerIdFlow: StateFlow<Int?> = mediaController.remoteUid

    /**
     * Delegates to the no-argument hangUp, so the call manager chooses the reason.
     */
    fun hangUp() = callManager.hangUp()

    /** The called party answers: its media dials and the call connects when both are in. */
    fun accept() {
        // Launched in the holder's scope, so accept returns at once while startRinging suspends.
        scope.launch { callManager.startRinging() }
    }

    fun setMuted(muted: Boolean) {
        // Routed through an ActionDispatcher bound to this holder under the name setMuted and the
        // JVM descriptor (Z)V. The dispatcher's result is discarded.
        ActionDispatcher(1, this, ControllerHolder::class.java, "setMuted", "setMuted(Z)V", 0, 2).invoke(muted)
    }

    fun setSpeakerOn(on: Boolean) {
        ActionDispatcher(1, this, ControllerHolder::class.java, "setSpeakerOn", "setSpeakerOn(Z)V", 0, 3).invoke(on)
    }

    fun setCameraOn(on: Boolean) {
        // When the engine is null, nothing is muted or unmuted and only the state below changes.
        // Turning the camera on means unmuting the local video stream, which is why the flag is
        // inverted.
        mediaController.engine?.muteLocalVideoStream(!on)
        // With no call in the state (null), update keeps null, so this never creates a state.
        callManager.callState.update { it?.copy(cameraOn = on) }
    }

    /** The video dialog is dismissed; the camera stays as it is. */
    fun declineVideo() = callManager.callState.update { it?.copy(askCamera = false) }

    /**
     * Each call creates a new SurfaceView and binds it as the local video canvas. With no engine,
     * the view comes back unbound.
     */
    fun localView(): View = SurfaceView(mediaController.context).also { mediaController.engine?.setupLocalVideo(VideoCanvas(it, 1, 0)) }

    /**
     * The dispatcher's result is cast to View, so any other result throws ClassCastException.
     */
    fun peerView(uid: Int) =
        ActionDispatcher(1, this, ControllerHolder::class.java, "peerView", "peerView(I)Landroid/view/View;", 0, 4).invoke(uid) as View
}

/** The call screen's actions. */
class CallControlActions(
    @JvmField val onClose: () -> Any?,
    @JvmField val onHangUp: () -> Any?,
    @JvmField val onAccept: () -> Any?,
    @JvmField val onSetMuted: (Any?) -> Any?,
    @JvmField val onSetSpeaker: (Any?) -> Any?,
    @JvmField val onToggleMute: () -> Any?,
    @JvmField val onToggleVideo: () -> Any?,
    @JvmField val onDeclineVideo: () -> Any?,
)

/** The video views: the peer's id, and the makers of this party's and the peer's views. */
class VideoViews(@JvmField val peerId: Int?, @JvmField val localViewFactory: () -> Any?, @JvmField val peerViewFactory: (Any?) -> Any?)

/** The microphone or camera permission's answer: a refusal is told with message. */
class PermissionResultCallback(private val context: Context, private val message: String, private val pending: MutableValue, kind: Byte) :
    (Any?) -> Any? {
    override fun invoke(granted: Any?): Any? {
        // Cleared before anything else, so the pending permission is reset whether or not it was
        // granted. A grant does not itself toggle anything; the user taps again.
        pending.value = null
        // Only a Boolean true counts as granted, so null or any other value shows the refusal
        // message.
        if (granted != true) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return Unit
    }
}

/** 0 toggles the microphone's mute, 1 the camera; each asks for its permission first. */
class MediaToggleClick(private val controller: ControllerHolder, private val context: Context, private val launcher: ActivityResultLauncher?,
                  private val pending: MutableValue, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 asks for the microphone permission, and every other kind asks for the camera
        // permission.
        val permission = if (kind.toInt() == 0) "android.permission.RECORD_AUDIO" else "android.permission.CAMERA"
        // The state is read once, before the permission check, and both toggles below use this
        // snapshot.
        val state = controller.callManager.callStateFlow.value
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // The permission is remembered first. If the launcher is null, the request is not
            // launched and nothing in this class clears pending.
            pending.value = permission
            launcher?.launch(permission)
        } else if (kind.toInt() == 0) {
            // A null state or an unmuted call gives setMuted(true). A muted call gives
            // setMuted(false).
            controller.setMuted(state?.muted != true)
        } else {
            // A null state or a camera that is off gives setCameraOn(true). If cameraOn is true,
            // the camera is turned off.
            controller.setCameraOn(state?.cameraOn != true)
        }
        return Unit
    }
}

private fun announce(context: Context, text: String) {
    // getSystemService can return null, so the manager is checked with a null-safe call.
    val manager = context.getSystemService(AccessibilityManager::class.java)
    // AccessibilityManager.sendAccessibilityEvent throws IllegalStateException when accessibility
    // is off, so it is sent only while the manager is enabled.
    if (manager?.isEnabled == true) manager.sendAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply { this.text.add(text) })
}

/** Announces the call's end: hung up once connected, declined before. */
class CallEndAnnouncer(private val controller: ControllerHolder, private val context: Context, private val hangUp: String, private val decline: String,
                   completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Starts from the current value. Because a StateFlow first emits its current value, the
        // first emission compares equal and announces nothing.
        var last = controller.callManager.callStateFlow.value
        // The class announces only when the state goes from non-null to null. A previous status of
        // CONNECTED gives the hang-up text, and any other status (for example RINGING going to
        // null) gives the decline text.
        controller.callManager.callStateFlow.collect { now ->
            if (now == null && last != null) announce(context, if (last!!.status == CallStatus.CONNECTED) hangUp else decline)
            last = now
        }
    }
}

/** Announces that the call connected. */
class CallConnectAnnouncer(private val controller: ControllerHolder, private val context: Context, private val accept: String, completion: Any?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var last = controller.callManager.callStateFlow.value?.status
        // The class announces only when the status goes from RINGING to CONNECTED. A screen whose
        // first value is already CONNECTED stays silent.
        controller.callManager.callStateFlow.collect { now ->
            if (now?.status == CallStatus.CONNECTED && last == CallStatus.RINGING) announce(context, accept)
            last = now?.status
        }
    }
}

/** The video overlays hide 3 s after they show or after a tap. */
class OverlayHideEffect(private val visible: ReadableValue, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The effect waits only while the overlays are visible. A null value counts as hidden and
        // does nothing.
        if (visible.value == true) {
            // 3000 ms, after which the value is written through its WritableState form. The cast
            // throws if visible is not one.
            delay(3000)
            (visible as WritableState).value = false
        }
    }
}

/** A tap shows or hides the video overlays and counts the tap. */
class OverlayToggleClick(private val visible: ReadableValue, private val taps: CounterState, kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        (visible as WritableState).value = visible.value != true
        // The counter goes up on every tap, whether the tap shows or hides the overlays.
        taps.increment()
        return Unit
    }
}

class TapLambda(private val onTap: () -> Any?, kind: Byte) : androidx.compose.ui.input.pointer.PointerInputEventHandler {
    override suspend fun invoke(scope: PointerScope) {
        // Loops until the pointer-input coroutine is cancelled, calling onTap once for each UP
        // event awaited.
        while (true) {
            scope.awaitEvent(PointerScope.Action.UP)
            onTap()
        }
    }
}

/** The peer's video view. */
class PeerVideoFactory(private val slot: VideoViews, private val peerId: Int, kind: Byte) : (Any?) -> Any? {
    /**
     * The context argument is ignored, and the peer id captured at construction is passed instead.
     */
    override fun invoke(context: Any?) = slot.peerViewFactory(peerId)
}

/** 0 turns the speaker over, 1 the camera. */
class ToggleClickLambda(private val actions: CallControlActions, private val state: CallUiState, private val kind: Byte) : () -> Any? {
    /**
     * Kind 0 sets the speaker to the opposite of the speakerOn held in this lambda's state, for
     * example false becomes true. Every other kind toggles video.
     */
    override fun invoke() = if (kind.toInt() == 0) actions.onSetSpeaker(!state.speakerOn) else actions.onToggleVideo()
}

/** The video dialog's buttons: 0 turns the camera on, 1 declines. */
class DialogButtonLambda(private val actions: CallControlActions, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        val confirm = kind.toInt() == 0
        // Both buttons dismiss the dialog through onDeclineVideo. The confirm button first calls
        // onToggleVideo, so the camera switch happens before askCamera is cleared.
        Buttons.textButton({
            if (confirm) actions.onToggleVideo()
            actions.onDeclineVideo()
        }, null, true, null, null, null, text(composer.context().getString(if (confirm) R.string.call_camera else R.string.call_decline)),
            composer, 0, 0)
        return Unit
    }
}

/**
 * Wraps a string as a composable block that takes a composer and changed flags. The flags argument
 * is ignored.
 */
private fun text(text: String) = { c: Any?, _: Any? ->
    TextKt.Text(text, null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c as Composer, 0, 0, 0)
}

/**
 * A circular icon button of size 56 with the given background colour. The icon is tinted with
 * CallScreenKt.SurfaceColor, and a null description leaves the icon undescribed.
 */
private fun roundButton(onClick: () -> Any?, iconRes: Int, description: String?, enabled: Boolean, color: Long, composer: Composer) =
    Buttons.iconButton(onClick, ComposeExt.background(SizeModifiers.size(ModifierCompanion.INSTANCE, 56f), color, Shapes.circle), enabled, null, null, null,
        Shapes.circle, { c: Any?, _: Any? -> Icons.Icon(Painter(iconRes), description, null, CallScreenKt.SurfaceColor, c as Composer, 0, 0) },
        composer, 0, 0)

/** 5 the hang-up and 6 the accept button's round icon button; 7 re-runs EndCallButton. */
class ActionLambda(private val onClick: () -> Any?, private val changed: Int, private val kind: Byte) : (Any?, Any?) -> Any? {
    // Used for kinds 5 and 6, which never read changed, so changed defaults to 0.
    constructor(onClick: () -> Any?, kind: Byte) : this(onClick, 0, kind)

    override fun invoke(c: Any?, flags: Any?): Any? {
        val composer = c as Composer
        when (kind.toInt()) {
            5 -> roundButton(onClick, R.drawable.ic_call, composer.context().getString(R.string.call_hang_up_description), true,
                Color.of(0xffd32f2f.toInt()), composer)
            6 -> roundButton(onClick, R.drawable.ic_call, composer.context().getString(R.string.call_accept_description), true,
                Color.of(0xff2e7d32.toInt()), composer)
            else -> CallScreenKt.EndCallButton(onClick, composer, Composer.updateChangedFlags(changed or 1))
        }
        return Unit
    }
}

/** A toggle's round icon button, lit while checked. */
class ToggleContentLambda(private val checked: Boolean, private val checkedValue: Boolean?, private val onClick: () -> Any?,
                          private val enabled: Boolean, private val iconRes: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        // The background is SurfaceHighlightColor while checked and SurfaceMutedColor otherwise.
        roundButton(onClick, iconRes, null, enabled, if (checked) CallScreenKt.SurfaceHighlightColor else CallScreenKt.SurfaceMutedColor, c as Composer)
        return Unit
    }
}

/** A labelled button's semantics: nothing beyond merging its texts. */
class ModifierLambda(kind: Byte) : (Any?) -> Any? {
    /**
     * Returns Unit without touching the receiver, so no semantics are added.
     */
    override fun invoke(receiver: Any?): Any? = Unit
}

/** 0 the camera preview's content (this party's video, with the camera permission); 2 re-runs AvatarPulse. */
class AvatarPulseLambda private constructor(private val kind: Byte, private val participant: Participant?, private val flag: Boolean,
                                            private val slot: VideoViews?, private val changed: Int) : (Any?, Any?) -> Any? {
    /**
     * The AvatarPulse restart form: flag holds pulsing and slot stays null.
     */
    constructor(participant: Participant?, pulsing: Boolean, changed: Int, kind: Byte) : this(kind, participant, pulsing, null, changed)

    /**
     * The camera preview form: flag holds whether the camera permission is granted, participant is
     * null and changed is 0.
     */
    constructor(cameraGranted: Boolean, slot: VideoViews, kind: Byte) : this(kind, null, cameraGranted, slot, 0)

    override fun invoke(c: Any?, flags: Any?): Any? {
        val composer = c as Composer
        // Kind 2 restarts AvatarPulse, and any other kind draws the preview.
        if (kind.toInt() == 2) {
            CallScreenKt.AvatarPulse(participant, flag, composer, Composer.updateChangedFlags(changed or 1))
        } else if (flag) {
            ViewHost.hostView({ slot!!.localViewFactory() }, SizeModifiers.FillMaxSize, null, composer, 0)
        }
        return Unit
    }
}

/**
 * The video call's top overlay (ScreenLambda 0): minimise, the peer's name, the call's time and, from the call's
 * session (CallController), the minutes left and whether they run low.
 */
class VideoLambda(private val state: CallUiState, private val actions: CallControlActions, private val onTap: () -> Any?,
                  private val participant: Participant, kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        val composer = c as Composer
        // The call controller is looked up through the application's component graph on every run
        // of this block.
        val graph = (composer.context().applicationContext as ComponentOwner).component() as SingletonGraph
        val session = (graph.callControllerProvider.get() as CallController).session.state
        // Collected as Compose state, so a new session value redraws the overlay.
        val usage = ComposeUtils.collectAsState(session, composer).value as SessionState?
        val overlay = VideoOverlayState(state.reconnecting, (state.elapsed / 1000).toInt(), usage?.let { maxOf(0, it.limit - it.level) } ?: 0,
            usage?.nearLimit == true)
        ScreenParts.videoOverlay(overlay, actions.onClose, participant, composer)
        return Unit
    }
}

/** The video call's bottom overlay: speaker, camera and hang-up in a row. */
class VideoLambda2(private val state: CallUiState, private val actions: CallControlActions, private val onTap: () -> Any?, kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        val composer = c as Composer
        val context = composer.context()
        // The row holds, in order, speaker, camera and hang-up.
        ScreenParts.node(true, null, {
            // The speaker button's icon and label follow speakerOn, and it is checked while
            // speakerOn is true.
            CallScreenKt.ShowToggleButton(if (state.speakerOn) R.drawable.ic_speaker_on else R.drawable.ic_speaker,
                context.getString(if (state.speakerOn) R.string.call_speaker_on else R.string.call_speaker), ToggleClickLambda(actions, state, 0),
                state.speakerOn, true, composer, 0, 16)
            // The camera button uses a fixed icon and label, and is checked while cameraOn is
            // true.
            CallScreenKt.ShowToggleButton(R.drawable.ic_camera, context.getString(R.string.call_camera), ToggleClickLambda(actions, state, 1),
                state.cameraOn, true, composer, 0, 16)
            CallScreenKt.HangUpButton(context.getString(R.string.call_end), actions.onHangUp, composer, 0)
        }, composer)
        return Unit
    }
}

// Restart blocks: each re-runs its composable with the arguments it was given.

class ButtonRestartLambda(private val label: String, private val onClick: () -> Any?, private val changed: Int, private val kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        // Kind 0 restarts HangUpButton, and any other kind restarts AcceptButton. Each receives
        // the stored changed flags with bit 0 set.
        if (kind.toInt() == 0) CallScreenKt.HangUpButton(label, onClick, c as Composer, Composer.updateChangedFlags(changed or 1))
        else CallScreenKt.AcceptButton(label, onClick, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

class ShowToggleLambda(private val iconRes: Int, private val label: String, private val onClick: () -> Any?, private val checked: Boolean?,
                       private val enabled: Boolean, private val changed: Int, private val defaults: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        // Only changed has bit 0 set; defaults and a null checked value are passed on as they were
        // stored.
        CallScreenKt.ShowToggleButton(iconRes, label, onClick, checked, enabled, c as Composer, Composer.updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}

class CallControlsLambda(private val state: CallUiState, private val controller: ControllerHolder, private val localPreview: Boolean,
                         private val onClose: () -> Any?, private val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        CallScreenKt.CallControls(state, controller, localPreview, onClose, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

class CallBadgeLambda(private val label: String, private val enabled: Boolean, private val content: ComposableBlock, private val changed: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        CallScreenKt.LabeledButton(label, enabled, content, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

class IconLambda(private val modifier: Modifier, private val changed: Int, kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        CallScreenKt.CallIcon(modifier, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

class CameraPreviewLambda(kind: Byte, private val changed: Int, private val slot: VideoViews, private val modifier: Modifier) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        CallScreenKt.CameraPreview(slot, modifier, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

class CallTopBarLambda(kind: Byte, private val changed: Int, private val name: String, private val actions: CallControlActions) :
    (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        CallScreenKt.CallTopBar(name, actions, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** 0 re-runs CallScreenContent, 1 CallHeader. */
class CallHeaderLambda(private val state: CallUiState, private val actions: CallControlActions, private val changed: Int, private val kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        // Kind 0 restarts CallScreenContent, and every other value, not just 1, restarts
        // CallHeader.
        if (kind.toInt() == 0) CallScreenKt.CallScreenContent(state, actions, c as Composer, Composer.updateChangedFlags(changed or 1))
        else CallScreenKt.CallHeader(state, actions, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}

class VideoCallLambda(private val state: CallUiState, private val actions: CallControlActions, private val slot: VideoViews,
                      private val swapped: Boolean, private val changed: Int, kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, flags: Any?): Any? {
        // The swapped choice is kept, so a restart keeps the same view arrangement.
        CallScreenKt.VideoCallContent(state, actions, slot, swapped, c as Composer, Composer.updateChangedFlags(changed or 1))
        return Unit
    }
}
