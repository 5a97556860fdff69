package unnamed

/** A screen that shows the page at [link]. */
data class LinkRoute(val link: String) : NavKey
