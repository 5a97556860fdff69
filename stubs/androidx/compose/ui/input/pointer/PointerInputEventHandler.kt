// Stand-in for Compose ui's PointerInputEventHandler (not served): a gesture handler run in a
// pointer scope that feeds it the pointer's events.
package androidx.compose.ui.input.pointer

import unnamed.PointerScope

fun interface PointerInputEventHandler {
    suspend fun invoke(scope: PointerScope)
}
