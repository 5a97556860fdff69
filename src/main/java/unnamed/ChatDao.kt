package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** The chat database's queries on "messages"; the search query is [QueryCallable]. */
class ChatDao(@JvmField val database: BaseDatabase) {
    /** Stores [message], replacing a stored one with the same id. */
    suspend fun insert(message: MessageEntity) {
        database.perform(false) { connection ->
            val values = ContentValues()
            values.put("id", message.id)
            values.put("chatId", message.chatId)
            values.put("text", message.text)
            values.put("sentAt", message.sentAt)
            values.put("fromMe", message.fromMe)
            values.put("read", message.read)
            connection.database.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
