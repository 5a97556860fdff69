// Stand-in for Room's PassthroughConnection (not served): the connection a pool lends, with the
// wrapper its transactions may run in (none here).
package unnamed

class PassthroughConnection(
    @JvmField val transactionWrapper: (suspend (suspend () -> Any?) -> Any?)?,
    @JvmField val delegate: SQLiteConnection,
)
