package unnamed

import android.graphics.Rect
import android.os.Looper
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds, for up to millis; a timeout tells what shown gives. */
fun until(millis: Long = 10_000, shown: () -> Any = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out " + shown() }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs block in scope and gives its result once the main looper has brought it. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> await(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): T {
    val result = scope.async(block = block)
    until { result.isCompleted }
    return result.getCompleted()
}

/** Clicks view, found in the tree the looper last laid out, as a user taps it: it must show whole inside the window once its scrolling parents are scrolled to it. */
fun tap(view: View): Boolean {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    val shown = Rect()
    check(view.isShown && view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height && view.width > 0 && view.height > 0) {
        "not on the screen: $view (${view.width}x${view.height}, shown $shown)"
    }
    return view.performClick()
}
