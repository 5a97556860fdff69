// Stand-ins for the Compose foundation interaction types that the clickable and draggable press
// bodies use (not served): PressInteraction.Press/Release/Cancel (PressEvent, ReleaseEvent,
// CancelEvent), MutableInteractionSource (InteractionSink), the clickable node's open press
// (PressTracker), the delayed-press gate (PressGate), the drag start callback holder (DragHandler)
// with its boxed Offset (PointerPosition), and the state update the drag start hands on
// (StateUpdater, PendingAction). Positions are Offsets packed in a Long.
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

class PressEvent(val position: Long) : PressInteraction

class ReleaseEvent(val press: PressEvent) : PressInteraction

class CancelEvent(val press: PressEvent) : PressInteraction

/** Emitted interactions go to [interactions], as a MutableInteractionSource's do. */
class InteractionSink {
    val interactions = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    suspend fun emit(interaction: Any) {
        interactions.emit(interaction)
    }
}

interface PressGate {
    suspend fun await()
}

class PressTracker {
    var currentPress: PressEvent? = null
}

data class PointerPosition(val packed: Long)

class DragHandler(var onStart: ((PointerPosition) -> Unit)?)

interface PendingAction

fun interface StateUpdater {
    fun dispatch(action: PendingAction)
}
