package unnamed

import kotlinx.coroutines.channels.SendChannel

/** Something the UI is asked to do. */
interface Action {
    fun perform()
}

/** An action handed to the UI as an event. */
data class ActionEvent(val action: Action)

/** Where actions and their events go to be handled. */
typealias ActionChannel = SendChannel<Any>
