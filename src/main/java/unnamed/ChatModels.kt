package unnamed

import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** A row of the chats list: a conversation, or a friend the user has not chatted with yet. */
sealed class ChatItem {
    abstract val participant: Participant
}

/** A conversation: its last message, when that was sent, and how many of its messages the user has not read. */
data class ConversationItem(
    @JvmField val chatId: String,
    override val participant: Participant,
    @JvmField val unreadCount: Int,
    @JvmField val lastMessage: MessagePreview,
    @JvmField val time: MessageTime,
) : ChatItem()

data class PlaceholderItem(override val participant: Participant) : ChatItem()

data class MessagePreview(@JvmField val text: String, @JvmField val isOwn: Boolean)

/** When a message was sent, as the list tells it: the time today, yesterday, the weekday this week, else the date. */
sealed class MessageTime {
    companion object {
        fun of(millis: Long, zone: ZoneId = ZoneId.systemDefault(), today: LocalDate = LocalDate.now(zone)): MessageTime {
            val sent = Instant.ofEpochMilli(millis).atZone(zone)
            val date = sent.toLocalDate()
            return when {
                date == today -> SameDayTime(sent.toLocalTime())
                date == today.minusDays(1) -> PreviousDayTime
                date.isAfter(today.minusDays(7)) -> SameWeekTime(date)
                else -> EarlierTime(date)
            }
        }
    }
}

data class SameDayTime(@JvmField val time: LocalTime) : MessageTime()

object PreviousDayTime : MessageTime()

data class SameWeekTime(@JvmField val date: LocalDate) : MessageTime()

data class EarlierTime(@JvmField val date: LocalDate) : MessageTime()

/** A friend request's side: received ones can be accepted or declined, sent ones withdrawn. */
enum class RequestDirection { RECEIVED, SENT }

object DateFormats {
    @JvmStatic
    fun formatTime(time: LocalTime, composer: Composer): String = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

    /** The date in the locale's pattern for skeleton ("EEE", "dMMM"). */
    @JvmStatic
    fun formatPattern(date: LocalDate, skeleton: String, composer: Composer): String =
        date.format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)))
}

/** The person a backend user is, as chat rows show them. */
fun participantOf(peer: PeerDetails) = Participant(peer.id, peer.displayName, peer.avatarKey, Online)

/** A friend request's actions, on the person [id] names. */
class FriendRequestTarget(@JvmField val repository: FriendRequests, @JvmField val id: String)
