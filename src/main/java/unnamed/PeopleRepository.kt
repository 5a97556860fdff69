package unnamed

import `in`.ixsara.vibebud.data.friends.Friendship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The people and friends the backend lists, and the friend actions it takes. */
class PeopleRepository(private val http: OkHttpClient = OkHttpClient()) {
    private suspend fun call(method: String, path: String, body: String? = null): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(ApiConfig.BASE_URL + path).method(method, body?.toRequestBody()).build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$method $path: ${response.code}" }
            response.body.string()
        }
    }

    private fun peer(o: JsonObject) = PeerDetails(
        o["id"]!!.jsonPrimitive.content,
        o["name"]!!.jsonPrimitive.content,
        o["handle"]!!.jsonPrimitive.content,
        PhoneNumber(Sex.valueOf(o["sex"]!!.jsonPrimitive.content), o["avatar"]!!.jsonPrimitive.int),
    )

    /** The people of a category: "all", "audio" or "video". */
    suspend fun people(category: String): List<PeerDetails> =
        Json.parseToJsonElement(call("GET", "v1/people?category=$category")).jsonArray.map { peer(it.jsonObject) }

    suspend fun friends(): List<FriendRow> = (Json.parseToJsonElement(call("GET", "v1/friends")) as JsonArray).map {
        val o = it.jsonObject
        val last = o["lastCall"]!!.jsonObject
        val status = when (last["status"]!!.jsonPrimitive.content) {
            "since" -> CallStatusSince(last["value"]!!.jsonPrimitive.content)
            "at" -> CallStatusAt(last["value"]!!.jsonPrimitive.content)
            "duration" -> CallStatusDuration(last["minutes"]!!.jsonPrimitive.int, last["seconds"]!!.jsonPrimitive.int)
            else -> CallStatusIdle.INSTANCE
        }
        FriendRow(peer(o), status, LastCall(MediaType.valueOf(last["mediaType"]!!.jsonPrimitive.content)),
            Friendship.valueOf(o["friendship"]!!.jsonPrimitive.content), o["notify"]!!.jsonPrimitive.boolean)
    }

    /** Sends, accepts or withdraws a friend request: action is "request", "accept" or "cancel". */
    suspend fun friendAction(id: String, action: String) {
        call("POST", "v1/friends/$id/$action", "")
    }

    suspend fun setNotify(id: String, enabled: Boolean) {
        call("PUT", "v1/friends/$id/notify", """{"enabled":$enabled}""")
    }
}
