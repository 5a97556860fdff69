package unnamed

/** A picked file on the device. */
class MediaFile(@JvmField val path: String)
