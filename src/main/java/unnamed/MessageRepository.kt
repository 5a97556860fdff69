package unnamed

/** The chat messages stored on the device, reached through the chat database's DAO. */
class MessageRepository(val dao: ChatDao)
