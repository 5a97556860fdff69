/*
 * Turns call entries, participant records and reactions into a display list grouped by local day,
 * in one of two variants chosen by caseIndex. Each invoke copies its arguments into a fresh
 * instance and runs invokeSuspend, which indexes participants and reactions by id, sorts the
 * entries, drops those without a known participant and inserts a date header whenever the day
 * changes. Variant 0 also applies the state's filter and wraps the list in a CallHistoryUiState;
 * variant 1 flags entries whose id is in the given set and returns the bare list.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ParticipantListSuspendLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // 0 = settings variant, 1 = peer-details variant
    public final byte caseIndex;
    /**
     * Third invoke argument: a CallHistoryState in variant 0, a Set of ids in variant 1.
     */
    public Object payload;
    public List participants;
    public List reactions;
    public final HistoryViewModel owner;
    public final List messages;

    public ParticipantListSuspendLambda(List messages, HistoryViewModel owner, Continuation continuation, byte caseIndex) {
        super(4, continuation);
        this.caseIndex = caseIndex;
        this.messages = messages;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object participants, Object reactions, Object payload, Object continuation) {
        Unit unit;
        // Any caseIndex other than 0 takes the peer-details path.
        switch (caseIndex) {
            case 0: {
                unit = Unit.INSTANCE;
                // A new instance per call keeps the argument fields of separate invocations apart;
                // this one only supplies messages and owner.
                ParticipantListSuspendLambda inst = new ParticipantListSuspendLambda(
                        this.messages, (CallHistoryViewModel) this.owner, (Continuation) continuation, (byte) 0);
                inst.participants = (List) participants;
                inst.reactions = (List) reactions;
                inst.payload = (CallHistoryState) payload;
                return inst.invokeSuspend(unit);
            }
            default: {
                unit = Unit.INSTANCE;
                ParticipantListSuspendLambda inst = new ParticipantListSuspendLambda(
                        this.messages, (PeerHistoryViewModel) this.owner, (Continuation) continuation, (byte) 1);
                inst.participants = (List) participants;
                inst.reactions = (List) reactions;
                inst.payload = (Set) payload;
                return inst.invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (caseIndex) {
            case 0: {
                final Iterable iterable = this.participants;
                final Iterable iterable2 = this.reactions;
                final CallHistoryState settingsState = (CallHistoryState) this.payload;
                // Rethrows if the resumed result is a failure, before any work starts.
                ResultKt.throwOnFailure(result);
                final CallFilter chatMessage = settingsState.filter;

                final CallHistoryViewModel variant = (CallHistoryViewModel) owner;
                final Instant clock = variant.timeSource.instant();
                ZoneId zone = variant.zone;

                // Each getClass call is a null check: a null input throws NullPointerException
                // before any list is built.
                messages.getClass();
                iterable.getClass();
                iterable2.getClass();
                chatMessage.getClass();
                clock.getClass();
                zone.getClass();

                // collectionSizeOrDefault uses the size of a Collection and 10 for any other
                // Iterable; the resulting capacity is raised to at least 16, so even an empty
                // participant list gets a default-size map.
                int mapCap = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (mapCap < 16) mapCap = 16;
                LinkedHashMap participantsById = new LinkedHashMap(mapCap);
                for (Object participant : iterable) {
                    // Keyed by id; with duplicate ids the last participant wins.
                    participantsById.put(((Participant) participant).id, participant);
                }

                int reactionsCap = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                if (reactionsCap < 16) reactionsCap = 16;
                LinkedHashMap reactionsByMessageId = new LinkedHashMap(reactionsCap);
                for (ReactionEntry re : (Iterable<ReactionEntry>) iterable2) {
                    // Reactions are keyed by the same id the entries carry, so each id keeps at
                    // most one reaction, the last one given.
                    reactionsByMessageId.put(re.id, re.reaction);
                }

                ArrayList list = new ArrayList();
                LocalDate lastDay = null;
                // The header logic below only compares each kept entry with the previous kept one,
                // so the order from this comparator decides how entries group by day.
                Iterable sorted = CollectionsKt.sortedWith(messages, new CallTimeComparator((byte) 13));
                for (CallEntry messageEntry : (Iterable<CallEntry>) sorted) {
                    // Under the MISSED filter only entries with a null answer are kept; every
                    // other filter keeps all entries.
                    if (chatMessage != CallFilter.MISSED || messageEntry.answer == null) {
                        String participantId = messageEntry.id;
                        final Instant clock2 = messageEntry.timestamp;
                        Participant participant = (Participant) participantsById.get(participantId);
                        // Entries with no matching participant are dropped before the day check,
                        // so they never create a header.
                        if (participant == null) {
                            continue;
                        }
                        LocalDate day = clock2.atZone(zone).toLocalDate();
                        // lastDay starts null, so the first kept entry always gets a header.
                        // Example: entries at 23:30 and 00:10 local time fall on two dates and get
                        // a header each, while two entries on the same date share one.
                        if (!day.equals(lastDay)) {
                            DateLabel label = DateHeaders.label(clock2, clock, zone);
                            list.add(new DateHeaderItem(label));
                            lastDay = day;
                        }
                        // Looked up by the entry's id; a missing reaction becomes Reaction.NONE.
                        Reaction reaction = (Reaction) reactionsByMessageId.get(participantId);
                        if (reaction == null) {
                            reaction = Reaction.NONE;
                        }
                        list.add(new CallItem(messageEntry, participant, reaction));
                    }
                }
                // The first argument is always false here; the filter, selection and editing
                // values pass through from the state.
                return new CallHistoryUiState(false, chatMessage, list, settingsState.selectedIds, settingsState.editing);
            }
            default: {
                final Iterable iterable = this.participants;
                final Iterable iterable2 = this.reactions;
                final Set set = (Set) this.payload;
                ResultKt.throwOnFailure(result);

                final PeerHistoryViewModel variant = (PeerHistoryViewModel) owner;
                final Instant clock = variant.timeSource.instant();
                final ZoneId zone = variant.zone;

                messages.getClass();
                iterable.getClass();
                iterable2.getClass();
                set.getClass();
                clock.getClass();
                zone.getClass();

                int mapCap = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (mapCap < 16) mapCap = 16;
                LinkedHashMap participantsById = new LinkedHashMap(mapCap);
                for (Object participant : iterable) {
                    participantsById.put(((PeerDetails) participant).id, participant);
                }

                int reactionsCap = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                if (reactionsCap < 16) reactionsCap = 16;
                LinkedHashMap reactionsByMessageId = new LinkedHashMap(reactionsCap);
                for (ReactionEntry re : (Iterable<ReactionEntry>) iterable2) {
                    reactionsByMessageId.put(re.id, re.reaction);
                }

                ArrayList list = new ArrayList();
                LocalDate lastDay = null;
                // Same grouping as variant 0, with a different comparator and no filter: every
                // entry with a known peer is kept.
                Iterable sorted = CollectionsKt.sortedWith(messages, new CallTimeComparator((byte) 18));
                for (CallEntry messageEntry : (Iterable<CallEntry>) sorted) {
                    String participantId = messageEntry.id;
                    final Instant clock2 = messageEntry.timestamp;
                    PeerDetails peer = (PeerDetails) participantsById.get(participantId);
                    if (peer == null) {
                        continue;
                    }
                    LocalDate day = clock2.atZone(zone).toLocalDate();
                    if (!day.equals(lastDay)) {
                        DateLabel label = DateHeaders.label(clock2, clock, zone);
                        list.add(new PeerDateHeader(label));
                        lastDay = day;
                    }
                    Reaction reaction = (Reaction) reactionsByMessageId.get(participantId);
                    if (reaction == null) {
                        reaction = Reaction.NONE;
                    }
                    // Marks the entry when its id is in the payload set; an empty set marks none.
                    boolean isPlaying = set.contains(participantId);
                    list.add(new PeerCallItem(messageEntry, peer, reaction, isPlaying));
                }
                // Unlike variant 0, the list is returned without a state wrapper.
                return list;
            }
        }
    }
}
