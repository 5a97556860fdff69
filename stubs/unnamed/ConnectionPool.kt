// Stand-in for Room's ConnectionPool (not served): lends a database connection to a block of work.
package unnamed

interface ConnectionPool : AutoCloseable {
    suspend fun <R> useConnection(isReadOnly: Boolean, block: suspend (PassthroughConnection) -> R): R
}
