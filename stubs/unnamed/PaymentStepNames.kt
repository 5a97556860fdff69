// SharedCollector's names for library parts (not served, or served under other names):
// launch; Compose's interactions (focus, hover, drag; press ones are PressInteractions.kt's), the
// ripple's indication node and its highlight state, the focus, hover/press-flag, press-offset,
// pressed and offset-animation nodes, their tween specs. The stand-in draws and animates nothing:
// an animation lands on its end value, and a redraw or relayout has nothing to redo.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun interface SuspendCall {
    suspend fun call(value: Any?): Any?
}

object AnimationDefaults {
    @JvmField val DEFAULT = TweenSpec(15, 0, Easings.DEFAULT)
}

/** Compose's Interaction. */
interface UserInteraction

/** PressInteraction: a press, its release or its cancel. */
interface PressInteraction : UserInteraction

class FocusGained : UserInteraction

class FocusLost(@JvmField val gained: FocusGained) : UserInteraction

class HoverStarted : UserInteraction

class HoverEnded(@JvmField val start: HoverStarted) : UserInteraction

class DragStarted : UserInteraction

class DragStopped(@JvmField val start: DragStarted) : UserInteraction

class DragCancelled(@JvmField val start: DragStarted) : UserInteraction

/** An Offset packed in a Long: x in the high 32 bits, y in the low. */
class PackedOffset(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun combine(a: Long, b: Long): Long {
            val x = Float.fromBits((a ushr 32).toInt()) + Float.fromBits((b ushr 32).toInt())
            val y = Float.fromBits(a.toInt()) + Float.fromBits(b.toInt())
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}

/** A colour read when a highlight starts. */
fun interface ColorSource {
    fun read(): Any?
}

/** The ripple's highlight: its interactions, the one shown and its alpha. */
class HighlightState {
    @JvmField var bounded = false
    @JvmField var color: Any? = null
    @JvmField var alpha: Any? = null
    @JvmField var interactions: Any? = null
    @JvmField var current: Any? = null
}

/** The ripple node: presses go to onPress once attached, other interactions to its highlight. */
open class IndicationNode(@JvmField val bounded: Boolean, @JvmField val color: ColorSource) {
    @JvmField var attached = false
    @JvmField var highlight: HighlightState? = null
    @JvmField val pendingPresses = ArrayList<Any?>()

    open fun onPress(press: Any?) {}
}

/** Moves the highlight's alpha to its target (kind 1 fades in). */
class FadeTask(private val state: HighlightState, private val alpha: Float, spec: TweenSpec, completion: Any?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (state.alpha as WritableState).setValue(alpha)
}

/** Fades the highlight out (kind 12). */
class LayerTask(kind: Byte, completion: Any?, private val state: HighlightState, spec: TweenSpec) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (state.alpha as WritableState).setValue(0f)
}

open class FocusHighlightNode {
    @JvmField var focused = false

    open fun onFocusedChanged() {}
}

/** The hover, focus and press flags a node holds (focus 1, hover 2, press 4). */
class InteractionFlagsOwner {
    @JvmField val state = IntState()

    class IntState {
        @JvmField var value = 0

        fun update(flags: Int) {
            value = flags
        }
    }
}

/** Compose's MutableObjectList, over a list. */
class ObjectBuffer {
    private val items = ArrayList<Any?>()
    val content: Array<Any?> get() = items.toTypedArray()
    val size: Int get() = items.size

    fun add(value: Any?) = items.add(value)

    fun remove(value: Any?) = items.remove(value)
}

/** Shifts presses by offset; translated maps each press to its shifted one. */
class PressTranslator(@JvmField val offset: Long) {
    @JvmField val translated = HashMap<Any?, Any?>()
}

open class PressedNode {
    @JvmField var pressed = false
}

/** A node whose offset animates. */
class AnimatedNode(@JvmField val offsetAnimation: AnimatedValue)

/** Moves an animated offset (kind 1) or a node's offset (kind 2) to target. */
class AnimateTask(private val target: Any, private val packed: Long, completion: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        (if (kind.toInt() == 1) target as AnimatedValue else (target as AnimatedNode).offsetAnimation).update(PackedOffset(packed))
}

object DrawUpdates {
    @JvmStatic fun invalidate(node: Any?) {}
}

object LayoutUpdates {
    @JvmStatic fun invalidate(node: Any?) {}
}

interface UpdatePayload

interface HandlerTarget

fun interface UpdateHandler {
    fun handle(target: HandlerTarget, payload: UpdatePayload)
}

object CommonUtils {
    /** A value as text; nothing, when there is none. */
    @JvmStatic fun describe(value: Any?): String = value?.toString() ?: ""

    @JvmStatic fun floatState(value: Float): WritableState = States.mutableState(value)
}

/** Material's SnackbarHostState. */
typealias MessageHost = MessageHostState

/** The message showing, to dismiss; none when nothing shows. */
fun MessageHostState.currentMessage(): MessageHostState? = if (current.value != null) this else null
