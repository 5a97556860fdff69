package unnamed;

/**
 * The app's schema migrations, merged into one class: a step from startVersion to endVersion whose
 * body caseIndex picks. Case 10 is the chat database's step from version 1 to 2.
 */
public final class SchemaMigration {
    public final int startVersion;
    public final int endVersion;
    public final byte caseIndex;

    public SchemaMigration(int startVersion, int endVersion, byte caseIndex) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.caseIndex = caseIndex;
    }

    public final void migrate(SQLiteConnection connection) {
        if (caseIndex == 10) {
            // Version 2 keeps whether a message has been read; the stored ones start unread.
            connection.database.execSQL("ALTER TABLE `messages` ADD COLUMN `read` INTEGER NOT NULL DEFAULT 0");
        }
    }
}
