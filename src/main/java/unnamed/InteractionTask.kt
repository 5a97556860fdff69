/*
 * Performs one of five pointer-interaction steps chosen by caseIndex, reading untyped holder,
 * source and collector slots that each constructor fills for its case. Cases 0, 2 and the default
 * emit press events to an InteractionSink, case 1 starts a drag, and case 4 shifts a scroll
 * offset.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class InteractionTask private constructor(
    private val caseIndex: Byte,
    private val holder: Any?,
    private val delayMillis: Long,
    private val source: Any?,
    private val collector: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(holder: DragHandler, delayMillis: Long, updater: StateUpdater, action: PendingAction) :
        this(1, holder, delayMillis, updater, action)

    /**
     * caseIndex here must select 0, 2 or the default branch, because case 1 casts the null holder
     * to DragHandler and would throw.
     */
    constructor(source: Any?, delayMillis: Long, interactions: InteractionSink?, caseIndex: Byte) :
        this(caseIndex, null, delayMillis, source, interactions)

    /** Scrolls item, the node's nearest scrolling ancestor, by what the callback gives (case 4). */
    constructor(holder: ScrollController, delayMillis: Long, item: ScrollItem, callback: ScrollCallback, completion: Any?) :
        this(4, holder, delayMillis, item, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            // The callback is read once and its value is added to the item's offset.
            4 -> (source as ScrollItem).offset += (collector as ScrollCallback).invoke()
            0 -> {
                val interactions = collector as InteractionSink
                (source as PressGate).await()
                val press = PressEvent(delayMillis)
                val release = ReleaseEvent(press)
                interactions.emit(press)
                interactions.emit(release)
            }
            1 -> {
                (holder as DragHandler).onStart?.invoke(PointerPosition(delayMillis))
                (source as StateUpdater).dispatch(collector as PendingAction)
            }
            // Any earlier press is cancelled and cleared before the new one is emitted and stored.
            // With a null sink nothing is emitted, but the state is still updated.
            2 -> {
                val state = source as WritableState
                val interactions = collector as InteractionSink?
                val previous = state.value as PressEvent?
                if (previous != null) {
                    val cancel = CancelEvent(previous)
                    if (interactions != null) {
                        interactions.emit(cancel)
                    }
                    state.value = null
                }
                val press = PressEvent(delayMillis)
                if (interactions != null) {
                    interactions.emit(press)
                }
                state.value = press
            }
            else -> {
                // Works like case 2, but the press is tracked in a PressTracker and the sink must
                // not be null.
                val tracker = source as PressTracker
                val interactions = collector as InteractionSink
                val current = tracker.currentPress
                if (current != null) {
                    interactions.emit(CancelEvent(current))
                    tracker.currentPress = null
                }
                val press = PressEvent(delayMillis)
                interactions.emit(press)
                tracker.currentPress = press
            }
        }
    }
}
