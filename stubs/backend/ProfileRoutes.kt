// The backend stand-in's profile pages and reports: a person's bio and interests (kept here per
// user, empty until set), the calls they answered and the asker's friendship with them; the reports
// users send about each other; a user saves their own bio, interests and avatar. State is kept in memory.
package backend

import kotlinx.serialization.json.add
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ProfileState {
    class Profile(var bio: String = "", val interests: MutableList<String> = ArrayList())

    class Report(val from: String, val about: String, val reason: String, val details: String, val block: Boolean)

    /** Each user's profile, by user id. */
    val profiles = HashMap<String, Profile>()
    val reports = ArrayList<Report>()
}

/** Registers the profile and report routes; gives back their state. */
internal fun BackendServer.profileRoutes(): ProfileState {
    val state = ProfileState()
    route("GET", "/v1/users/{id}/profile") { authed(it) { me ->
        val user = users[segment(it, 2)] ?: return@authed error(404, "not_found")
        val profile = state.profiles[user.id] ?: ProfileState.Profile()
        ok(buildJsonObject {
            userJson(user).forEach { (key, value) -> put(key, value) }
            put("bio", profile.bio)
            put("interests", buildJsonArray { profile.interests.forEach { interest -> add(interest) } })
            put("calls", calls.values.count { c -> c.callee == user && c.answered })
            put("friendship", when (relation(me, user)) {
                "friends" -> "FRIENDS"
                "request_received" -> "INCOMING"
                "request_sent" -> "OUTGOING"
                else -> "NONE"
            })
        })
    } }
    route("POST", "/v1/me/profile") { authed(it) { me ->
        val body = body(it)
        body["avatar"]?.let { avatar -> me.avatar = avatar.jsonPrimitive.int }
        state.profiles[me.id] = ProfileState.Profile(body["bio"]?.jsonPrimitive?.content ?: "",
            body["interests"]?.jsonArray?.mapTo(ArrayList()) { interest -> interest.jsonPrimitive.content } ?: ArrayList())
        ok()
    } }
    route("POST", "/v1/users/{id}/report") { authed(it) { me ->
        val about = users[segment(it, 2)] ?: return@authed error(404, "not_found")
        val body = body(it)
        val reason = body["reason"]?.jsonPrimitive?.content
        if (reason.isNullOrEmpty() || about == me) return@authed error(400, "invalid_report")
        state.reports += ProfileState.Report(me.id, about.id, reason, body["details"]?.jsonPrimitive?.content ?: "",
            body["block"]?.jsonPrimitive?.boolean ?: false)
        ok()
    } }
    return state
}
