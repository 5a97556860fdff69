// The backend stand-in's chats: two users' conversation, its messages and each member's unread
// count, kept in memory. A message sent is announced to the other member over the realtime
// socket as {"type": "unread_changed", "delta": 1}, then {"type": "chat_message", "chatId", "messageId"};
// reading a chat tells the reader their unread count left, as "unread_reset" and "unread_snapshot" {"count"}, and
// sending tells the sender theirs, as "unread_snapshot".
package backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID

internal fun BackendServer.chatRoutes() {
    class Message(val id: String, val sender: BackendServer.User, val text: String, val sentAt: Long)

    class Chat(val id: String, val members: List<BackendServer.User>) {
        val messages = ArrayList<Message>()
        val unread = HashMap<String, Int>()

        fun other(me: BackendServer.User) = members.first { it != me }
    }

    val chats = LinkedHashMap<String, Chat>()

    fun unread(user: BackendServer.User) = chats.values.sumOf { it.unread[user.id] ?: 0 }

    fun messageJson(chat: Chat, message: Message, me: BackendServer.User) = buildJsonObject {
        put("id", message.id)
        put("chatId", chat.id)
        put("text", message.text)
        put("sentAt", message.sentAt)
        put("fromMe", message.sender == me)
    }

    fun chatJson(chat: Chat, me: BackendServer.User) = buildJsonObject {
        put("id", chat.id)
        put("peer", userJson(chat.other(me)))
        put("unread", chat.unread[me.id] ?: 0)
        put("lastMessage", chat.messages.lastOrNull()?.let { messageJson(chat, it, me) } ?: JsonNull)
    }

    /** The chat [request]'s path names, if the signed-in user is in it. */
    fun member(request: mockwebserver3.RecordedRequest, handler: (BackendServer.User, Chat) -> mockwebserver3.MockResponse) = authed(request) { me ->
        val chat = chats[segment(request, 2)]
        if (chat == null || me !in chat.members) error(404, "not_found") else handler(me, chat)
    }

    route("GET", "/v1/chats") { authed(it) { me ->
        ok(buildJsonArray {
            chats.values.filter { c -> me in c.members && c.messages.isNotEmpty() }.sortedByDescending { c -> c.messages.last().sentAt }
                .forEach { c -> add(chatJson(c, me)) }
        })
    } }
    route("POST", "/v1/chats") { authed(it) { me ->
        val peer = users[body(it)["peerId"]?.jsonPrimitive?.content]
        if (peer == null || peer == me) error(404, "not_found") else {
            val chat = chats.values.firstOrNull { c -> me in c.members && peer in c.members }
                ?: Chat(UUID.randomUUID().toString(), listOf(me, peer)).also { c -> chats[c.id] = c }
            ok(chatJson(chat, me))
        }
    } }
    route("GET", "/v1/chats/{id}/messages") { member(it) { me, chat ->
        if ((chat.unread.put(me.id, 0) ?: 0) > 0) {
            for (type in listOf("unread_reset", "unread_snapshot")) event(me, buildJsonObject { put("type", type); put("count", unread(me)) })
        }
        ok(buildJsonArray { chat.messages.forEach { m -> add(messageJson(chat, m, me)) } })
    } }
    route("POST", "/v1/chats/{id}/messages") { member(it) { me, chat ->
        val text = body(it)["text"]?.jsonPrimitive?.content
        if (text.isNullOrBlank()) error(400, "empty") else {
            val message = Message(UUID.randomUUID().toString(), me, text, System.currentTimeMillis())
            chat.messages.add(message)
            val other = chat.other(me)
            chat.unread[other.id] = (chat.unread[other.id] ?: 0) + 1
            event(other, buildJsonObject { put("type", "unread_changed"); put("delta", 1) })
            event(other, buildJsonObject { put("type", "chat_message"); put("chatId", chat.id); put("messageId", message.id) })
            event(me, buildJsonObject { put("type", "unread_snapshot"); put("count", unread(me)) })
            ok(messageJson(chat, message, me))
        }
    } }
}
