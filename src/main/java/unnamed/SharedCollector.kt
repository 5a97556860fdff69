/*
 * Implements a single FlowCollector whose emit picks one of many unrelated behaviours by caseId,
 * and each branch casts receiver and delegate to the types it needs. The branches cover several
 * kinds of work: starting a Cashfree web checkout, showing payment, request and navigation
 * messages, and tracking call state. Others turn interaction events into focus, press, hover and
 * highlight state, or act as small flow operators such as skipping a value, forwarding while a
 * test passes, capturing the first match and recording failures. Counters, lists, buffers and Ref
 * holders passed in as receiver or delegate carry state across emissions. Cases 1, 2, 4 and 17 are
 * routed to the four helper methods.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlin.jvm.internal.Ref

// Shared collector; caseId selects which behaviour runs for each emitted value.
class SharedCollector(
    val receiver: Any?,
    val delegate: Any?,
    val caseId: Byte
) : FlowCollector<Any?> {
    /**
     * Emits SharingCommand.START to the delegate collector the first time a positive index
     * arrives. The BooleanRef in receiver then stays true, so values such as 1 followed by 3 start
     * sharing only once. Zero or negative values never start anything.
     */
    suspend fun startIfIdle(index: Int) {
        val holder = receiver as Ref.BooleanRef
        if (index > 0 && !holder.element) {
            holder.element = true
            val flow = delegate as FlowCollector<Any?>
            flow.emit(SharingCommand.START)
        }
    }

    /**
     * Sends ShowCallScreen in three cases: when a state appears after a null one, when an incoming
     * call with a new id arrives, or when an outgoing video call first reaches CONNECTED. The
     * receiver holds the previous state between emissions. For example, a previous value of null
     * and any non-null state makes becameActive true, so the screen is shown.
     */
    suspend fun updateConnection(state: CallUiState?) {
        val holder = receiver as Ref.ObjectRef<Any?>
        val currentState = state?.status
        // True only on the transition into CONNECTED, so repeated CONNECTED updates for the same
        // call do not resend the event.
        val shouldEmit = currentState == CallStatus.CONNECTED &&
            (holder.element as CallUiState?)?.status != CallStatus.CONNECTED
        val becameActive = state != null && holder.element == null
        // Compares ids so each new incoming call triggers once. An incoming update with the same
        // id as the stored state does not trigger.
        val comingAlive = state != null && state.direction == Direction.INCOMING &&
            (holder.element as CallUiState?)?.id != state.id
        if (becameActive || comingAlive ||
            (shouldEmit && state != null && state.direction == Direction.OUTGOING &&
                state.mediaType == MediaType.VIDEO)
        ) {
            val manager = (delegate as CallEventSource).events
            manager.send(ShowCallScreen.INSTANCE)
        }
        // Stored after the check so the next emission compares against this state. A null state is
        // stored too, so the next non-null state counts as becameActive again.
        holder.element = state
    }

    /**
     * Dismisses whatever message the host currently shows, then shows the text chosen for this
     * status. PaymentSucceeded formats its detail through CommonUtils.describe. The other statuses
     * are singletons matched by equality, and any other status throws
     * NoWhenBranchMatchedException.
     */
    suspend fun showFailureMessage(m: PaymentStatus) {
        val holder = receiver as MessageHost
        val resources = delegate as Resources
        holder.currentMessage()?.dismiss()
        val text = when (m) {
            is PaymentSucceeded -> resources.getString(2131755038, CommonUtils.describe(m.detail))
            PaymentCancelled.INSTANCE -> resources.getString(2131755041)
            PaymentPending.INSTANCE -> resources.getString(2131755042)
            PaymentFailed.INSTANCE -> resources.getString(2131755288)
            else -> throw NoWhenBranchMatchedException()
        }
        holder.showMessage(text)
    }

    /**
     * Follows the same dismiss-then-show order as showFailureMessage but reads strings from a
     * Context. A RequestMessage passes its detail straight into the format string.
     */
    suspend fun showErrorToast(e: RequestStatus) {
        val holder = receiver as MessageHost
        val context = delegate as Context
        holder.currentMessage()?.dismiss()
        val message = when (e) {
            is RequestMessage -> context.getString(2131755062, e.detail)
            RequestFailed.INSTANCE -> context.getString(2131755288)
            else -> throw NoWhenBranchMatchedException()
        }
        holder.showMessage(message)
    }

    /**
     * Each branch casts value, receiver and delegate to its own types, so pairing a caseId with
     * the wrong objects fails with a ClassCastException at the first cast.
     */
    override suspend fun emit(value: Any?) {
        when (caseId.toInt()) {
            0 -> {
                value as PaymentSession
                val payment = receiver as CoinStoreViewModel
                val activity = delegate as Activity
                val orderId = value.orderId
                // Set before the session is built so the view model holds the order in progress.
                // The catch block clears it again if the SDK throws.
                payment.activeOrderId = orderId
                try {
                    val session = CFSession.CFSessionBuilder()
                        .setEnvironment(
                            if (value.environment == "production") {
                                CFSession.Environment.PRODUCTION
                            } else {
                                CFSession.Environment.SANDBOX
                            }
                        )
                        .setPaymentSessionID(value.sessionId)
                        .setOrderId(orderId)
                        .build()
                    // Hands control to the gateway's web checkout from the given activity. Nothing
                    // from the payment outcome comes back through this branch.
                    CFPaymentGatewayService.getInstance()
                        .doPayment(
                            activity,
                            CFWebCheckoutPayment.CFWebCheckoutPaymentBuilder().setSession(session).build()
                        )
                } catch (e: CFException) {
                    // On CFException the order is forgotten, the payment state is reset to null
                    // and PaymentFailed is posted, so listeners see a failure instead of a pending
                    // order.
                    payment.activeOrderId = null
                    payment.paymentState.setValue(null)
                    payment.statusEvents.post(PaymentFailed.INSTANCE)
                }
            }
            1 -> showFailureMessage(value as PaymentStatus)
            2 -> showErrorToast(value as RequestStatus)
            3 -> {
                value as CallScreenEvent
                // ShowCallScreen runs the receiver action, NavigateTo goes to the delegate
                // navigator, and any other event throws.
                if (value == ShowCallScreen.INSTANCE) {
                    val bridge = receiver as Action
                    bridge.perform()
                } else if (value is NavigateTo) {
                    val navigator = delegate as Navigator
                    navigator.navigate(value.destination)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            4 -> updateConnection(value as CallUiState?)
            5 -> {
                // Shows the same delegate string for every arriving value. The value itself is
                // ignored.
                Toast.makeText(receiver as Context, delegate as String, Toast.LENGTH_SHORT).show()
            }
            6 -> {
                // Records a failure of the downstream collector before rethrowing it.
                try {
                    val collector = receiver as FlowCollector<Any?>
                    collector.emit(value)
                } catch (throwable: Throwable) {
                    // The throwable is saved in the delegate holder and rethrown unchanged, so it
                    // still propagates while its identity stays readable afterwards.
                    val holder = delegate as Ref.ObjectRef<Any?>
                    holder.element = throwable
                    throw throwable
                }
            }
            7 -> {
                // Drops the first value and forwards the rest.
                val dropped = receiver as Ref.IntRef
                // The IntRef counts skipped values. Starting from 0, the first value only raises
                // it to 1, and every later value is forwarded.
                if (dropped.element >= 1) {
                    val collector = delegate as FlowCollector<Any?>
                    collector.emit(value)
                } else {
                    dropped.element += 1
                }
            }
            8 -> {
                // Forwards values while the test passes and aborts on the first failing one.
                val predicate = receiver as SuspendTest
                if (predicate.test(value) as Boolean) {
                    val collector = delegate as FlowCollector<Any?>
                    collector.emit(value)
                } else {
                    // Throwing stops further collection. The first failing value is not forwarded.
                    throw FlowAbortException(this)
                }
            }
            9 -> {
                // Keeps the first matching value and aborts the flow.
                val predicate = receiver as SuspendCall
                // Values that do not match are ignored and collection continues. The matching
                // value is saved before the throw, so it is still available after the abort.
                if (predicate.call(value) as Boolean) {
                    val holder = delegate as Ref.ObjectRef<Any?>
                    holder.element = value
                    throw FlowAbortException(this)
                }
            }
            10 -> {
                val collector = receiver as FlowCollector<Any?>
                val sideCall = delegate as SuspendCall
                // The side call finishes before forwarding, so downstream receives each value only
                // after that call completes. If the call throws, the value is not forwarded.
                sideCall.call(value)
                collector.emit(value)
            }
            11 -> {
                value as UserInteraction
                // Holds the FocusGained events that are still active, and FocusLost removes the
                // event it refers to. For example, two gains and one loss leave one entry, so the
                // node stays focused.
                val focuses = receiver as ArrayList<Any?>
                when (value) {
                    is FocusGained -> focuses.add(value)
                    is FocusLost -> focuses.remove(value.gained)
                }
                val next = focuses.isNotEmpty()
                val output = delegate as FocusHighlightNode
                // onFocusedChanged fires only when the boolean flips, not on every event.
                if (next != output.focused) {
                    output.focused = next
                    output.onFocusedChanged()
                }
            }
            12 -> {
                value as UserInteraction
                // Flags are rebuilt from the buffer on every event: focus adds 1, hover adds 2 and
                // press adds 4. A buffer holding a hover and a press gives 6.
                var flags = 0
                val flagsOwner = delegate as InteractionFlagsOwner
                val interactions = receiver as ObjectBuffer
                when (value) {
                    is HoverStarted,
                    is FocusGained,
                    is PressEvent -> interactions.add(value)
                    is HoverEnded -> interactions.remove(value.start)
                    is FocusLost -> interactions.remove(value.gained)
                    is ReleaseEvent -> interactions.remove(value.press)
                    is CancelEvent -> interactions.remove(value.press)
                }
                val content = interactions.content
                val size = interactions.size
                for (index in 0 until size) {
                    when (content[index] as UserInteraction?) {
                        is HoverStarted -> flags = flags or 2
                        is FocusGained -> flags = flags or 1
                        is PressEvent -> flags = flags or 4
                    }
                }
                // Called after every event, even when the flags match the previous value.
                flagsOwner.state.update(flags)
            }
            13 -> {
                val translator = delegate as PressTranslator
                val translated = translator.translated
                val downstream = receiver as FlowCollector<Any?>
                value as UserInteraction
                // Presses are re-emitted shifted by the offset; their releases and cancels follow the shifted press.
                val translatedValue = when (value) {
                    is PressEvent -> {
                        // The original press maps to its shifted copy in translated, and only the
                        // shifted copy goes downstream.
                        val shifted = PackedOffset.combine(value.position, translator.offset)
                        PressEvent(shifted).also { translated.put(value, it) }
                    }
                    is CancelEvent -> {
                        // Releases and cancels look up and remove the mapping of their original
                        // press, so each mapping is used once. An event with no mapping passes
                        // through unchanged.
                        val masked = translated.remove(value.press) as PressEvent?
                        if (masked == null) value else CancelEvent(masked)
                    }
                    is ReleaseEvent -> {
                        val masked = translated.remove(value.press) as PressEvent?
                        if (masked == null) value else ReleaseEvent(masked)
                    }
                    else -> value
                }
                downstream.emit(translatedValue)
            }
            14 -> {
                value as UserInteraction
                val node = receiver as IndicationNode
                // Presses bypass the highlight logic. An attached node handles them at once, while
                // a detached node queues them in pendingPresses.
                if (value is PressInteraction) {
                    if (node.attached) {
                        node.onPress(value)
                    } else {
                        node.pendingPresses.add(value)
                    }
                    return
                }
                val scope = delegate as TaskScope
                var state = node.highlight
                // The highlight state is created lazily on the first interaction that is not a
                // press, with alpha starting at 0. Drawing is invalidated so the node picks up the
                // new state.
                if (state == null) {
                    state = HighlightState()
                    state.bounded = node.bounded
                    state.color = node.color
                    val initialLevel = CommonUtils.floatState(0f)
                    state.alpha = initialLevel
                    state.interactions = ArrayList<Any?>()
                    DrawUpdates.invalidate(node)
                    node.highlight = state
                }
                val interactions = state.interactions as ArrayList<Any?>
                // Event kinds not listed here return early, without touching state.current or
                // launching any animation.
                when (value) {
                    is HoverStarted -> interactions.add(value)
                    is FocusGained -> interactions.add(value)
                    is DragStarted -> interactions.add(value)
                    is HoverEnded -> interactions.remove(value.start)
                    is FocusLost -> interactions.remove(value.gained)
                    is DragStopped -> interactions.remove(value.start)
                    is DragCancelled -> interactions.remove(value.start)
                    else -> return
                }
                // The most recently added active interaction decides the look. After a hover and
                // then a focus, focus is current and the target alpha is 0.1f.
                val current = interactions.lastOrNull() as UserInteraction?
                if ((state.current as UserInteraction?) != current) {
                    if (current != null) {
                        val anchor = state.color as ColorSource
                        anchor.read()
                        val alpha = when (current) {
                            is HoverStarted -> 0.08f
                            is FocusGained -> 0.1f
                            is DragStarted -> 0.16f
                            else -> 0f
                        }
                        // Hover keeps the default spec, while focus and drag use TweenSpec(45, 0,
                        // …).
                        var spec: TweenSpec = AnimationDefaults.DEFAULT
                        if (current !is HoverStarted) {
                            if (current is FocusGained) {
                                spec = TweenSpec(45, 0, Easings.DEFAULT)
                            } else if (current is DragStarted) {
                                spec = TweenSpec(45, 0, Easings.DEFAULT)
                            }
                        }
                        Launcher.launch(scope, null, null, FadeTask(state, alpha, spec, null, 1.toByte()), 3)
                    } else {
                        // When nothing is left active, the spec is chosen from the interaction
                        // that just ended. Only the end of a drag switches to TweenSpec(150, 0,
                        // …).
                        val previous = state.current as UserInteraction?
                        var spec: TweenSpec = AnimationDefaults.DEFAULT
                        if (previous !is HoverStarted && previous !is FocusGained && previous is DragStarted) {
                            spec = TweenSpec(150, 0, Easings.DEFAULT)
                        }
                        Launcher.launch(scope, null, null, LayerTask(12.toByte(), null, state, spec), 3)
                    }
                    // Updated only when the current interaction changes, so repeated events of the
                    // same kind do not relaunch animations.
                    state.current = current
                }
            }
            15 -> {
                value as NavigationResult
                // The navigator is read only on the branches that navigate, so an error result
                // never calls getValue.
                val navigatorRef = delegate as LazyRef
                val context = receiver as Context
                when (value) {
                    is NavigationReady -> {
                        Toast.makeText(
                            context,
                            context.getString(2131755645, value.label),
                            Toast.LENGTH_SHORT
                        ).show()
                        val navigator = navigatorRef.getValue() as Navigator
                        navigator.navigate(value.destination)
                    }
                    is NavigationNotice -> {
                        Toast.makeText(context, context.getString(2131755659), Toast.LENGTH_SHORT).show()
                        // A notice always shows its toast but navigates only when its navigate
                        // flag is set.
                        if (value.navigate) {
                            val navigator = navigatorRef.getValue() as Navigator
                            navigator.navigate(value.destination)
                        }
                    }
                    NavigationError.INSTANCE -> {
                        Toast.makeText(context, context.getString(2131755288), Toast.LENGTH_SHORT).show()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            16 -> {
                value as PackedOffset
                val incoming = value.packed
                val animated = receiver as AnimatedValue
                // The low 32 bits of each packed value are reinterpreted with Float.fromBits for
                // the comparison. When the test passes, AnimateTask is launched toward the
                // incoming value and the branch returns.
                val current = (animated.current() as PackedOffset).packed
                // Animates only when both offsets are specified and their y parts differ.
                val changed = (current and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (incoming and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((current and 0xffffffffL).toInt()) !=
                    Float.fromBits((incoming and 0xffffffffL).toInt())
                if (changed) {
                    Launcher.launch(
                        delegate as TaskScope,
                        null,
                        null,
                        AnimateTask(animated, incoming, null, 1.toByte()),
                        3
                    )
                    return
                }
                // Reached when either offset matches the excluded pattern or the compared floats
                // are equal. In that case the new offset is applied directly without animating.
                animated.update(value)
            }
            17 -> startIfIdle((value as Number).toInt())
            18 -> {
                value as PackedOffset
                val incoming = value.packed
                val node = receiver as AnimatedNode
                val animation = node.offsetAnimation
                // Makes the same decision as case 16, but reads the node's offsetAnimation and
                // passes the node itself to AnimateTask with byte 2 instead of 1.
                val current = (animation.current() as PackedOffset).packed
                // Animates only when both offsets are specified and their y parts differ.
                val changed = (current and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (incoming and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((current and 0xffffffffL).toInt()) !=
                    Float.fromBits((incoming and 0xffffffffL).toInt())
                if (changed) {
                    Launcher.launch(
                        delegate as TaskScope,
                        null,
                        null,
                        AnimateTask(node, incoming, null, 2.toByte()),
                        3
                    )
                    return
                }
                animation.update(value)
            }
            19 -> {
                value as UserInteraction
                // Counts presses that are still down. Two presses and one release leave 1, so the
                // node stays pressed until every press is released or cancelled.
                val pressCount = receiver as Ref.IntRef
                when (value) {
                    is PressEvent -> pressCount.element += 1
                    is ReleaseEvent,
                    is CancelEvent -> pressCount.element -= 1
                }
                val isPressed = pressCount.element > 0
                val node = delegate as PressedNode
                if (node.pressed != isPressed) {
                    node.pressed = isPressed
                    // Layout is invalidated only when pressed actually changes.
                    LayoutUpdates.invalidate(node)
                }
            }
            else -> {
                // Any caseId outside 0 to 19 hands the payload to the receiver's handle, with the
                // delegate as target.
                val payload = value as UpdatePayload
                val owner = receiver as UpdateHandler
                owner.handle(delegate as HandlerTarget, payload)
            }
        }
    }
}
