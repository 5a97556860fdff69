/*
 * Starts one of three gesture routines on the source for the target, picked by caseIndex, and
 * suspends until that routine returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class GestureDetectionTask(
    private val source: PointerScope,
    private val target: GestureTarget,
    private val caseIndex: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            // Case 0 runs its lambda in a fresh child scope, so it returns only after any children
            // it launches finish.
            0 -> coroutineScope(ScopedGestureLambda(5, null, source, target))
            1 -> GestureSupport.awaitGestures(source, GestureLambda(target, null))
            else -> DragGestures.detect(
                source,
                DragStartCallback(target, 0),
                DragEndCallback(target, 0),
                DragEndCallback(target, 1),
                DragCallback(target, 24)
            )
        }
    }
}
