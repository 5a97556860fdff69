package unnamed

import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the signed-in user is a creator or a plain user. */
enum class ProfileRole { CREATOR, USER }

/** How a profile that names no role is treated. */
enum class FallbackKind { PROFILE }

/** The signed-in user's role as far as it is known: none (signed out), a role, or a fallback. */
sealed class RoleState<out T> {
    object NoSource : RoleState<Nothing>()
    data class KnownSource<T>(val type: T) : RoleState<T>()
    data class FallbackSource(val kind: FallbackKind) : RoleState<Nothing>()
}

/** The signed-in user's profile as loaded: none yet, or the profile (null when there is no account). */
sealed class ProfileSourceState {
    object Loading : ProfileSourceState()
    data class ProfileSource(val profile: Profile?) : ProfileSourceState()
}

data class ProfileInfo(val sex: String, val age: Int)

data class ProfileSettings(val canCall: Boolean, val canMessage: Boolean)

/** Who a call to this user reaches: the backend's id of the caller source and the name shown. */
data class ProfileCaller(val id: String, val name: String?)

/** The signed-in user's profile; role is the backend's ("creator", "user"). */
data class Profile(
    val id: String,
    val displayName: String?,
    val info: ProfileInfo?,
    val settings: ProfileSettings?,
    val caller: ProfileCaller?,
    val role: String?,
    val fallbackKind: String? = null,
)

/** The role a profile names; null for none or an unknown one. */
fun roleOf(profile: Profile): ProfileRole? = ProfileRole.entries.find { it.name.equals(profile.role, ignoreCase = true) }

/** The avatar and name a profile shows, with its id. */
data class ProfileSummary(val avatar: AvatarKey, val name: String, val id: String)

/** The sources a caller id can come from; key is the backend's id. */
enum class CallerSource(val key: String) { APP("app"), PHONE("phone") }

data class ResolvedCallerId(val source: CallerSource, val name: String?)

/** Whether the person may be called and messaged. */
data class PermissionState(val canCall: Boolean, val canMessage: Boolean)

/** An instant the backend writes as ISO-8601 text, in epoch milliseconds; 0 for none. */
fun parseTimestamp(text: String?): Long = if (text.isNullOrEmpty()) 0L else Instant.parse(text).toEpochMilli()

/** The same, for the contact and chat rows. */
fun timestampOf(text: String?): Long = parseTimestamp(text)
