package unnamed

/** The detail screen of the item [key] names. */
data class DetailRoute(val key: String) : NavKey
