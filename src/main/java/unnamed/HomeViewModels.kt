package unnamed

import `in`.ixsara.vibebud.data.friends.Friendship
import `in`.ixsara.vibebud.ui.home.HomeCategory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class CategoryState(
    @JvmField val titleRes: Int?,
    @JvmField val categories: ArrayList<HomeCategory>,
    @JvmField val selected: HomeCategory,
    @JvmField val loading: Boolean,
    @JvmField val items: List<PeerDetails>,
    /** The empty state offers to go back to everyone. */
    @JvmField val actionAvailable: Boolean,
)

/** The home tab: the chosen category's people, from the backend. */
class HomeViewModel(private val people: PeopleRepository) : ViewModel() {
    private val state = MutableStateFlow(CategoryState(null,
        arrayListOf(HomeCategory.All, HomeCategory.ActiveCall(MediaType.AUDIO), HomeCategory.ActiveCall(MediaType.VIDEO)),
        HomeCategory.All, true, emptyList(), false))
    @JvmField val uiState: StateFlow<CategoryState> = state

    /** The category chosen (ActionDispatcher kind 15); each one chosen loads its people. */
    @JvmField val eventState = MutableStateFlow<HomeCategory>(HomeCategory.All)

    init {
        viewModelScope.launch {
            eventState.collect { category ->
                state.update { it.copy(selected = category, loading = true, actionAvailable = category != HomeCategory.All) }
                launch {
                    val key = ((category as? HomeCategory.ActiveCall)?.mediaType?.name ?: "all").lowercase()
                    val items = runCatching { people.people(key) }.getOrDefault(emptyList())
                    state.update { if (it.selected == category) it.copy(loading = false, items = items) else it }
                }
            }
        }
    }
}

/** The friends tab: the backend's friends and requests, and what their controls do; a call's end shows as its friend's last call. */
class FriendsViewModel(private val people: PeopleRepository, socket: WebSocketClient) : ViewModel() {
    private val state = MutableStateFlow(FriendsState())
    @JvmField val uiState: StateFlow<FriendsState> = state

    init {
        reload()
        viewModelScope.launch { socket.received.filter { it is CallEvent && it.type == "call_ended" }.collect { reload() } }
    }

    private fun reload() {
        viewModelScope.launch {
            val friends = runCatching { people.friends() }.getOrDefault(state.value.friends)
            state.update { it.copy(loading = false, friends = friends) }
        }
    }

    /** The action button: add a person, accept their request, or withdraw the user's own. */
    fun onFriendClick(id: String, friendship: Friendship) {
        val action = when (friendship) {
            Friendship.NONE -> "request"
            Friendship.INCOMING -> "accept"
            Friendship.OUTGOING -> "cancel"
            Friendship.FRIENDS -> return
        }
        viewModelScope.launch {
            runCatching { people.friendAction(id, action) }
            reload()
        }
    }

    fun toggleNotify(id: String, enabled: Boolean) {
        state.update { it.copy(toggling = it.toggling + id) }
        viewModelScope.launch {
            runCatching { people.setNotify(id, enabled) }
            val friends = runCatching { people.friends() }.getOrDefault(state.value.friends)
            state.update { it.copy(friends = friends, toggling = it.toggling - id) }
        }
    }
}
