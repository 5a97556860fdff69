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

    @JvmField val DEFAULT_ICON = SharedContentDefaults.ICON
    @JvmField val DEFAULT_LABEL = SharedContentDefaults.LABEL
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

    /** block as a coroutine that resumes completion. */
    @JvmStatic fun createCoroutine(completion: DispatchedTask, receiver: Any?, block: Function2<*, *, *>) = CreatedCoroutine(completion, receiver, block)

    /** Dispatching happens when it is resumed. */
    @JvmStatic fun intercepted(coroutine: CreatedCoroutine) = coroutine
}

/** The coin store's default action: the coin icon and the store's label. */
object SharedContentDefaults {
    @JvmField val ICON = ComposableContent({ c: Any?, _: Any? ->
        Icons.Icon(Painters.painterResource(`in`.ixsara.vibebud.R.drawable.ic_coin, 0, c as Composer), null, null, Color.DefaultColor, c, 0, 0)
    }, false, 0)
    @JvmField val LABEL = ComposableContent({ c: Any?, _: Any? ->
        TextKt.Text(StringResources.stringResource(`in`.ixsara.vibebud.R.string.coin_store_title, c as Composer), null, Color.DefaultColor, 0L,
            null, 0L, null, 0L, 0, true, 1, 0, null, c, 0, 0, 0)
    }, false, 0)
}
