package unnamed

import `in`.ixsara.vibebud.data.wallet.CoinPack
import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// What ActionDispatcher's kinds act on: the purchase CoinStoreViewModel takes (1), the creator home's
// toggles (8, 9), the chats tab's message search (22), and the view models of screens not shown yet
// (5-7, 11-14, 17-21, 23, 24, 26), with the members those kinds use.

/** Kind 0, the purchase: the pack's order is made and its checkout opened; an order not made frees the store for another. */
class PurchaseTask(kind: Byte, completion: Any?, private val model: CoinStoreViewModel, private val pack: CoinPack) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { model.wallet.createOrder(pack) }
            .onSuccess { model.sessions.emit(it) }
            .onFailure { model.paymentState.setValue(null); model.statusEvents.post(PaymentFailed.INSTANCE) }
    }
}

/** Looks up content by key; what each lookup (ResolveTask kind) gave is kept by key. */
class ContentProviderProxyRepository(private val scope: CoroutineScope) {
    @JvmField val resolved = MutableStateFlow<Map<String, Int>>(emptyMap())

    fun resolve(key: String, task: suspend (CoroutineScope) -> Unit) {
        scope.launch { task(this) }
    }
}

class ResolveTask(private val repository: ContentProviderProxyRepository, private val key: String, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.resolved.value = repository.resolved.value + (key to kind.toInt())
    }
}

/** Kind 0 sets the creator's audio availability, 1 the video. */
class ChannelToggleTask(private val model: CreatorHomeViewModel, private val on: Boolean, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.set(if (kind.toInt() == 0) "audio" else "video", on)
}

/** An interest on a creator's profile. */
data class Interest(@JvmField val id: String)

/** The profile being edited: the avatars offered, the one picked, up to 3 interests, and the save's progress. */
data class ProfileState(
    @JvmField val avatars: Set<AvatarKey>,
    @JvmField val avatar: AvatarKey?,
    @JvmField val interests: Set<Interest>,
    @JvmField val saving: Boolean,
    @JvmField val bio: String?,
    @JvmField val error: String?,
    @JvmField val saved: Any?,
) {
    companion object {
        /** Argument k sets field k + 1 when bit k + 1 of mask is clear. */
        @JvmStatic
        fun copy(s: ProfileState, avatar: AvatarKey?, interests: Set<Interest>?, saving: Boolean, bio: String?, error: String?, saved: Any?,
                 mask: Int): ProfileState {
            fun take(bit: Int) = mask and (1 shl bit) == 0
            return ProfileState(s.avatars, if (take(1)) avatar else s.avatar, if (take(2)) interests!! else s.interests,
                if (take(3)) saving else s.saving, if (take(4)) bio else s.bio, if (take(5)) error else s.error, if (take(6)) saved else s.saved)
        }
    }
}

data class ControllerState(@JvmField val denied: Boolean) {
    companion object {
        /** Only field 3 (denied) is ever set. */
        @JvmStatic
        fun copy(s: ControllerState, a: Any?, b: Boolean, c: Any?, denied: Boolean, d: Any?, e: Any?, mask: Int) =
            if (mask and 8 == 0) ControllerState(denied) else s
    }
}

/** A permission result's holder: it stores whether the permission was denied and refreshes once granted. */
class PermissionResultHolder {
    @JvmField val state = MutableStateFlow(ControllerState(false))
    @JvmField var refreshes = 0

    fun refresh() {
        refreshes++
    }
}

fun interface ErrorReporter {
    fun report(error: Throwable)
}

class SessionEvent(@JvmField val name: String)

class SessionViewModel : ViewModel() {
    @JvmField val state = MutableStateFlow(SessionState(""))
}

class CacheMap(@JvmField val entries: Map<Any?, Any?>)

class ClosedSignal

data class SearchState(@JvmField val isLoading: Boolean, @JvmField val query: String?) {
    companion object {
        /** Field 0 is set to loading when bit 0 of mask is clear. */
        @JvmStatic fun copy(s: SearchState, mask: Int) = if (mask and 1 == 0) s.copy(isLoading = true) else s
    }
}

/** The message search on the chats tab: a query taken goes to [source], whose results are the stored messages holding it. */
class SearchViewModel(@JvmField val source: MessageSearchSource) : ViewModel() {
    @JvmField val queryState = MutableStateFlow(SearchState(false, null))

    /** Takes query unless it is blank or a search is loading (ActionDispatcher 22). */
    fun search(query: String) = ActionDispatcher(1, this, SearchViewModel::class.java, "search", "search(Ljava/lang/String;)V", 0, 22).invoke(query)
}

/** Kind 29: the search for query ends loading with it as the query. */
class SearchTask(kind: Byte, completion: Any?, private val model: SearchViewModel, private val query: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.source.query.value = query
        model.queryState.value = SearchState(false, query)
    }
}

data class RoomState(@JvmField val participants: List<Int>, @JvmField val selected: Int?, @JvmField val sex: Sex?) {
    companion object {
        @JvmStatic
        fun copy(s: RoomState, selected: Int?, sex: Sex?, busy: Boolean, a: Any?, b: Any?, mask: Int) =
            RoomState(s.participants, if (mask and 2 == 0) selected else s.selected, if (mask and 4 == 0) sex else s.sex)
    }
}

class RoomViewModel(participants: List<Int>) : ViewModel() {
    @JvmField val state = MutableStateFlow(RoomState(participants, null, null))
}

class EventBus {
    @JvmField val dispatcher = EventDispatcher()
}

/** The functions registered with an EventBus. */
class EventDispatcher {
    @JvmField val listeners = ArrayList<kotlin.Function<*>>()

    fun register(listener: kotlin.Function<*>) {
        listeners += listener
    }
}
