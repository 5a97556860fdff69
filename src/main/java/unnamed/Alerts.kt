package unnamed

/** The kinds of alert the app schedules. */
enum class AlertCategory { GENERAL }

/** Where an alert's settings come from: its key. */
data class AlertSource(val key: String)

data class AlertConfig(val source: AlertSource)

/** Schedules the alerts the latest config names (CollectorDispatcher 20); a pending reset drops those scheduled before. */
class AlertScheduler {
    @JvmField var latest: AlertConfig? = null
    @JvmField var pendingReset = false
    private val scheduled = LinkedHashMap<String, AlertCategory>()

    fun reset() = synchronized(scheduled) { scheduled.clear() }

    fun schedule(key: String, category: AlertCategory) = synchronized(scheduled) { scheduled[key] = category }

    /** The category key is scheduled under; null if none. */
    fun scheduledFor(key: String): AlertCategory? = synchronized(scheduled) { scheduled[key] }
}
