package unnamed

/** One stored chat message: a row of the "messages" table. */
data class MessageEntity(
    val id: String,
    val chatId: String,
    val text: String,
    val sentAt: Long,
    val fromMe: Boolean,
    val read: Boolean = false,
)
