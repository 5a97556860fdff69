// The backend stand-in's wallet and creator endpoints: coin packs and their orders (created at
// the payment gateway, paid on its word), the transaction ledger and balance of each user, the
// creator's availability (the user's available/video flags that calls and the people list read)
// and the stats of a period counted from the ledger's calls, with the friend requests waiting for an
// answer. State is kept in memory.
package backend

import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import gateway.GatewayServer
import java.util.concurrent.TimeUnit

class WalletState {
    class Pack(val id: String, val coins: Int, val price: Int)

    class Order(val id: String, val pack: Pack, val sessionId: String, val userId: String) {
        @Volatile var paid = false
    }

    /** kind is "purchase", "reward" or "call"; a call has its media, length in seconds and peer. */
    class Entry(val kind: String, val amount: Int, val time: Long, val mediaType: String? = null, val duration: Long = 0,
                val peerId: String? = null, val peerName: String? = null)

    val packs = mutableListOf(Pack("p100", 100, 99), Pack("p500", 500, 449), Pack("p1200", 1200, 999))
    val orders = LinkedHashMap<String, Order>()
    /** Each user's transactions, by user id. */
    val ledgers = HashMap<String, MutableList<Entry>>()
    /** The payment gateway orders are created at and whose word makes them paid; none: no order is ever paid. */
    @Volatile var gateway: GatewayServer? = null
}

/** Books entry to the user's ledger and their balance. */
fun BackendServer.record(userId: String, entry: WalletState.Entry) = synchronized(this) {
    users.getValue(userId).coins += entry.amount
    wallet.ledgers.getOrPut(userId) { ArrayList() }.add(entry)
}

private val periods = mapOf("today" to TimeUnit.DAYS.toMillis(1), "week" to TimeUnit.DAYS.toMillis(7), "month" to TimeUnit.DAYS.toMillis(30))

/** Registers the wallet and creator routes; gives back their state. */
internal fun BackendServer.walletRoutes(): WalletState {
    val state = WalletState()
    route("GET", "/v1/wallet/packs") {
        ok(buildJsonObject {
            put("packs", buildJsonArray {
                state.packs.forEach { p -> add(buildJsonObject { put("id", p.id); put("coins", p.coins); put("price", p.price) }) }
            })
        })
    }
    route("POST", "/v1/wallet/orders") { request -> authed(request) { me ->
        val packId = body(request)["packId"]!!.jsonPrimitive.content
        val pack = state.packs.firstOrNull { it.id == packId } ?: return@authed error(404, "no pack $packId")
        val id = "order_" + (state.orders.size + 1)
        val sessionId = state.gateway?.createOrder(id, pack.price.toDouble()) ?: ("session_" + id)
        val order = WalletState.Order(id, pack, sessionId, me.id).also { state.orders[id] = it }
        ok(buildJsonObject {
            put("orderId", order.id); put("sessionId", order.sessionId); put("environment", "sandbox"); put("amount", pack.price)
        })
    } }
    // An order is paid once the gateway says so; its pack's coins are then credited, once.
    route("GET", "/v1/wallet/orders/{id}") { request -> authed(request) { me ->
        val order = state.orders[segment(request, 3)]?.takeIf { it.userId == me.id } ?: return@authed error(404, "not_found")
        val gatewayStatus = state.gateway?.orderStatus(order.id)
        if (!order.paid && gatewayStatus == "SUCCESS") {
            order.paid = true
            record(me.id, WalletState.Entry("purchase", order.pack.coins, System.currentTimeMillis()))
        }
        ok(buildJsonObject {
            put("orderId", order.id)
            put("status", if (order.paid) "PAID" else if (gatewayStatus == "FAILED") "FAILED" else "ACTIVE")
            if (order.paid) put("details", "${order.pack.coins} coins")
        })
    } }
    route("GET", "/v1/wallet/transactions") { request -> authed(request) { me ->
        val entries = state.ledgers[me.id].orEmpty().sortedByDescending { it.time }
        ok(buildJsonObject {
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
    } }
    // Audio calls reach a creator who is available; video ones also need video on.
    fun availability(me: BackendServer.User) = ok(buildJsonObject { put("audio", me.available); put("video", me.video) })
    route("GET", "/v1/creator/availability") { request -> authed(request) { me -> availability(me) } }
    route("POST", "/v1/creator/availability") { request -> authed(request) { me ->
        val body = body(request)
        body["audio"]?.let { me.available = it.jsonPrimitive.boolean }
        body["video"]?.let { me.video = it.jsonPrimitive.boolean }
        availability(me)
    } }
    route("GET", "/v1/creator/stats") { request -> authed(request) { me ->
        val span = periods[request.url.queryParameter("period")] ?: return@authed error(400, "no period")
        val since = System.currentTimeMillis() - span
        val calls = state.ledgers[me.id].orEmpty().filter { it.kind == "call" && it.time >= since }
        val audio = calls.filter { it.mediaType == "AUDIO" }
        val video = calls.filter { it.mediaType == "VIDEO" }
        ok(buildJsonObject {
            put("audioCount", audio.size); put("videoCount", video.size)
            put("audioMinutes", audio.sumOf { it.duration } / 60); put("videoMinutes", video.sumOf { it.duration } / 60)
            put("coinsEarned", calls.filter { it.amount > 0 }.sumOf { it.amount }); put("pendingCount", requests.count { it.second == me.id })
        })
    } }
    return state
}
