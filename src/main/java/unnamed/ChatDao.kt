/*
 * Writes and reads chat messages in the SQLite table "messages". insert replaces any row sharing
 * the message id, so storing a message again updates it rather than failing. messages maps one
 * chat's rows into MessageEntity objects. It takes chatId from its argument rather than from the
 * row.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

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
            // Booleans are stored as the integers 1 or 0, which messages turns back into booleans
            // with != 0.
            values.put("fromMe", message.fromMe)
            values.put("read", message.read)
            // CONFLICT_REPLACE deletes the row holding the same primary key id and inserts this
            // one, so inserting id m1 twice leaves one row with the later text.
            connection.database.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /** Chat [chatId]'s messages, oldest first, again whenever "messages" changes. */
    fun messages(chatId: String): Flow<List<MessageEntity>> = RoomFlows.createFlow(database, arrayOf("messages")) { connection ->
        connection.database.rawQuery("SELECT * FROM messages WHERE chatId = ? ORDER BY sentAt", arrayOf(chatId)).use { cursor ->
            val rows = ArrayList<MessageEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so a missing column throws
                // IllegalArgumentException instead of reading the wrong data.
                rows.add(MessageEntity(cursor.getString(cursor.getColumnIndexOrThrow("id")), chatId,
                    cursor.getString(cursor.getColumnIndexOrThrow("text")), cursor.getLong(cursor.getColumnIndexOrThrow("sentAt")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("fromMe")) != 0, cursor.getInt(cursor.getColumnIndexOrThrow("read")) != 0))
            }
            // The list is the block's result; use closes the cursor after it returns or if a read
            // throws. No rows give an empty list.
            rows
        }
    }
}
