// The backend stand-in's push endpoint: a signed-in user's device hands in its push token, kept in
// memory per user (the token a push to that user would go to).
package backend

import kotlinx.serialization.json.jsonPrimitive
import java.util.WeakHashMap

private val pushTokens = WeakHashMap<BackendServer, MutableMap<String, String>>()

/** The push token the user's device registered last; null for none. */
fun BackendServer.pushToken(userId: String): String? = tokensOf(this).let { synchronized(this) { it[userId] } }

private fun tokensOf(server: BackendServer) = synchronized(pushTokens) { pushTokens.getValue(server) }

internal fun BackendServer.pushRoutes() {
    synchronized(pushTokens) { pushTokens[this] = HashMap() }
    route("POST", "/v1/push/token") { authed(it) { me ->
        val token = body(it)["token"]?.jsonPrimitive?.content
        if (token.isNullOrEmpty()) {
            error(400, "no_token")
        } else {
            tokensOf(this)[me.id] = token
            ok()
        }
    } }
}
