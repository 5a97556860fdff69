package unnamed

import `in`.ixsara.vibebud.data.friends.Friendship
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/** The open chat's sync: its messages from the backend into the chat database, again as the backend announces new ones. */
class ChatSession(private val chats: ChatRepository, private val socket: WebSocketClient) {
    @Volatile
    private var job: Job? = null

    /** The running sync, if any. */
    fun current(): Job? = job

    suspend fun start(chatId: String): Unit = coroutineScope {
        job = coroutineContext.job
        runCatching { chats.sync(chatId) }
        socket.handler.events.filterIsInstance<ChatEvent>().collect { event ->
            if (event.chatId == chatId) runCatching { chats.sync(chatId) }
        }
    }
}

data class ChatsState(
    @JvmField val loading: Boolean = true,
    /** Conversations newest first, then the friends with none yet. */
    @JvmField val items: List<ChatItem> = emptyList(),
    /** Friend requests received and sent. */
    @JvmField val requests: List<FriendRow> = emptyList(),
    /** Requests whose action is under way. */
    @JvmField val busy: Set<String> = emptySet(),
)

/** The realtime events: the socket's (re)opening and what its messages are read into. */
private fun realtime(socket: WebSocketClient) = merge(socket.received, socket.handler.events).filterIsInstance<RealtimeEvent>()

/** The chats tab: the signed-in user's conversations and friend requests, from the backend, and their unread count, kept in step with it (CollectorDispatcher 15). */
class ChatsViewModel(private val chats: ChatRepository, private val people: PeopleRepository, private val requests: FriendRequests,
                     socket: WebSocketClient) : ViewModel(), ChatController, InboxSync {
    private val state = MutableStateFlow(ChatsState())
    @JvmField val uiState: StateFlow<ChatsState> = state
    override val summary = MutableStateFlow<InboxSummary?>(null)
    override val revision = AtomicInteger()
    /** The friends as last loaded, for when they can't be had. */
    @Volatile
    private var lastFriends: List<FriendRow> = emptyList()
    /** What the list shows, refreshed on each unread snapshot (CollectorDispatcher 15). */
    override val selection: StateFlow<Any?> = state

    init {
        reload()
        viewModelScope.launch { realtime(socket).collect(CollectorDispatcher(this@ChatsViewModel, 15)) }
        viewModelScope.launch { socket.handler.events.filterIsInstance<ChatEvent>().collect(CollectorDispatcher(this@ChatsViewModel, 1)) }
    }

    /** A message came: the list shows it (CollectorDispatcher 1). */
    override fun handle(event: ChatEvent) = reload()

    override fun refreshSelection() = reload()

    /** Loads the list; its unread count stands unless a count event came meanwhile. */
    override fun reload() {
        val seen = revision.get()
        viewModelScope.launch {
            val conversations = runCatching { chats.conversations() }.onSuccess { rows ->
                if (revision.get() == seen) summary.value = InboxSummary(rows.sumOf { it.first.unreadCount })
            }.getOrDefault(emptyList()).sortedByDescending { it.first.sentAtMillis }
            val friends = runCatching { people.friends() }.getOrDefault(lastFriends).also { lastFriends = it }
            val talking = conversations.map { it.first.personId }.toSet()
            val items = conversations.map { (row, participant) ->
                ConversationItem(row.id, participant, row.unreadCount, MessagePreview(row.text, row.fromMe), MessageTime.of(row.sentAtMillis))
            } + friends.filter { it.friendship == Friendship.FRIENDS && it.peer.id !in talking }.map { PlaceholderItem(participantOf(it.peer)) }
            state.update {
                it.copy(loading = false, items = items,
                    requests = friends.filter { f -> f.friendship == Friendship.INCOMING || f.friendship == Friendship.OUTGOING })
            }
        }
    }

    /** Runs a request action on person [id]: kind 1 accepts, 2 declines, 3 withdraws. */
    fun onRequest(id: String, kind: Byte) {
        state.update { it.copy(busy = it.busy + id) }
        viewModelScope.launch {
            FriendRequestTask(FriendRequestTarget(requests, id), kind).invoke()
            reload()
            state.update { it.copy(busy = it.busy - id) }
        }
    }

    /** Opens the chat with person [personId], made if there is none, through [onOpen]. */
    fun open(personId: String, onOpen: (String) -> Any?) {
        viewModelScope.launch { runCatching { chats.open(personId) }.onSuccess { onOpen(it) } }
    }
}

/**
 * One chat: its messages, kept in sync while it is open, and sending; a message that failed to go is sent again once the socket is back
 * (CollectorDispatcher 13). The chats' unread count left as the backend tells it; a reset or reconnect reloads the open chat (16).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatViewModel(private val chats: ChatRepository, socket: WebSocketClient) : ViewModel(), PendingRequestSync, ChatSync {
    private val unsent = MutableStateFlow<String?>(null)
    override val pending: StateFlow<Any?> = unsent
    private val session = ChatSession(chats, socket)
    private val chatId = MutableStateFlow<String?>(null)
    override val unreadCount = MutableStateFlow(0)
    override val revision = AtomicInteger()
    override val activeChat: StateFlow<String?> = chatId
    @JvmField val messages: StateFlow<List<MessageEntity>> =
        chatId.flatMapLatest { id -> if (id == null) flowOf(emptyList()) else chats.messages(id) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Shows chat [id]; its sync restarts when it is another chat. */
    fun open(id: String) {
        if (chatId.value == id) return
        chatId.value = id
        viewModelScope.launch(block = ChatStartTask(session, id))
    }

    init {
        viewModelScope.launch { socket.received.collect(CollectorDispatcher(this@ChatViewModel, 13)) }
        viewModelScope.launch { realtime(socket).collect(CollectorDispatcher(this@ChatViewModel, 16)) }
    }

    fun send(text: String) {
        val id = chatId.value ?: return
        viewModelScope.launch { runCatching { chats.send(id, text) }.onFailure { unsent.value = text } }
    }

    override fun reload() {
        val id = chatId.value ?: return
        viewModelScope.launch { runCatching { chats.sync(id) } }
    }

    override fun retry() {
        val text = unsent.value ?: return
        unsent.value = null
        send(text)
    }
}
