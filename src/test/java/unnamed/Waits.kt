package unnamed

import android.os.Looper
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
