package unnamed

/** The chat [chatId] names. */
data class ChatRoute(val chatId: String) : NavKey
