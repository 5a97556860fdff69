// Stand-ins for Compose's text input session and interaction counting (not served): the session
// a text field holds with the input method, and the press and hover interactions a node counts.
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.flow.MutableStateFlow

/** A text field's session with the input method, on its view. */
class TextInputSession(@JvmField val view: View?) {
    fun imeManager(): InputMethodManager = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun inputMethodManager(): InputMethodManager = imeManager()

    /** Tells the input method the field's text changed. */
    fun sync() {
        view?.let { imeManager().restartInput(it) }
    }
}

/** Hands cursor positions of a session on to the input method. */
class CursorTracker(@JvmField val session: TextInputSession)

interface UiInteraction
class PressStart : UiInteraction
class PressEnd(val press: PressStart) : UiInteraction
class PressCancel(val press: PressStart) : UiInteraction
class PointerEnter : UiInteraction
class PointerExit(val enter: PointerEnter) : UiInteraction

/** How many presses and hovers are on at once. */
class InteractionCounter {
    private var count = 0

    fun getCount(): Int = count

    fun setCount(value: Int) {
        count = value
    }
}

/** A composition's state: busy while it recomposes. */
class ComposerState {
    val busy = MutableStateFlow(false)
}
