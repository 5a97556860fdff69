package `in`.ixsara.vibebud.ui.home

import unnamed.MediaType

/** A chip on the home tab: everyone, or the people free for a call of one media type. */
sealed class HomeCategory {
    object All : HomeCategory()

    data class ActiveCall(@JvmField val mediaType: MediaType?) : HomeCategory()
}
