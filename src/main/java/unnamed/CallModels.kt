package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

enum class MediaType { AUDIO, VIDEO }

/** The order is the call screen's: it maps the status by ordinal (0 searching, 1 ringing, 2 the elapsed time). */
enum class CallStatus { FINDING, RINGING, CONNECTED }

enum class Direction { INCOMING, OUTGOING }

/** What asking the peer to move the call to video gave. */
enum class AnswerResult { ASKED, NOT_ENOUGH_COINS, UNAVAILABLE, NOT_NOW }

/** A person's presence: online (NONE), or when they were last seen. */
sealed interface Presence {
    data class LastSeen(val lastSeen: Long) : Presence

    companion object {
        @JvmField val NONE: Presence = Online
    }
}

/** No presence to show: the person is on (a call screen's participant). */
object Online : Presence

/** The person a call screen shows: their id, name and avatar. */
data class Participant(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val avatar: AvatarKey,
    @JvmField val source: Presence,
)

/** A person as the lists and the call screen show them. */
data class PeerDetails(
    @JvmField val id: String,
    @JvmField val displayName: String,
    @JvmField val handle: String,
    @JvmField val avatarKey: AvatarKey,
    /** What the person wrote about themself and their interests, where the backend gave them (a profile page). */
    @JvmField val bio: String = "",
    @JvmField val interests: List<String> = emptyList(),
)

/** The call a screen shows; null in CallManager when there is none. */
data class CallUiState(
    @JvmField val id: String,
    @JvmField val muted: Boolean,
    /** The person shown: the party CallManager picked for the screen. */
    @JvmField val participant: Participant?,
    @JvmField val remoteParty: PeerDetails?,
    @JvmField val mediaType: MediaType?,
    @JvmField val status: CallStatus,
    @JvmField val direction: Direction = Direction.OUTGOING,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
    /** An answer request (the move to video) is in flight. */
    @JvmField val busy: Boolean = false,
    /** The call screen's ask whether to turn the camera on, now that the call is a video call. */
    @JvmField val askCamera: Boolean = false,
    @JvmField val speakerOn: Boolean = false,
    @JvmField val cameraOn: Boolean = mediaType == MediaType.VIDEO,
    @JvmField val showBanner: Boolean = false,
    @JvmField val missedCount: Int = 0,
    @JvmField val reconnecting: Boolean = false,
    /** Milliseconds since the call connected. */
    @JvmField val elapsed: Long = 0L,
    /** The peer's phone rings (an outgoing call has reached it). */
    @JvmField val remoteRinging: Boolean = false,
    @JvmField val durationSeconds: Int = 0,
) {
    companion object {
        /**
         * ActionDispatcher's copy: a field whose bit in mask is clear takes the argument (bit 10 missedCount, 11 elapsed,
         * 12 durationSeconds, 13 reconnecting, 14 muted, 15 speakerOn, 16 cameraOn); the others keep state's.
         */
        @JvmStatic
        fun copy(state: CallUiState, missedCount: Int, elapsed: Long, durationSeconds: Int, reconnecting: Boolean, remoteRinging: Boolean,
                 showBanner: Boolean, muted: Boolean, speakerOn: Boolean, cameraOn: Boolean, mask: Int): CallUiState {
            fun take(bit: Int) = mask and (1 shl bit) == 0
            return state.copy(
                missedCount = if (take(10)) missedCount else state.missedCount,
                elapsed = if (take(11)) elapsed else state.elapsed,
                durationSeconds = if (take(12)) durationSeconds else state.durationSeconds,
                reconnecting = if (take(13)) reconnecting else state.reconnecting,
                remoteRinging = if (take(9)) remoteRinging else state.remoteRinging,
                showBanner = if (take(8)) showBanner else state.showBanner,
                muted = if (take(14)) muted else state.muted,
                speakerOn = if (take(15)) speakerOn else state.speakerOn,
                cameraOn = if (take(16)) cameraOn else state.cameraOn,
            )
        }
    }
}

/** The caller's details on the called party's copy of a call; the backend's names. */
data class CallContact(val name: String, val number: String, val type: ContactType)

data class ContactType(val code: Int)

/**
 * A call as the backend gives it to one party. Its names are the backend's: token holds the call's
 * status ("calling", "ringing", "connected", "ended"); sessionId, callerName, title and
 * durationMillis are what the media engine joins with (its token, channel, info and this party's
 * uid).
 */
data class CallRequest(
    val id: String,
    val mediaType: String?,
    val token: String?,
    val muted: Boolean,
    val sessionId: String,
    val callerName: String,
    val durationMillis: Long,
    val startedAt: Long,
    val title: String,
    val subtitle: String,
    val peer: JsonObject?,
    val contact: CallContact?,
    val width: Int,
    val height: Int,
) {
    companion object {
        fun from(json: JsonElement): CallRequest {
            val o = json.jsonObject
            fun text(key: String) = o[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
            val contact = o["contact"]?.takeIf { it !is JsonNull }?.jsonObject
            return CallRequest(
                id = text("id")!!,
                mediaType = text("mediaType"),
                token = text("token"),
                muted = o["muted"]?.jsonPrimitive?.boolean ?: false,
                sessionId = text("sessionId") ?: "",
                callerName = text("callerName") ?: "",
                durationMillis = o["durationMillis"]?.jsonPrimitive?.long ?: 0L,
                startedAt = o["startedAt"]?.jsonPrimitive?.long ?: 0L,
                title = text("title") ?: "",
                subtitle = text("subtitle") ?: "",
                peer = o["peer"]?.takeIf { it !is JsonNull }?.jsonObject,
                contact = contact?.let {
                    CallContact(
                        it["name"]!!.jsonPrimitive.content,
                        it["number"]!!.jsonPrimitive.content,
                        ContactType(it["type"]!!.jsonObject["code"]!!.jsonPrimitive.int),
                    )
                },
                width = o["width"]?.jsonPrimitive?.int ?: 0,
                height = o["height"]?.jsonPrimitive?.int ?: 0,
            )
        }
    }
}

/** Reads the backend's user object ({id, name, handle, sex, avatar}) as PeerDetails. */
object PeerMapper {
    fun toPeerDetails(peer: JsonObject): PeerDetails = PeerDetails(
        id = peer["id"]!!.jsonPrimitive.content,
        displayName = peer["name"]!!.jsonPrimitive.content,
        handle = peer["handle"]!!.jsonPrimitive.content,
        avatarKey = AvatarKey(Sex.valueOf(peer["sex"]!!.jsonPrimitive.content), peer["avatar"]!!.jsonPrimitive.int),
        bio = peer["bio"]?.jsonPrimitive?.content ?: "",
        interests = peer["interests"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
    )
}

/** The call waiting for this user, if any. */
class PendingCall(val call: CallRequest?)

/** The signed-in user. */
data class Account(val id: String, val name: String, val role: String, val coins: Int)

/** The body of a call placed to a creator: type is "audio" or "video". */
class StartCallBody(@JvmField val creatorId: String, @JvmField val type: String) {
    /** What StartCallBodySerializer reads: seen has bit 0 for creatorId and bit 1 for type; both are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, creatorId: String?, type: String?) : this(creatorId ?: "", type ?: "") {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, StartCallBodySerializer.INSTANCE.descriptor)
    }
}

/** Coins a minute for each kind of call. */
class RatesDto(@JvmField val audio: Int, @JvmField val video: Int) {
    /** What RatesDtoSerializer reads: seen has bit 0 for audio and bit 1 for video; both are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, audio: Int, video: Int) : this(audio, video) {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, RatesDtoSerializer.INSTANCE.descriptor)
    }
}
