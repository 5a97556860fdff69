package unnamed

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The wallet history's time format: day, month and time of day, in the device's zone. */
object SharedContent {
    private val format = DateTimeFormatter.ofPattern("d MMM, HH:mm", Locale.getDefault())

    @JvmStatic
    fun formatTimestamp(time: Instant, composer: Composer): String = format.format(time.atZone(ZoneId.systemDefault()))
}

object SharedIntrinsics {
    /** A call's length in seconds as m:ss, or h:mm:ss from an hour. */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) else String.format(Locale.ROOT, "%d:%02d", m, s)
    }
}
