package unnamed

import `in`.ixsara.vibebud.data.friends.Friendship
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The people and friends the backend lists, and the friend actions it takes. */
class PeopleRepository(private val api: ApiClient) {
    /** The people of a category: "all", "audio" or "video". */
    suspend fun people(category: String): List<PeerDetails> =
        api.get("v1/people?category=$category").jsonArray.map { PeerMapper.toPeerDetails(it.jsonObject) }

    suspend fun friends(): List<FriendRow> = api.get("v1/friends").jsonArray.map {
        val o = it.jsonObject
        val last = o["lastCall"]!!.jsonObject
        val status = when (last["status"]!!.jsonPrimitive.content) {
            "since" -> CallStatusSince(last["value"]!!.jsonPrimitive.content)
            "at" -> CallStatusAt(last["value"]!!.jsonPrimitive.content)
            "duration" -> CallStatusDuration(last["minutes"]!!.jsonPrimitive.int, last["seconds"]!!.jsonPrimitive.int)
            else -> CallStatusIdle.INSTANCE
        }
        FriendRow(PeerMapper.toPeerDetails(o), status, LastCall(MediaType.valueOf(last["mediaType"]!!.jsonPrimitive.content)),
            Friendship.valueOf(o["friendship"]!!.jsonPrimitive.content), o["notify"]!!.jsonPrimitive.boolean)
    }

    /** Sends, accepts or withdraws a friend request: action is "request", "accept" or "cancel". */
    suspend fun friendAction(id: String, action: String) {
        api.post("v1/friends/$id/$action")
    }

    suspend fun setNotify(id: String, enabled: Boolean) {
        api.post("v1/friends/$id/notify", """{"enabled":$enabled}""")
    }
}
