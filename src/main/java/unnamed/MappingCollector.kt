/*
 * Turns each value from an upstream flow into a value for a wrapped FlowCollector, using a byte
 * selector fixed at construction to choose one of about thirty mappings. Each value goes through
 * emit, is cast to the type its branch expects, is mapped, and is then forwarded to the delegate.
 * Some branches filter instead of map, so they forward nothing for some inputs, and branch 3
 * rethrows failures into the flow. No state is kept between calls besides the two constructor
 * properties, so every value is handled on its own.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Transforms each upstream value according to [kind] and forwards the result to [delegate].
class MappingCollector(
    val delegate: FlowCollector<Any?>,
    val kind: Byte,
) : FlowCollector<Any?> {
    /**
     * A value whose type doesn't match the branch picked by kind throws ClassCastException from
     * the `as` cast, and that exception goes to whoever collects the flow. Only the casts to
     * nullable types (kinds 6, 15, 23, 26, 27) accept null.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                val state = value as Lifecycle.State
                // Compares using Lifecycle.State's ordering, so this is true for STARTED and for
                // every state ordered after it.
                delegate.emit(state >= Lifecycle.State.STARTED)
            }

            1.toByte() -> {
                // Kind 1 drops every value that isn't a Signal, so the delegate can receive fewer
                // items than upstream sends.
                if (value is Signal<*>) delegate.emit(value)
            }

            2.toByte() -> {
                val role = value as RoleState<ProfileRole>
                // FallbackSource and NoSource both give false here, even when the fallback
                // concerns a creator.
                delegate.emit(role is RoleState.KnownSource && role.type == ProfileRole.CREATOR)
            }

            3.toByte() -> {
                val outcome = value as Outcomes<*>
                // A failure ends collection with its own cause. The remaining three cases raise
                // IllegalStateException through error() rather than emitting anything.
                when (outcome) {
                    is Outcomes.FailureOutcome -> throw outcome.cause
                    is Outcomes.SuccessOutcome -> delegate.emit(outcome.value)
                    is Outcomes.Corrupt,
                    is Outcomes.Missing,
                    is Outcomes.Invalid,
                    -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }

            4.toByte() -> {
                val raw = (value as Prefs)[ThemeStore.THEME_KEY]
                // Matching is exact on the enum name, so a stored "dark" does not match an entry
                // named "DARK". A missing key and an unmatched name both fall back to SYSTEM.
                val parsed = raw?.let { s -> ThemeMode.entries.find { mode -> mode.name == s } }
                    ?: ThemeMode.SYSTEM
                delegate.emit(parsed)
            }

            5.toByte() -> {
                // Kind 5 drops nulls. Kind 15, by contrast, forwards a null id.
                if (value != null) delegate.emit(value)
            }

            6.toByte() -> {
                // A null call counts as false, not as a skipped value.
                val call = value as CallUiState?
                delegate.emit(
                    call != null &&
                            call.direction == Direction.INCOMING &&
                            call.status == CallStatus.RINGING,
                )
            }

            7.toByte() -> {
                val role = value as RoleState<ProfileRole>
                delegate.emit(role is RoleState.NoSource)
            }

            8.toByte() -> {
                val role = value as RoleState<ProfileRole>
                // Gives the same result as kind 2, here through a safe cast: any state other than
                // KnownSource yields a null type, which is not equal to CREATOR.
                delegate.emit((role as? RoleState.KnownSource)?.type == ProfileRole.CREATOR)
            }

            9.toByte() -> {
                val b = value as Boolean
                // Only false is ever forwarded, and true values are dropped.
                if (!b) delegate.emit(b)
            }

            10.toByte() -> {
                val toggles = value as CallToggles
                delegate.emit(toggles.audioEnabled || toggles.videoEnabled)
            }

            11.toByte() -> {
                val items: List<RemoteItem> = value as List<RemoteItem>
                val result = ArrayList<MediaItem>(items.size)
                for (item in items) {
                    // Produces one MediaItem per item, in order. Any mediaType other than exactly
                    // "video", including other casing, maps to AUDIO. Duration is set only for
                    // completed items, so an unfinished item with durationSeconds 90 gets null.
                    result.add(
                        MediaItem(
                            item.id,
                            item.user.id,
                            if (item.mediaType == "video") MediaType.VIDEO else MediaType.AUDIO,
                            parseTimestamp(item.startedAt),
                            if (item.completed) item.durationSeconds.toDuration(DurationUnit.SECONDS) else null,
                            item.status,
                        ),
                    )
                }
                delegate.emit(result)
            }

            12.toByte() -> {
                val items: List<RemoteItem> = value as List<RemoteItem>
                val participants = ArrayList<Participant>()
                for (item in items) {
                    val user = item.user
                    // Users with an age outside 1..16 are skipped, so ages 0 and 17 both drop the
                    // item. Any sex string other than exactly "female" becomes MALE. Online users
                    // get Presence.NONE, and everyone else gets LastSeen from lastSeen.
                    val participant = if (user.info.age in 1..16) {
                        val sex = if (user.info.sex == "female") Sex.FEMALE else Sex.MALE
                        Participant(
                            user.id,
                            user.name,
                            AvatarKey(sex, user.info.age),
                            if (user.online) Presence.NONE else Presence.LastSeen(parseTimestamp(user.lastSeen)),
                        )
                    } else null
                    if (participant != null) participants.add(participant)
                }
                // Keep only the first participant for each id.
                val ids = HashSet<String>()
                val seenIds = ArrayList<Participant>()
                for (participant in participants) {
                    // HashSet.add returns false for an id already seen, so later repeats are
                    // dropped while the first order is kept. For example, ids a, b, a yield [a,
                    // b].
                    if (ids.add(participant.id)) seenIds.add(participant)
                }
                delegate.emit(seenIds)
            }

            13.toByte() -> {
                val items = value as List<RemoteRow>
                val result = ArrayList<ConversationRow>(items.size)
                // A one-to-one field copy that keeps list order and size.
                for (item in items) {
                    result.add(
                        ConversationRow(
                            item.personId,
                            item.id,
                            item.text,
                            item.sentAt,
                            item.fromMe,
                            item.unread,
                        ),
                    )
                }
                delegate.emit(result)
            }

            14.toByte() -> {
                val items = value as List<RemoteContact>
                val result = ArrayList<ConversationPerson>(items.size)
                for (item in items) {
                    // Converts updatedAt with timestampOf, while the other branches convert
                    // timestamps with parseTimestamp.
                    result.add(
                        ConversationPerson(
                            item.name,
                            item.photo,
                            timestampOf(item.updatedAt),
                            item.online,
                        ),
                    )
                }
                delegate.emit(result)
            }

            15.toByte() -> {
                val profile = value as Profile?
                delegate.emit(profile?.id)
            }

            16.toByte() -> {
                val range = (value as RemoteConfig).ageRange
                // A new AgeRangeFilter is built on every config emission, even when min and max
                // are unchanged.
                delegate.emit(AgeRangeFilter(range.min, range.max))
            }

            17.toByte() -> {
                val count = (value as RemoteConfig).count
                delegate.emit(Integer(count))
            }

            18.toByte() -> {
                val label = (value as RemoteConfig).label
                delegate.emit(label)
            }

            19.toByte() -> {
                val verification = (value as RemoteConfig).verification
                // The first flag is true only for status "verified", and the last is false only
                // for "not_required". For example, "pending" yields false and true.
                delegate.emit(VerificationState(verification.status == "verified", verification.title, verification.message, verification.status != "not_required"))
            }

            20.toByte() -> {
                val items: List<RequestRecord> = value as List<RequestRecord>
                val result = ArrayList<ConnectionRequest>()
                for (item in items) {
                    // Relation strings are matched exactly. Any other string, including different
                    // casing, drops the record.
                    val kind = when (item.relation) {
                        "friends" -> ConnectionKind.FRIENDS
                        "request_received" -> ConnectionKind.REQUEST_RECEIVED
                        "request_sent" -> ConnectionKind.REQUEST_SENT
                        else -> null
                    }
                    if (kind != null) {
                        result.add(ConnectionRequest(item.id, kind, parseTimestamp(item.updatedAt)))
                    }
                }
                delegate.emit(result)
            }

            21.toByte() -> {
                val items: List<RequestRecord> = value as List<RequestRecord>
                val participants = ArrayList<Participant>()
                for (item in items) {
                    val info = item.info
                    // Uses the same age and sex rules as kind 12, but reads the record's own
                    // fields and does not remove duplicate ids.
                    val participant = if (info.age in 1..16) {
                        val sex = if (info.sex == "female") Sex.FEMALE else Sex.MALE
                        Participant(
                            item.id,
                            item.name,
                            AvatarKey(sex, info.age),
                            if (item.online) Presence.NONE else Presence.LastSeen(parseTimestamp(item.lastSeen)),
                        )
                    } else null
                    if (participant != null) participants.add(participant)
                }
                delegate.emit(participants)
            }

            22.toByte() -> {
                val list = value as List<*>
                // Yields null both for an empty list and for a list whose first element is null.
                delegate.emit(list.firstOrNull())
            }

            23.toByte() -> {
                val profile = value as Profile?
                if (profile != null) {
                    val info = profile.info
                    if (info != null) {
                        // Unlike kind 12, the sex is matched case-insensitively against the enum
                        // names. A null profile, null info, unknown sex or age outside 1..16 all
                        // lead to the null emission below.
                        val sex = Sex.entries.find { s -> s.name.equals(info.sex, ignoreCase = true) }
                        if (sex != null && info.age in 1..16) {
                            delegate.emit(
                                ProfileSummary(
                                    AvatarKey(sex, info.age),
                                    profile.displayName ?: "",
                                    profile.id,
                                ),
                            )
                            // Returning here stops the trailing null from also being emitted after
                            // a summary.
                            return
                        }
                    }
                }
                delegate.emit(null)
            }

            24.toByte() -> {
                val sourceState = value as ProfileSourceState
                // Any state that isn't ProfileSource becomes NoSource, and so does a ProfileSource
                // with a null profile. With no fallbackKind, a role from roleOf gives KnownSource,
                // and a null role gives FallbackSource(PROFILE). A named kind is matched
                // case-insensitively, and an unknown name also becomes PROFILE.
                val source = sourceState as? ProfileSourceState.ProfileSource
                delegate.emit(
                    source?.let { state ->
                        val profile = state.profile
                        if (profile == null) RoleState.NoSource
                        else {
                            val kindName = profile.fallbackKind
                            if (kindName == null) {
                                roleOf(profile)?.let { RoleState.KnownSource(it) }
                                    ?: RoleState.FallbackSource(FallbackKind.PROFILE)
                            } else {
                                val type = FallbackKind.entries.find { k -> k.name.equals(kindName, ignoreCase = true) }
                                    ?: FallbackKind.PROFILE
                                RoleState.FallbackSource(type)
                            }
                        }
                    } ?: RoleState.NoSource,
                )
            }

            25.toByte() -> {
                val sourceState = value as ProfileSourceState
                // Null is forwarded when the state isn't ProfileSource or when it carries no
                // profile.
                delegate.emit((sourceState as? ProfileSourceState.ProfileSource)?.profile)
            }

            26.toByte() -> {
                val profile = value as Profile?
                val caller = profile?.caller
                if (caller != null) {
                    // The caller id must equal some CallerSource key, otherwise null is emitted. A
                    // blank or null name is forwarded as null.
                    val source = CallerSource.entries.find { s -> s.key == caller.id }
                    if (source != null) {
                        delegate.emit(ResolvedCallerId(source, caller.name?.takeIf { s -> s.isNotBlank() }))
                        return
                    }
                }
                delegate.emit(null)
            }

            27.toByte() -> {
                var call = value as CallUiState?
                if (call != null && call.direction == Direction.INCOMING && call.status == CallStatus.RINGING) call = null
                delegate.emit(
                    call?.let {
                        CallStateInfo(it.participant?.name ?: "", it.mediaType == MediaType.VIDEO)
                    },
                )
            }

            28.toByte() -> {
                val signedIn = value as Boolean
                // Only true is forwarded, and false is dropped.
                if (signedIn) delegate.emit(value)
            }

            else -> {
                // The else branch handles every kind not listed above, including negative bytes
                // and values above 28. KnownSource and FallbackSource give true, and NoSource
                // gives false.
                val role = value as RoleState<ProfileRole>
                delegate.emit(role is RoleState.KnownSource || role is RoleState.FallbackSource)
            }
        }
    }
}
