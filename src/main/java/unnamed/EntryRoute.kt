package unnamed

/** The screen that opens [entry]. */
data class EntryRoute(val entry: EntryData) : NavKey
