package unnamed

import kotlinx.coroutines.launch

/** What the screens call to place calls: a new random call, or a call to a person. */
class CallActions(@JvmField val onNewCall: () -> Any?, @JvmField val onCall: (Any?, Any?) -> Any?)

/** The call being placed or held: with whom, which media, how far. */
class ActiveCallState(@JvmField val peer: PeerDetails?, @JvmField val mediaType: MediaType, @JvmField val state: CallStatus)

object CallLocals {
    @JvmField val LocalCallActions = CompositionLocal { CallActions({ null }, { _, _ -> null }) }
    @JvmField val LocalActiveCall = CompositionLocal { null }
}

/** Calls placed from the lists go through the call manager, in scope. */
fun callActionsFor(calls: CallManager, scope: kotlinx.coroutines.CoroutineScope) = CallActions(
    { scope.launch { calls.searchForPeer() } },
    { peer, media ->
        val id = (peer as PeerDetails).id
        scope.launch { calls.placeCall(id, StartCallAction(id, if (media == MediaType.VIDEO) "video" else "audio")) }
    },
)

/** The call the lists mark as connecting, from the call manager's state. */
fun activeCallOf(state: CallUiState?) = state?.let { ActiveCallState(it.remoteParty, it.mediaType ?: MediaType.AUDIO, it.status) }
