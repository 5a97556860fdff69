// Stand-in for androidx.sqlite's SQLiteConnection (not served): one open connection to a database
// file, here Android's own SQLiteDatabase.
package unnamed

import android.database.sqlite.SQLiteDatabase

class SQLiteConnection(@JvmField val database: SQLiteDatabase) : AutoCloseable {
    override fun close() = database.close()
}
