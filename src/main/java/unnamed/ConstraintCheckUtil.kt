/*
 * Suspends until tracking a work item's constraints first reports them unmet, logging each change
 * along the way, and returns that unmet state's reason.
 */
package unnamed

import androidx.work.Logger
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

object ConstraintCheckUtil {
    const val LOG_TAG_ID: Int = 0

    suspend fun checkConstraints(tracker: ConstraintsTracker, workSpec: TrackedWork): Int {
        val ms = tracker.track(workSpec)
        val s: suspend (ConstraintsState) -> Unit = { Logger.debug(Logger.tagWithPrefix("ConstraintTrkngWrkr"), "Constraints changed for $workSpec") }
        val ws = ms.onEach(s)
        val filtered = ws.filterIsInstance<UnmetConstraints>()
        // first() suspends until an UnmetConstraints arrives, then stops collecting the tracking
        // flow.
        val unmet = filtered.first()
        return unmet.reason
    }

    init {
        Logger.tagWithPrefix("ConstraintTrkngWrkr")
    }
}
