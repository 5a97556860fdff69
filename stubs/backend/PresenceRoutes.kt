// The backend stand-in's presence endpoints: an available creator's app checks in periodically
// and checks out when the device shuts down; the last check-in is kept per user.
package backend


internal fun BackendServer.presenceRoutes() {
    route("POST", "/v1/presence/check-in") { authed(it) { me ->
        me.checkedInAt = System.currentTimeMillis()
        ok()
    } }
    route("POST", "/v1/presence/check-out") { authed(it) { me ->
        me.checkedInAt = null
        ok()
    } }
}

/** When the user last checked in (milliseconds); null if never, or checked out since. */
fun BackendServer.lastCheckIn(userId: String): Long? = synchronized(this) { users[userId]?.checkedInAt }
