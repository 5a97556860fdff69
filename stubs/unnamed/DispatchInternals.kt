// Stand-ins (not served) for the Compose foundation and runtime internals that ActionDispatcher's
// library kinds act on: a clickable node's focus change (kind 0: its open presses in a packed
// table, each cancelled when focus goes), the snapshot observer registry (16), a node's nearest
// scrolling ancestor (25), and the legacy text field's key input (default). Nothing in the app
// builds them; they hold what those kinds read.
package unnamed

import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.locks.ReentrantLock

/** An open press of a clickable node. */
class OpenPress(@JvmField val press: PressEvent)

/** A scatter map's storage: 8 control bytes a word, a byte below 0x80 marks a full slot. */
class PressMap(capacity: Int) {
    @JvmField var slots = arrayOfNulls<Any?>(capacity)
    @JvmField var control = LongArray(capacity / 8 + 1) { -0x7f7f7f7f7f7f7f80L }

    fun clear() {
        slots = arrayOfNulls(slots.size)
        control = LongArray(control.size) { -0x7f7f7f7f7f7f7f80L }
    }
}

/** A clickable node: its presses, the interactions they go to, and its scope. */
open class FocusClickNode(@JvmField val interactions: InteractionSink?, val scope: CoroutineScope) {
    @JvmField val keyPresses = PressMap(8)
    @JvmField var handle: Any? = interactions
    @JvmField var pressInteraction: OpenPress? = null
    @JvmField var focused = false

    fun onEnabled() {
        focused = true
    }

    fun onDisabled() {
        focused = false
    }
}

/** Cancels an open press: kind 0 a tracked press, kind 1 the press being released. */
class CancelPressTask(private val node: FocusClickNode, private val state: OpenPress, completion: Any?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.interactions?.emit(CancelEvent(state.press))
    }
}

class SnapshotObserver

class SnapshotObserverRegistry {
    @JvmField val lock = ReentrantLock()
    @JvmField val observers = HashMap<Any, SnapshotObserver>()
}

class DelayValue(@JvmField val value: Long)

/** A node that asks its nearest scrolling ancestor to scroll. */
class ScrollController(val scope: CoroutineScope, @JvmField val parent: ScrollItem?) {
    @JvmField var scrolled = 0L
}

/** A scrolling ancestor: it scrolls by the amount its callback gives. */
class ScrollItem {
    @JvmField var offset = 0L
}

class ScrollItemFilter private constructor() {
    companion object {
        @JvmField val FILTER = ScrollItemFilter()
    }
}

class ScrollCallback(private val controller: ScrollController, private val amount: Long) : () -> Long {
    override fun invoke(): Long {
        controller.scrolled += amount
        return amount
    }
}

class KeyEventWrapper(@JvmField val event: KeyEvent)

class KeyState {
    @JvmField var pending: Any? = null
}

/** A text edit command: text, and how far the cursor moves past it. */
data class CommitTextCommand(@JvmField val text: String, @JvmField val cursor: Int)

class KeyText(@JvmField val text: String)

class KeyResult(@JvmField val text: KeyText, @JvmField val range: Long) {
    companion object {
        @JvmStatic fun copy(s: KeyResult, text: KeyText?, range: Long, mask: Int) = KeyResult(text ?: s.text, range)
    }
}

class KeyContext(result: KeyResult, @JvmField val keyMap: Any?, @JvmField val root: Any?, @JvmField val state: KeyState) {
    @JvmField var text = result.text
    @JvmField var range = result.range
}

class KeyBinding(@JvmField val keyCode: Int, @JvmField val repeatable: Boolean, @JvmField val edit: (KeyContext) -> Unit)

class KeyBindings(private val all: List<KeyBinding>) {
    fun find(event: KeyEvent) = all.firstOrNull { it.keyCode == event.keyCode }
}

object KeyBindingRegistry {
    @JvmField val bindings = KeyBindings(emptyList())
}

class Flag {
    @JvmField var value = false
}

/** Runs a binding's edit on a key context (kind 3). */
class KeyHandler(private val binding: KeyBinding, private val handler: KeyInputHandler, private val flag: Flag, kind: Byte) {
    fun handle(context: KeyContext) = binding.edit(context)
}

class CodePoints {
    fun lookup(event: KeyEvent): Int? = event.unicodeChar.takeIf { it != 0 }
}

class KeyTree(private val root: Any?) {
    fun getRoot() = root
}

class ResultSink {
    @JvmField val results = ArrayList<KeyResult>()

    fun emit(result: KeyResult) {
        results += result
    }
}

class BusyFlag {
    @JvmField var value = false
}

/** A text field's key input: printable keys become text edits, others run their binding. */
class KeyInputHandler(@JvmField val enabled: Boolean, @JvmField var result: KeyResult) {
    @JvmField val keyState = KeyState()
    @JvmField val codePoints = CodePoints()
    @JvmField val keyMap: Any? = null
    @JvmField val keyTree = KeyTree(null)
    @JvmField val resultSink = ResultSink()
    @JvmField val busy = BusyFlag()
    @JvmField val published = ArrayList<Any?>()

    fun publish(edits: List<Any?>) {
        published.addAll(edits)
    }
}
