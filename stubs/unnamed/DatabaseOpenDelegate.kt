// Stand-in for Room's RoomOpenDelegate (not served): the schema hooks a database is opened with.
package unnamed

abstract class DatabaseOpenDelegate(@JvmField val version: Int) {
    /** Makes the schema of [version] in an empty database. */
    abstract fun createAllTables(connection: SQLiteConnection)

    /** Runs each time the database is opened, after any creation or migration. */
    abstract fun onOpen(connection: SQLiteConnection)

    /** Null when the migrated schema is the expected one, else what differs. */
    abstract fun onValidateSchema(connection: SQLiteConnection): String?
}
