package unnamed

/**
 * The full-screen preview of a picked photo or video. [duration] is a kotlin.time.Duration as
 * Java holds it (the long DurationKt.toDuration returns).
 */
data class MediaPreviewRoute(
    val path: String,
    val isVideo: Boolean,
    val duration: Long,
    val width: Int,
    val height: Int,
    val looping: Boolean,
    val muted: Boolean,
) : NavKey
