package unnamed

/** Whether a picked file is a photo or a video. */
enum class MediaKind { IMAGE, VIDEO }
