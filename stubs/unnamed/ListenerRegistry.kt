// Stand-in for Room's InvalidationTracker (not served): triggers on the tracked tables mark them in
// a temporary log table when a row is inserted, updated or deleted; after each write the log is
// read and cleared, and the observers of the marked tables are told. The database, shadow tables
// and views are taken as Room takes them and not used (this database has no shadow tables or views).
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry(
    database: BaseDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    /** Is told the changed tables when one of [tables] changes. */
    class Observer(val tables: Array<String>, val onInvalidated: (Set<String>) -> Unit)

    private val tables = tableNames.toList()
    private val observers = CopyOnWriteArrayList<Observer>()

    fun subscribe(observer: Observer) {
        observers.add(observer)
    }

    fun unsubscribe(observer: Observer) {
        observers.remove(observer)
    }

    /** Makes the log table and the triggers on a newly opened connection. */
    fun onOpen(connection: SQLiteConnection) {
        val db = connection.database
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        tables.forEachIndexed { id, table ->
            db.execSQL("INSERT OR IGNORE INTO room_table_modification_log (table_id) VALUES (?)", arrayOf(id))
            for (op in arrayOf("INSERT", "UPDATE", "DELETE")) {
                db.execSQL(
                    "CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_${table}_$op` AFTER $op ON `$table` " +
                        "BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $id AND invalidated = 0; END"
                )
            }
        }
    }

    /** Reads and clears the log, then tells the observers of the tables it marked. */
    fun refresh(connection: SQLiteConnection) {
        val db = connection.database
        val changed = HashSet<String>()
        db.rawQuery("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null).use { cursor ->
            while (cursor.moveToNext()) changed.add(tables[cursor.getInt(0)])
        }
        if (changed.isEmpty()) return
        db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        for (observer in observers) {
            if (observer.tables.any { it in changed }) observer.onInvalidated(changed)
        }
    }
}
