// Stand-in for androidx.sqlite's SQLiteDriver (not served): opens a connection to a database file.
package unnamed

fun interface SQLiteDriver {
    fun open(fileName: String): SQLiteConnection
}
