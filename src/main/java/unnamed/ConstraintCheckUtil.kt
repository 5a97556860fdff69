package unnamed

object ConstraintCheckUtil {
    const val LOG_TAG_ID: Int = 0

    suspend fun checkConstraints(tracker: ConstraintsTracker, workSpec: TrackedWork): Int {
        val ms = tracker.track(workSpec)
        val s = SyncAction(workSpec, null, 2)
        val ws = ActionFlow(ms, s, 2)
        val filtered = FilteredFlow(ws, 1)
        // Suspends until the filtered flow yields an UnmetConstraints value, then returns its
        // reason.
        val unmet = Coroutines.await(filtered) as UnmetConstraints
        return unmet.reason
    }

    init {
        Logger.tagWithPrefix("ConstraintTrkngWrkr")
    }
}
