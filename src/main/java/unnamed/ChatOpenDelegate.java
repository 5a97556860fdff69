package unnamed;

import android.database.Cursor;

import in.ixsara.vibebud.data.chats.local.ChatDatabase_Impl;

/** The chat database's schema at version 2: the "messages" table. */
public final class ChatOpenDelegate extends DatabaseOpenDelegate {
    /** The columns of "messages" as name, type, not null and primary key. */
    private static final String COLUMNS =
            "id TEXT 1 1, chatId TEXT 1 0, text TEXT 1 0, sentAt INTEGER 1 0, fromMe INTEGER 1 0, read INTEGER 1 0";
    public final ChatDatabase_Impl database;

    public ChatOpenDelegate(ChatDatabase_Impl database) {
        super(2);
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS leaves an existing table unchanged, so a table with other columns survives
        // and only validation reports it.
        connection.database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `chatId` TEXT NOT NULL, "
                + "`text` TEXT NOT NULL, `sentAt` INTEGER NOT NULL, `fromMe` INTEGER NOT NULL, "
                + "`read` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        database.getInvalidationTracker().onOpen(connection);
    }

    @Override
    public final String onValidateSchema(SQLiteConnection connection) {
        StringBuilder found = new StringBuilder();
        // table_info gives name at index 1, type at 2, notnull at 3 and pk at 5. Index 4, the
        // default value, is never read, so DEFAULT 0 is not checked.
        try (Cursor cursor = connection.database.rawQuery("PRAGMA table_info(`messages`)", null)) {
            while (cursor.moveToNext()) {
                if (found.length() > 0) found.append(", ");
                // The id column yields "id TEXT 1 1": not null, and first primary-key column.
                found.append(cursor.getString(1)).append(' ').append(cursor.getString(2)).append(' ')
                        .append(cursor.getInt(3)).append(' ').append(cursor.getInt(5));
            }
        }
        // null means the schema matches. Order, spacing and case must match exactly. A missing
        // table yields no rows and an empty Found.
        return COLUMNS.contentEquals(found) ? null : "messages\n Expected: " + COLUMNS + "\n Found: " + found;
    }
}
