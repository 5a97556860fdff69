// Stand-ins for names the code's flows carry (not served under these names): androidx DataStore's
// read states and preferences, and a value sent to listeners.
package unnamed

/** The app's stored preferences, by key. */
typealias Prefs = Map<String, String>

/** A value sent to whoever listens. */
interface Signal<out T> {
    val value: T
}

/** What reading DataStore gave. */
sealed class Outcomes<out T> {
    class SuccessOutcome<T>(val value: T) : Outcomes<T>()
    class FailureOutcome(val cause: Throwable) : Outcomes<Nothing>()
    object Corrupt : Outcomes<Nothing>()
    object Missing : Outcomes<Nothing>()
    object Invalid : Outcomes<Nothing>()
}
