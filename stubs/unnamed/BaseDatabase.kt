// Stand-in for Room's RoomDatabase (not served), on Android's SQLite: the database file is opened
// on first use through a single-connection pool (LazyResource), created or migrated to the open
// delegate's version; work runs on that connection, and after a write the invalidation tracker
// tells its observers which tables changed.
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseDatabase {
    lateinit var invalidationTracker: ListenerRegistry
        private set
    private lateinit var pool: ConnectionPool

    abstract fun autoMigrations(autoMigrationSpecs: java.util.LinkedHashMap<*, *>): List<*>
    abstract fun createOpenDelegate(): DatabaseOpenDelegate
    abstract fun createListenerRegistry(): ListenerRegistry
    abstract fun requiredSpecs(): Set<*>
    abstract fun typeConverterClasses(): java.util.LinkedHashMap<*, *>

    /** Sets the database up on the file [name] in the app's database folder. */
    fun init(context: Context, name: String, vararg migrations: SchemaMigration) {
        val delegate = createOpenDelegate()
        val steps = migrations.toList() + autoMigrations(LinkedHashMap<Any, Any>()).map { it as SchemaMigration }
        invalidationTracker = createListenerRegistry()
        pool = LazyResource({ fileName -> open(context, fileName, delegate, steps) }, name, null)
    }

    /** Runs [block] on the connection; a write runs in a transaction and then refreshes the tracker. */
    suspend fun <R> perform(isReadOnly: Boolean, block: (SQLiteConnection) -> R): R =
        withContext(Dispatchers.IO) {
            pool.useConnection(isReadOnly) { lent ->
                val connection = lent.delegate
                if (isReadOnly) return@useConnection block(connection)
                connection.database.beginTransaction()
                val result = try {
                    block(connection).also { connection.database.setTransactionSuccessful() }
                } finally {
                    connection.database.endTransaction()
                }
                invalidationTracker.refresh(connection)
                result
            }
        }

    private fun open(context: Context, fileName: String, delegate: DatabaseOpenDelegate, migrations: List<SchemaMigration>): SQLiteConnection {
        val connection = SQLiteConnection(context.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null))
        val db = connection.database
        db.beginTransaction()
        try {
            var at = db.version
            if (at == 0) {
                delegate.createAllTables(connection)
            } else if (at != delegate.version) {
                while (at != delegate.version) {
                    val step = migrations.filter { it.startVersion == at && it.endVersion in at + 1..delegate.version }
                        .maxByOrNull { it.endVersion }
                        ?: throw IllegalStateException("A migration from $at to ${delegate.version} was required but not found.")
                    step.migrate(connection)
                    at = step.endVersion
                }
                delegate.onValidateSchema(connection)?.let { throw IllegalStateException("Migration didn't properly handle: $it") }
            }
            db.version = delegate.version
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        delegate.onOpen(connection)
        return connection
    }
}
