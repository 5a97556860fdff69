// Stand-in for Room's pool ConnectionElement (not served): marks a coroutine context as already
// holding a lent connection, so nested work reuses it.
package unnamed

import kotlin.coroutines.CoroutineContext

class ConnectionElement(@JvmField val connectionWrapper: PassthroughConnection) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ConnectionElement>

    override val key: CoroutineContext.Key<ConnectionElement>
        get() = Key
}
