package unnamed

/** The destination of the drawer's second item. */
object DrawerDestination : NavKey
