package unnamed

import `in`.ixsara.vibebud.R
import `in`.ixsara.vibebud.data.friends.Friendship
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** The chats tab and a chat's screen. */
object ChatScreens {
    /** The view model of modelClass that the composition's owner keeps. */
    internal fun <T : ViewModel> viewModel(modelClass: KClass<T>, composer: Composer): T {
        val owner = ViewModelStoreOwners.current(composer) ?: CommonLambda.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        @Suppress("UNCHECKED_CAST")
        return ComposeFactories.viewModel(modelClass, owner, ComposeSupport.hiltViewModelFactory(ViewModelOwnerUtils.defaultFactory(owner), composer),
            ViewModelOwnerUtils.defaultCreationExtras(owner), composer) as T
    }

    /** The value init makes the first time the composition passes here, kept after. */
    internal fun <T> remember(composer: Composer, init: () -> T): T {
        var value = composer.rememberedValue()
        if (value === Composer.EMPTY) value = init().also { composer.updateRememberedValue(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    internal fun text(text: String, composer: Composer) =
        TextKt.Text(text, null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, 0, 0, null, composer, 0, 0, 0)

    /**
     * The message search, friend requests (a row opens the person's page through onPerson), then the conversations newest first
     * and the friends to start chatting with; a row or a message found opens its chat through onOpen.
     */
    @JvmStatic
    fun ChatsScreen(onOpen: (String) -> Any?, onPerson: (String) -> Any?, composer: Composer) = scrolling(composer) {
        val viewModel = viewModel(ChatsViewModel::class, composer)
        val state = ComposeUtils.collectAsState(viewModel.uiState, composer).value as ChatsState
        search(onOpen, composer)
        state.requests.forEachIndexed { index, row ->
            composer.startReplaceGroup(index)
            val id = row.peer.id
            ChatBubbles.renderMessage(participantOf(row.peer),
                if (row.friendship == Friendship.INCOMING) RequestDirection.RECEIVED else RequestDirection.SENT, id in state.busy,
                { onPerson(id) }, { viewModel.onRequest(id, 2) }, { viewModel.onRequest(id, 1) }, { viewModel.onRequest(id, 3) }, composer, 0)
            composer.end(false)
        }
        state.items.forEachIndexed { index, item ->
            composer.startReplaceGroup(1000 + index)
            ChatBubbles.renderItem(item, {
                if (item is ConversationItem) onOpen(item.chatId) else viewModel.open(item.participant.id, onOpen)
            }, composer, 0)
            composer.end(false)
        }
    }

    /** A column that takes the height the screen leaves and scrolls what content composes in it, in a group of its own. */
    private fun scrolling(composer: Composer, content: () -> Unit) {
        composer.startReplaceGroup(-2)
        ScreenParts.node(false, LayoutExtras.verticalScroll(SizeModifiers.FillMaxWidth.then(WeightModifier(1f, true)), LayoutExtras.rememberScrollState(composer)),
            content, composer)
        composer.end(false)
    }

    /** A field whose text is searched for in the stored messages, those holding it listed under it. */
    private fun search(onOpen: (String) -> Any?, composer: Composer) {
        composer.startReplaceGroup(-1)
        val model = viewModel(SearchViewModel::class, composer)
        val query = remember(composer) { States.mutableState("") }
        TextFields.TextField(query.value as String, { query.value = it; model.search(it) }, SizeModifiers.FillMaxWidth, composer)
        for (message in ComposeUtils.collectAsState(model.source.results, composer).value as? List<*> ?: emptyList<Any>()) {
            message as MessageEntity
            ScreenParts.button(message.text, true, { onOpen(message.chatId) }, composer)
        }
        composer.end(false)
    }

    /** The chats' unread count as the chats tab keeps it (CollectorDispatcher 15), while there is one. */
    @JvmStatic
    fun UnreadCount(composer: Composer) {
        val count = (ComposeUtils.collectAsState(viewModel(ChatsViewModel::class, composer).summary, composer).value as InboxSummary?)?.count ?: 0
        composer.startReplaceGroup(count)
        if (count > 0) text(Resources.pluralString(R.plurals.unread_messages, count, arrayOf(count), composer), composer)
        composer.end(false)
    }

    /** The chat with person [personId] (ItemRoute, which a friend's row opens), once the backend names it. */
    @JvmStatic
    fun PersonChatScreen(personId: String, composer: Composer) {
        val chats = viewModel(ChatsViewModel::class, composer)
        val opened = remember(composer) { States.mutableState(null).also { state -> chats.open(personId) { state.value = it } } }
        val chatId = opened.value as String?
        // A group of its own keeps the chat's remembered values apart from the wait's.
        composer.startReplaceGroup(if (chatId == null) 0 else 1)
        if (chatId != null) ChatScreen(chatId, composer)
        composer.end(false)
    }

    /** Chat [chatId]'s messages, oldest first, scrolling above a field to send one. */
    @JvmStatic
    fun ChatScreen(chatId: String, composer: Composer) {
        val viewModel = viewModel(ChatViewModel::class, composer)
        viewModel.open(chatId)
        val messages = ComposeUtils.collectAsState(viewModel.messages, composer).value as List<*>
        scrolling(composer) {
            for (message in messages) {
                message as MessageEntity
                text(if (message.fromMe) StringResources.formattedStringResource(R.string.chat_own_message, arrayOf(message.text), composer) else message.text,
                    composer)
            }
        }
        val draft = remember(composer) { States.mutableState("") }
        TextFields.TextField(draft.value as String, { draft.value = it }, SizeModifiers.FillMaxWidth, composer)
        Buttons.Button({
            val text = (draft.value as String).trim()
            if (text.isNotEmpty()) {
                viewModel.send(text)
                draft.value = ""
            }
        }, null, true, null, null, null, null, null, { c, _ -> text(StringResources.stringResource(R.string.chat_send, c as Composer), c) },
            composer, 0, 0)
    }
}
