package unnamed

import kotlin.time.Duration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

// The backend's rows as MappingCollector reads them, and what it makes of them.

data class RemoteUserInfo(val sex: String, val age: Int)

data class RemoteUser(val id: String, val name: String, val info: RemoteUserInfo, val online: Boolean, val lastSeen: String?)

/** The backend's user object as the mappers read it: its sex in lower case, its avatar index as the age; it tells no last-seen time. */
fun remoteUser(o: JsonObject) = RemoteUser(o["id"]!!.jsonPrimitive.content, o["name"]!!.jsonPrimitive.content,
    RemoteUserInfo(o["sex"]!!.jsonPrimitive.content.lowercase(), o["avatar"]!!.jsonPrimitive.int), o["online"]!!.jsonPrimitive.boolean, null)

/** A call of the history, with the user it was with. */
data class RemoteItem(
    val id: String,
    val user: RemoteUser,
    val mediaType: String,
    val startedAt: String?,
    val completed: Boolean,
    val durationSeconds: Long,
    val status: String,
)

/** A call of the history as the list shows it. */
data class MediaItem(val id: String, val userId: String, val type: MediaType, val startedAt: Long, val duration: Duration?, val status: String)

/** A conversation as the backend lists it: the person, its last message and the unread count. */
data class RemoteRow(val personId: String, val id: String, val text: String, val sentAt: Long, val fromMe: Boolean, val unread: Int)

data class RemoteContact(val name: String, val photo: String?, val updatedAt: String?, val online: Boolean)

/** A person as the contacts show them. */
data class ConversationPerson(val name: String, val photo: String?, val updatedAt: Long, val online: Boolean)

/** A person with their relation to the user ("friends", "request_received", "request_sent"). */
data class RequestRecord(
    val id: String,
    val name: String,
    val relation: String,
    val updatedAt: String?,
    val info: RemoteUserInfo,
    val online: Boolean,
    val lastSeen: String?,
)

enum class ConnectionKind { FRIENDS, REQUEST_RECEIVED, REQUEST_SENT }

data class ConnectionRequest(val id: String, val kind: ConnectionKind, val updatedAt: Long)

data class AgeRange(val min: Int, val max: Int)

data class AgeRangeFilter(val min: Int, val max: Int)

data class RemoteVerification(val status: String, val title: String, val message: String)

data class VerificationState(val verified: Boolean, val title: String, val message: String, val required: Boolean)

/** The app's configuration from the backend. */
data class RemoteConfig(val ageRange: AgeRange, val count: Int, val label: String, val verification: RemoteVerification)
