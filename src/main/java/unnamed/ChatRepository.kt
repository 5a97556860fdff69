package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** The signed-in user's chats on the backend, their messages kept in the chat database. */
class ChatRepository(private val api: ApiClient, private val dao: ChatDao) {
    /** The conversations that have messages, each with the person it is with; MappingCollector 13 makes their rows. */
    suspend fun conversations(): List<Pair<ConversationRow, Participant>> {
        val chats = api.get("v1/chats").jsonArray.map { it.jsonObject }
        val remote = chats.map { o ->
            val last = o["lastMessage"]!!.jsonObject
            RemoteRow(o["peer"]!!.jsonObject["id"]!!.jsonPrimitive.content, o["id"]!!.jsonPrimitive.content, last["text"]!!.jsonPrimitive.content,
                last["sentAt"]!!.jsonPrimitive.long, last["fromMe"]!!.jsonPrimitive.boolean, o["unread"]!!.jsonPrimitive.int)
        }
        val rows = ArrayList<ConversationRow>()
        MappingCollector({ @Suppress("UNCHECKED_CAST") rows.addAll(it as List<ConversationRow>) }, 13).emit(remote)
        return rows.zip(chats.map { participantOf(PeerMapper.toPeerDetails(it["peer"]!!.jsonObject)) })
    }

    /** The id of the chat with person [personId], made if there is none. */
    suspend fun open(personId: String): String =
        api.post("v1/chats", JsonObject(mapOf("peerId" to JsonPrimitive(personId))).toString()).jsonObject["id"]!!.jsonPrimitive.content

    /** Stores the backend's messages of chat [chatId]; the backend counts them read. */
    suspend fun sync(chatId: String) {
        api.get("v1/chats/$chatId/messages").jsonArray.forEach { dao.insert(messageOf(it.jsonObject)) }
    }

    suspend fun send(chatId: String, text: String) {
        dao.insert(messageOf(api.post("v1/chats/$chatId/messages", JsonObject(mapOf("text" to JsonPrimitive(text))).toString()).jsonObject))
    }

    /** Chat [chatId]'s stored messages, oldest first, again whenever they change. */
    fun messages(chatId: String): Flow<List<MessageEntity>> = dao.messages(chatId)

    private fun messageOf(o: JsonObject) = MessageEntity(o["id"]!!.jsonPrimitive.content, o["chatId"]!!.jsonPrimitive.content,
        o["text"]!!.jsonPrimitive.content, o["sentAt"]!!.jsonPrimitive.long, o["fromMe"]!!.jsonPrimitive.boolean, true)
}

/** Friend requests: the person's details, and accepting, declining or withdrawing one. */
class FriendRequests(private val calls: CallRepository, private val people: PeopleRepository) {
    suspend fun load(id: String): Result<Any?> = calls.execute(PeerAction(id))

    suspend fun accept(id: String): Result<Any?> = calls.execute { people.friendAction(id, "accept") }

    suspend fun reject(id: String): Result<Any?> = calls.execute { people.friendAction(id, "reject") }

    /** Withdraws the user's own request to [id]. */
    suspend fun remove(id: String): Result<Any?> = calls.execute { people.friendAction(id, "cancel") }
}
