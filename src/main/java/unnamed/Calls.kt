package unnamed

/** What the screens call to place calls: a new random call, or a call to a person. */
class CallActions(@JvmField val onNewCall: () -> Any?, @JvmField val onCall: (Any?, Any?) -> Any?)

/** The call being placed or held: with whom, which media, how far. */
class ActiveCallState(@JvmField val peer: PeerDetails?, @JvmField val mediaType: MediaType, @JvmField val state: CallStatus)

object CallLocals {
    @JvmField val LocalCallActions = CompositionLocal { CallActions({ null }, { _, _ -> null }) }
    @JvmField val LocalActiveCall = CompositionLocal { null }
}
