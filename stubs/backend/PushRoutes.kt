// The backend stand-in's push endpoint: a signed-in user's device hands in its push token, kept in
// memory per user (the token a push to that user would go to).
package backend

import kotlinx.serialization.json.jsonPrimitive

/** The push token the user's device registered last; null for none. */
fun BackendServer.pushToken(userId: String): String? = synchronized(this) { pushTokens[userId] }

internal fun BackendServer.pushRoutes() {
    route("POST", "/v1/push/token") { authed(it) { me ->
        val token = body(it)["token"]?.jsonPrimitive?.content
        if (token.isNullOrEmpty()) {
            error(400, "no_token")
        } else {
            pushTokens[me.id] = token
            ok()
        }
    } }
}
