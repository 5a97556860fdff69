// Stand-ins for the Compose pointer-input pieces that text selection's drag handling uses (not
// served): PointerInputScope (PointerScope, fed with down/move/up/cancel events by whoever drives
// it), TextDragObserver (GestureTarget), awaitEachGesture (GestureSupport.awaitGestures) with the
// pre-drag body (GestureLambda: onDown at the first down, onUp when it is lifted), detectDragGestures
// (DragGestures.detect) with the observer callbacks it is given (DragStartCallback,
// DragEndCallback 0 = stop / 1 = cancel, DragCallback), and detectDownAndDragGesturesWithObserver's
// body (ScopedGestureLambda 5: both detectors side by side). No touch slop or velocity is worked
// out: the first move after a down starts the drag. Positions are Offsets packed in a Long.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PointerScope {
    enum class Action { DOWN, MOVE, UP, CANCEL }

    class Event(val action: Action, val position: Long)

    val events = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    fun send(action: Action, x: Float, y: Float): Boolean =
        events.tryEmit(Event(action, (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)))

    suspend fun awaitEvent(vararg actions: Action): Event = events.first { it.action in actions }
}

interface GestureTarget {
    fun onDown(point: Long)
    fun onUp()
    fun onStart(startPoint: Long)
    fun onDrag(delta: Long)
    fun onStop()
    fun onCancel()
}

object GestureSupport {
    suspend fun awaitGestures(scope: PointerScope, block: suspend (PointerScope) -> Unit) {
        // Unlike Compose's awaitEachGesture, which waits for every pointer to be lifted before it
        // runs the block again, this loop restarts the block as soon as it returns.
        while (true) {
            currentCoroutineContext().ensureActive()
            block(scope)
        }
    }
}

class GestureLambda(private val target: GestureTarget, private val completion: Continuation<Unit>?) :
    suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        val down = scope.awaitEvent(PointerScope.Action.DOWN)
        target.onDown(down.position)
        scope.awaitEvent(PointerScope.Action.UP, PointerScope.Action.CANCEL)
        target.onUp()
    }
}

class DragStartCallback(private val target: GestureTarget, private val kind: Byte) : (Long) -> Unit {
    override fun invoke(startPoint: Long) = target.onStart(startPoint)
}

class DragEndCallback(private val target: GestureTarget, private val kind: Byte) : () -> Unit {
    override fun invoke() = if (kind.toInt() == 0) target.onStop() else target.onCancel()
}

class DragCallback(private val target: GestureTarget, private val kind: Byte) : (PointerScope.Event, Long) -> Unit {
    override fun invoke(change: PointerScope.Event, delta: Long) = target.onDrag(delta)
}

object DragGestures {
    suspend fun detect(
        scope: PointerScope,
        onDragStart: (Long) -> Unit,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        onDrag: (PointerScope.Event, Long) -> Unit,
    ) {
        var down: Long? = null
        var last = 0L
        var dragging = false
        scope.events.collect { event ->
            when (event.action) {
                PointerScope.Action.DOWN -> {
                    down = event.position
                    last = event.position
                    dragging = false
                }
                PointerScope.Action.MOVE -> down?.let { start ->
                    if (!dragging) {
                        dragging = true
                        onDragStart(start)
                    }
                    onDrag(event, minus(event.position, last))
                    last = event.position
                }
                PointerScope.Action.UP, PointerScope.Action.CANCEL -> {
                    if (dragging) {
                        if (event.action == PointerScope.Action.UP) onDragEnd() else onDragCancel()
                    }
                    down = null
                    dragging = false
                }
            }
        }
    }

    private fun minus(a: Long, b: Long): Long {
        val x = Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt())
        val y = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

class ScopedGestureLambda(
    private val kind: Int,
    private val completion: Continuation<Unit>?,
    private val source: PointerScope,
    private val target: GestureTarget,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { GestureDetectionTask(source, target, 1).invoke(this) }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { GestureDetectionTask(source, target, 2).invoke(this) }
    }
}
