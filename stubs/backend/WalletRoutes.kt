// The backend stand-in's wallet and creator endpoints: coin packs and their orders, the
// transaction ledger, the creator's availability and the stats of a period counted from the
// ledger's calls. State is kept in memory.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import mockwebserver3.MockResponse
import java.util.concurrent.TimeUnit

class WalletState {
    class Pack(val id: String, val coins: Int, val price: Int)

    class Order(val id: String, val pack: Pack, val sessionId: String)

    /** kind is "purchase", "reward" or "call"; a call has its media, length in seconds and peer. */
    class Entry(val kind: String, val amount: Int, val time: Long, val mediaType: String? = null, val duration: Long = 0,
                val peerId: String? = null, val peerName: String? = null)

    val packs = mutableListOf(Pack("p100", 100, 99), Pack("p500", 500, 449), Pack("p1200", 1200, 999))
    val orders = LinkedHashMap<String, Order>()
    val ledger = mutableListOf<Entry>()
    @Volatile var audio = false
    @Volatile var video = false
    @Volatile var pendingCount = 0

    @Synchronized fun record(entry: Entry) {
        ledger.add(entry)
    }
}

private fun json(body: Any, code: Int = 200) = MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body.toString()).build()

private val periods = mapOf("today" to TimeUnit.DAYS.toMillis(1), "week" to TimeUnit.DAYS.toMillis(7), "month" to TimeUnit.DAYS.toMillis(30))

/** Registers the wallet and creator routes; gives back their state. */
fun BackendServer.walletRoutes(): WalletState {
    val state = WalletState()
    route("GET", "/v1/wallet/packs") {
        json(buildJsonObject {
            put("packs", buildJsonArray {
                state.packs.forEach { p -> add(buildJsonObject { put("id", p.id); put("coins", p.coins); put("price", p.price) }) }
            })
        })
    }
    route("POST", "/v1/wallet/orders") { request ->
        val packId = Json.parseToJsonElement(request.body!!.utf8()).jsonObject["packId"]!!.jsonPrimitive.content
        val pack = state.packs.firstOrNull { it.id == packId } ?: return@route json(buildJsonObject { put("error", "no pack $packId") }, 404)
        val order = synchronized(state) {
            val id = "order_" + (state.orders.size + 1)
            WalletState.Order(id, pack, "session_" + id).also { state.orders[id] = it }
        }
        json(buildJsonObject {
            put("orderId", order.id); put("sessionId", order.sessionId); put("environment", "sandbox"); put("amount", pack.price)
        })
    }
    route("GET", "/v1/wallet/transactions") {
        val entries = synchronized(state) { state.ledger.sortedByDescending { it.time } }
        json(buildJsonObject {
            put("transactions", buildJsonArray {
                entries.forEach { e ->
                    add(buildJsonObject {
                        put("kind", e.kind); put("amount", e.amount); put("time", e.time)
                        if (e.kind == "call") {
                            put("mediaType", e.mediaType); put("duration", e.duration)
                            if (e.peerId != null) put("peer", buildJsonObject { put("id", e.peerId); put("name", e.peerName) })
                        }
                    })
                }
            })
        })
    }
    fun availability() = json(buildJsonObject { put("audio", state.audio); put("video", state.video) })
    route("GET", "/v1/creator/availability") { availability() }
    route("PUT", "/v1/creator/availability") { request ->
        val body = Json.parseToJsonElement(request.body!!.utf8()) as JsonObject
        body["audio"]?.let { state.audio = it.jsonPrimitive.boolean }
        body["video"]?.let { state.video = it.jsonPrimitive.boolean }
        availability()
    }
    route("GET", "/v1/creator/stats") { request ->
        val span = periods[request.url.queryParameter("period")] ?: return@route json(buildJsonObject { put("error", "no period") }, 400)
        val since = System.currentTimeMillis() - span
        val calls = synchronized(state) { state.ledger.filter { it.kind == "call" && it.time >= since } }
        val audio = calls.filter { it.mediaType == "AUDIO" }
        val video = calls.filter { it.mediaType == "VIDEO" }
        json(buildJsonObject {
            put("audioCount", audio.size); put("videoCount", video.size)
            put("audioMinutes", audio.sumOf { it.duration } / 60); put("videoMinutes", video.sumOf { it.duration } / 60)
            put("coinsEarned", calls.filter { it.amount > 0 }.sumOf { it.amount }); put("pendingCount", state.pendingCount)
        })
    }
    return state
}
