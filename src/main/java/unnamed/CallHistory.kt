package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** Which calls the history shows: all, or the missed ones (never answered). */
enum class CallFilter { ALL, MISSED }

/** The call history's own state: its filter and the rows selected while editing. */
data class CallHistoryState(
    @JvmField val filter: CallFilter = CallFilter.ALL,
    @JvmField val selectedIds: Set<String> = emptySet(),
    @JvmField val editing: Boolean = false,
) {
    companion object {
        /** copy as a caller without Kotlin's defaults gives it: each set bit of mask (1 filter, 2 selectedIds, 4 editing) keeps the old value. */
        @JvmStatic
        fun copy(state: CallHistoryState, filter: CallFilter?, selectedIds: Set<String>?, editing: Boolean, mask: Int) = CallHistoryState(
            if (mask and 1 != 0) state.filter else filter!!,
            if (mask and 2 != 0) state.selectedIds else selectedIds!!,
            if (mask and 4 != 0) state.editing else editing,
        )
    }
}

/** One call of the history: id is the other party's; answer is the media it was answered with, null when it was missed. */
class CallEntry(@JvmField val id: String, @JvmField val callId: String, @JvmField val timestamp: Instant, @JvmField val answer: MediaType?)

/** A person's reaction, by the person's id. */
class ReactionEntry(@JvmField val id: String, @JvmField val reaction: Reaction)

enum class Reaction { NONE }

/** The day a header stands for, as said from now: today, yesterday, or its date. */
sealed class DateLabel {
    data object Today : DateLabel()
    data object Yesterday : DateLabel()
    data class OnDay(val date: LocalDate) : DateLabel()
}

object DateHeaders {
    @JvmStatic
    fun label(time: Instant, now: Instant, zone: ZoneId): DateLabel {
        val day = time.atZone(zone).toLocalDate()
        val today = now.atZone(zone).toLocalDate()
        return when (day) {
            today -> DateLabel.Today
            today.minusDays(1) -> DateLabel.Yesterday
            else -> DateLabel.OnDay(day)
        }
    }
}

/** Orders the history newest first (kinds 13 and 18 both sort calls by their time). */
class CallTimeComparator(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = (b as CallEntry).timestamp.compareTo((a as CallEntry).timestamp)
}

data class DateHeaderItem(@JvmField val label: DateLabel)
data class CallItem(@JvmField val entry: CallEntry, @JvmField val participant: Participant, @JvmField val reaction: Reaction)
data class PeerDateHeader(@JvmField val label: DateLabel)
data class PeerCallItem(@JvmField val entry: CallEntry, @JvmField val peer: PeerDetails, @JvmField val reaction: Reaction, @JvmField val isPlaying: Boolean)

/** The call history's screen state: its rows (a DateHeaderItem before each day's MessageItems). */
data class CallHistoryUiState(
    @JvmField val loading: Boolean,
    @JvmField val filter: CallFilter,
    @JvmField val items: List<Any>,
    @JvmField val selectedIds: Set<String>,
    @JvmField val editing: Boolean,
)

/** The calls the backend lists for the signed-in user, with the other party of each. */
class CallLog(@JvmField val entries: List<CallEntry>, @JvmField val peers: List<PeerDetails>, @JvmField val participants: List<Participant>)

class CallHistory(private val client: ApiClient) {
    suspend fun load(): CallLog {
        val calls = client.get("v1/calls/history").jsonArray.map { it.jsonObject }
        val peers = calls.map { PeerMapper.toPeerDetails(it["peer"]!!.jsonObject) }.distinctBy { it.id }
        // MappingCollector 12 makes the calls' people: each once, and none whose avatar index is out of 1..16.
        val participants = ArrayList<Participant>()
        MappingCollector({ @Suppress("UNCHECKED_CAST") participants.addAll(it as List<Participant>) }, 12).emit(calls.map { c ->
            val status = c["status"]!!.jsonPrimitive.content
            RemoteItem(c["id"]!!.jsonPrimitive.content, remoteUser(c["peer"]!!.jsonObject), c["type"]!!.jsonPrimitive.content,
                Instant.ofEpochMilli(c["startedAt"]!!.jsonPrimitive.long).toString(), c["answered"]!!.jsonPrimitive.boolean && status == "ended",
                c["durationSeconds"]!!.jsonPrimitive.long, status)
        })
        return CallLog(
            calls.map { c ->
                val answered = c["answered"]!!.jsonPrimitive.boolean
                CallEntry(c["peer"]!!.jsonObject["id"]!!.jsonPrimitive.content, c["id"]!!.jsonPrimitive.content,
                    Instant.ofEpochMilli(c["startedAt"]!!.jsonPrimitive.long),
                    if (answered) MediaType.valueOf(c["type"]!!.jsonPrimitive.content.uppercase()) else null)
            },
            peers,
            participants,
        )
    }

    /** The history, loaded once for each collector; empty when it can't be had. */
    fun log(): Flow<CallLog> = flow { emit(runCatching { load() }.getOrDefault(CallLog(emptyList(), emptyList(), emptyList()))) }
}

/** What both history models share: the clock and zone their day headers are taken in. */
abstract class HistoryViewModel(@JvmField val timeSource: Clock, @JvmField val zone: ZoneId) : ViewModel()

/** The call history: the calls with their people and reactions, a header for each day, under the state's filter. */
@OptIn(ExperimentalCoroutinesApi::class)
class CallHistoryViewModel(history: CallHistory) : HistoryViewModel(Clock.systemDefaultZone(), ZoneId.systemDefault()) {
    @JvmField val state = MutableStateFlow(CallHistoryState())
    private val reactions = MutableStateFlow(emptyList<ReactionEntry>())

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val uiState: StateFlow<CallHistoryUiState> = history.log().flatMapLatest { log ->
        combine(flowOf(log.participants), reactions, state,
            ParticipantListSuspendLambda(log.entries, this, null, 0) as suspend (List<Participant>, List<ReactionEntry>, CallHistoryState) -> CallHistoryUiState)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CallHistoryUiState(true, CallFilter.ALL, emptyList(), emptySet(), false))
}

/** The history as the people's side lists it: each call with its person, marked while its id is playing. */
@OptIn(ExperimentalCoroutinesApi::class)
class PeerHistoryViewModel(history: CallHistory) : HistoryViewModel(Clock.systemDefaultZone(), ZoneId.systemDefault()) {
    private val reactions = MutableStateFlow(emptyList<ReactionEntry>())
    private val playing = MutableStateFlow(emptySet<String>())

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val items: StateFlow<List<Any>> = history.log().flatMapLatest { log ->
        combine(flowOf(log.peers), reactions, playing,
            ParticipantListSuspendLambda(log.entries, this, null, 1) as suspend (List<PeerDetails>, List<ReactionEntry>, Set<String>) -> List<Any>)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
