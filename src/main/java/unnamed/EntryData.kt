package unnamed

/** The entry an [EntryRoute] opens; no screen reads its fields yet. */
class EntryData
