package unnamed

/** A picked photo or video, with its length in whole seconds, its size and how it plays. */
class MediaSelection(
    @JvmField val file: MediaFile,
    @JvmField val type: MediaKind,
    @JvmField val durationSeconds: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val looping: Boolean,
    @JvmField val muted: Boolean,
)
