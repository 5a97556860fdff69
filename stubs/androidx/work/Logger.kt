// Stand-in for WorkManager's Logger (not served): its tags carry the "WM-" prefix.
package androidx.work

import android.util.Log

object Logger {
    private const val MAX_TAG_LENGTH = 23
    private const val TAG_PREFIX = "WM-"

    /** The tag with WorkManager's prefix, cut to fit the log's tag length. */
    @JvmStatic
    fun tagWithPrefix(tag: String): String = TAG_PREFIX + tag.take(MAX_TAG_LENGTH - TAG_PREFIX.length)

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
