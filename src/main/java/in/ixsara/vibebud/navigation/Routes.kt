package `in`.ixsara.vibebud.navigation

import unnamed.NavKey

/** The app's top-level routes. */
object UserMain : NavKey

object Settings : NavKey

/** The help page, opened from Settings. */
object Help : NavKey

object Transactions : NavKey

object Withdraw : NavKey

object VerificationPending : NavKey

object VerificationRejected : NavKey
