package unnamed

/**
 * The search on "messages": the messages whose text holds [query] (its % and _ as themselves), newest first. [kind] 16 is this
 * query among the chat DAO's merged query blocks.
 */
class QueryCallable(private val query: String, kind: Byte) : (SQLiteConnection) -> List<MessageEntity> {
    override fun invoke(connection: SQLiteConnection): List<MessageEntity> =
        connection.database.rawQuery(
            "SELECT * FROM messages WHERE text LIKE '%' || ? || '%' ESCAPE '\\' ORDER BY sentAt DESC",
            arrayOf(query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")),
        ).use { cursor ->
            val rows = ArrayList<MessageEntity>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    MessageEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("chatId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("text")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("sentAt")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("fromMe")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("read")) != 0,
                    ),
                )
            }
            rows
        }
}
