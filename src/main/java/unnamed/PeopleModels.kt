package unnamed

enum class MediaType { AUDIO, VIDEO }

/** The order is the call screen's: it maps the status by ordinal. */
enum class CallStatus { CONNECTED, RINGING, FINDING }

/** A person as the lists show them. */
data class PeerDetails(
    @JvmField val id: String,
    @JvmField val displayName: String,
    @JvmField val handle: String,
    @JvmField val avatarKey: PhoneNumber,
)
