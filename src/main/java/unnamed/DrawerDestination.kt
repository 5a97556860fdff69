package unnamed

/** The destination of the drawer's second item: the coin store. */
object DrawerDestination : NavKey
