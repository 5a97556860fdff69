// Stand-in naming kotlinx.coroutines' SharingStarted policies as the app's code picks them.
package unnamed

import kotlinx.coroutines.flow.SharingStarted

enum class SharingMode(val started: SharingStarted) {
    EAGERLY(SharingStarted.Eagerly),
    LAZILY(SharingStarted.Lazily),
}
