package unnamed

import `in`.ixsara.vibebud.data.friends.Friendship
import kotlinx.serialization.json.JsonObject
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

    /** The user's friends and requests: MappingCollector 21 makes the people (none whose avatar index is out of 1..16), 20 their relations. */
    suspend fun friends(): List<FriendRow> {
        val rows = api.get("v1/friends").jsonArray.associate { it.jsonObject["id"]!!.jsonPrimitive.content to it.jsonObject }
        val records = rows.values.map { o ->
            remoteUser(o).run { RequestRecord(id, name, o["relation"]!!.jsonPrimitive.content, null, info, online, lastSeen) }
        }
        val relations = HashMap<String, ConnectionKind>()
        MappingCollector({ @Suppress("UNCHECKED_CAST") (it as List<ConnectionRequest>).forEach { r -> relations[r.id] = r.kind } }, 20).emit(records)
        val people = ArrayList<Participant>()
        MappingCollector({ @Suppress("UNCHECKED_CAST") people.addAll(it as List<Participant>) }, 21).emit(records)
        return people.mapNotNull { p -> relations[p.id]?.let { friendRow(rows[p.id]!!, p, it) } }
    }

    private fun friendRow(o: JsonObject, person: Participant, kind: ConnectionKind): FriendRow {
        val last = o["lastCall"]!!.jsonObject
        val status = when (last["status"]!!.jsonPrimitive.content) {
            "since" -> CallStatusSince(last["value"]!!.jsonPrimitive.content)
            "at" -> CallStatusAt(last["value"]!!.jsonPrimitive.content)
            "duration" -> CallStatusDuration(last["minutes"]!!.jsonPrimitive.int, last["seconds"]!!.jsonPrimitive.int)
            else -> CallStatusIdle.INSTANCE
        }
        val friendship = when (kind) {
            ConnectionKind.FRIENDS -> Friendship.FRIENDS
            ConnectionKind.REQUEST_RECEIVED -> Friendship.INCOMING
            ConnectionKind.REQUEST_SENT -> Friendship.OUTGOING
        }
        return FriendRow(PeerDetails(person.id, person.name, o["handle"]!!.jsonPrimitive.content, person.avatar), status,
            LastCall(MediaType.valueOf(last["mediaType"]!!.jsonPrimitive.content)), friendship, o["notify"]!!.jsonPrimitive.boolean)
    }

    /** Sends, accepts or withdraws a friend request: action is "request", "accept" or "cancel". */
    suspend fun friendAction(id: String, action: String) {
        api.post("v1/friends/$id/$action")
    }

    suspend fun setNotify(id: String, enabled: Boolean) {
        api.post("v1/friends/$id/notify", """{"enabled":$enabled}""")
    }
}
