package unnamed

/** The screen of the item [key] names. */
data class ItemRoute(val key: String) : NavKey
