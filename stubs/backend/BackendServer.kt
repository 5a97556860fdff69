// Stand-in for the app's backend (its server can't be had): a small in-memory HTTP server on
// 127.0.0.1. Each endpoint is a route that works out its answer from the request and the
// server's state; the routes are added in this file, or in a file of their own as an extension on
// BackendServer called from init.
package backend

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID

class BackendServer {
    private val server = MockWebServer()
    private val routes = HashMap<String, (RecordedRequest) -> MockResponse>()

    internal class User(val id: String, val name: String, val creator: Boolean, val sex: String, var avatar: Int, var coins: Int) {
        var available = creator
        var video = creator
        var checkedInAt: Long? = null
    }

    /** A call between a caller and a callee; status is calling, ringing, connected or ended. */
    internal class Call(val id: String, val caller: User, val callee: User, var type: String) {
        var status = "calling"
        var answered = false
        var startedAt = System.currentTimeMillis()
        var endedAt = 0L
        /** When it was answered, on the app's clock (SystemClock, which tests move on with the main looper). */
        var answeredAt = 0L
        val active get() = status != "ended"
    }

    internal val users = HashMap<String, User>()
    internal val tokens = HashMap<String, User>()
    internal val calls = LinkedHashMap<String, Call>()
    internal val issuedCodes = HashMap<String, String>()
    /** The push token each user's device registered last, by user id (PushRoutes.kt). */
    internal val pushTokens = HashMap<String, String>()
    private val sockets = HashMap<String, MutableList<WebSocket>>()

    /** Coins a minute of each kind of call; a call needs a minute's worth to start. */
    internal val rates = mapOf("audio" to 10, "video" to 30)

    /** Answers method and path with handler; a path segment written {name} matches any one segment. */
    fun route(method: String, path: String, handler: (RecordedRequest) -> MockResponse) {
        routes["$method $path"] = handler
    }

    /** Registers a user (a creator takes calls, video ones too unless told) and returns the token they sign in with. */
    fun addUser(id: String, name: String, coins: Int = 0, creator: Boolean = false, sex: String = "MALE", avatar: Int = 1,
                video: Boolean = creator): String =
        synchronized(this) {
            val user = User(id, name, creator, sex, avatar, coins)
            user.video = video
            users[id] = user
            UUID.randomUUID().toString().also { tokens[it] = user }
        }

    /** Whether the user has a realtime socket open here. */
    fun connected(userId: String): Boolean = synchronized(this) { !sockets[userId].isNullOrEmpty() }

    /** Closes every open realtime socket, as a server going away does. */
    fun dropSockets() {
        val open = synchronized(this) { sockets.values.flatten() }
        open.forEach { it.close(1001, "going away") }
    }

    /** Starts the server and points the app at it; returns its base URL. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val handler = routes["${request.method} ${request.url.encodedPath}"]
                    ?: routes.entries.firstOrNull { matches(it.key, request) }?.value
                return handler?.invoke(request) ?: MockResponse.Builder().code(404).build()
            }
        }
        // An app that already read the setting keeps reaching the stand-in on the same port.
        val port = System.getProperty("vibebud.api.url")?.toHttpUrlOrNull()
            ?.takeIf { it.host == "localhost" || it.host == "127.0.0.1" }?.port
            ?: ServerSocket(0).use { it.localPort } // a given port is bound for reuse, so a later server can have it
        server.start(InetAddress.getByName("127.0.0.1"), port)
        val url = server.url("/").toString()
        System.setProperty("vibebud.api.url", url)
        return url
    }

    fun close() = server.close()

    private fun matches(key: String, request: RecordedRequest): Boolean {
        val (method, path) = key.split(' ', limit = 2)
        val want = path.trim('/').split('/')
        val got = request.url.pathSegments
        return method == request.method && want.size == got.size &&
            want.indices.all { want[it] == got[it] || want[it].startsWith("{") }
    }

    /** The creator identity checks and withdrawals (VerificationRoutes.kt). */
    val verification = verificationRoutes()

    /** Profile pages and reports (ProfileRoutes.kt). */
    val profiles = profileRoutes()

    /** Coin packs, orders, each user's ledger and the payment gateway (WalletRoutes.kt). */
    val wallet = walletRoutes()

    init {
        chatRoutes()
        pushRoutes()
        presenceRoutes()
        authRoutes()
        route("GET", "/v1/me") { authed(it) { me -> ok(userJson(me, withAccount = true)) } }
        route("GET", "/v1/users/{id}") { authed(it) { _ ->
            users[segment(it, 2)]?.let { user -> ok(userJson(user)) } ?: error(404, "not_found")
        } }
        route("GET", "/v1/rates") { ok(buildJsonObject { put("audio", rates["audio"]); put("video", rates["video"]) }) }
        route("POST", "/v1/calls/start") { authed(it) { me ->
            val body = body(it)
            val type = body["type"]!!.jsonPrimitive.content
            val creator = users[body["creatorId"]!!.jsonPrimitive.content]?.takeIf { c -> c.creator && c != me }
            when {
                creator == null || type !in rates -> error(404, "not_found")
                !creator.available || (type == "video" && !creator.video) -> error(409, "unavailable")
                else -> place(me, creator, type)
            }
        } }
        route("POST", "/v1/calls/match") { authed(it) { me ->
            val type = if (body(it)["video"]?.jsonPrimitive?.boolean == true) "video" else "audio"
            val creator = users.values.firstOrNull { c -> c.creator && c.available && (type == "audio" || c.video) && c != me && activeCall(c) == null }
            if (creator == null) error(404, "nobody_available") else place(me, creator, type)
        } }
        route("POST", "/v1/calls/{id}/join") { party(it) { me, call ->
            when {
                call.callee != me -> error(403, "not_callee")
                !call.active -> error(409, "ended")
                else -> {
                    if (call.status == "calling") {
                        call.status = "ringing"
                        notify(call.caller, "call_ringing", call)
                    }
                    ok()
                }
            }
        } }
        route("GET", "/v1/calls/pending") { authed(it) { me ->
            val call = calls.values.lastOrNull { c -> c.callee == me && (c.status == "calling" || c.status == "ringing") }
            ok(buildJsonObject { put("call", call?.let { c -> callJson(c, me) } ?: JsonNull) })
        } }
        route("POST", "/v1/calls/{id}/answer") { party(it) { me, call ->
            when {
                call.callee != me -> error(403, "not_callee")
                !call.active -> error(409, "ended")
                else -> {
                    if (call.status != "connected") {
                        call.status = "connected"
                        call.answered = true
                        call.answeredAt = SystemClock.elapsedRealtime()
                        notify(call.caller, "call_connected", call)
                        meter(call, 0)
                    }
                    ok(callJson(call, me))
                }
            }
        } }
        route("POST", "/v1/calls/{id}/hangup") { party(it) { _, call ->
            if (call.active) {
                call.status = "ended"
                call.endedAt = System.currentTimeMillis()
                if (call.answered) charge(call)
                notify(call.caller, "call_ended", call)
                notify(call.callee, "call_ended", call)
            }
            ok()
        } }
        route("POST", "/v1/calls/{id}/upgrade") { party(it) { _, call ->
            when {
                call.status != "connected" -> error(409, "not_connected")
                call.type == "video" -> error(409, "already_video")
                // The caller pays for the call, so the caller's balance must cover a minute of video.
                call.caller.coins < rates.getValue("video") -> error(402, "not_enough_coins")
                else -> {
                    call.type = "video"
                    notify(call.caller, "call_upgraded", call)
                    notify(call.callee, "call_upgraded", call)
                    ok(callJson(call, call.caller))
                }
            }
        } }
        route("GET", "/v1/calls/history") { authed(it) { me ->
            ok(buildJsonArray {
                calls.values.filter { c -> c.caller == me || c.callee == me }.forEach { c ->
                    add(buildJsonObject {
                        put("id", c.id)
                        put("peer", userJson(if (c.caller == me) c.callee else c.caller))
                        put("type", c.type)
                        put("status", c.status)
                        put("direction", if (c.caller == me) "outgoing" else "incoming")
                        put("answered", c.answered)
                        put("startedAt", c.startedAt)
                        put("durationSeconds", if (c.answered && !c.active) (c.endedAt - c.startedAt) / 1000 else 0)
                    })
                }
            })
        } }
        route("GET", "/v1/calls/{id}") { party(it) { me, call -> ok(callJson(call, me)) } }
        route("GET", "/v1/ws") { request ->
            val me = synchronized(this) { user(request) }
            if (me == null) error(401, "unauthorized") else MockResponse.Builder().webSocketUpgrade(SocketEnd(me)).build()
        }
    }

    /** The server's end of a user's realtime socket: kept while open, so events can reach it. */
    private inner class SocketEnd(private val user: User) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@BackendServer) { sockets.getOrPut(user.id) { ArrayList() }.add(webSocket) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            gone(webSocket)
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(webSocket)

        private fun gone(webSocket: WebSocket) {
            synchronized(this@BackendServer) { sockets[user.id]?.remove(webSocket) }
        }
    }

    private fun place(caller: User, creator: User, type: String): MockResponse = when {
        activeCall(caller) != null || activeCall(creator) != null -> error(409, "busy")
        caller.coins < rates.getValue(type) -> error(402, "not_enough_coins")
        else -> {
            val call = Call(UUID.randomUUID().toString(), caller, creator, type)
            calls[call.id] = call
            notify(creator, "incoming_call", call)
            ok(callJson(call, caller))
        }
    }

    /**
     * Tells the caller of an answered call the minutes used and the minutes his balance affords at its rate
     * (session_usage), then again each minute on the main looper until it ends.
     */
    private fun meter(call: Call, minutes: Int) {
        if (!call.active) return
        event(call.caller, buildJsonObject {
            put("type", "session_usage"); put("id", call.id); put("position", minutes)
            put("defaultLimit", call.caller.coins / rates.getValue(call.type))
        })
        Handler(Looper.getMainLooper()).postDelayed({ synchronized(this) { meter(call, minutes + 1) } }, 60_000)
    }

    /** Takes the caller's coins for an answered call's whole minutes at its rate and credits the creator; both in the ledger. */
    private fun charge(call: Call) {
        val seconds = (SystemClock.elapsedRealtime() - call.answeredAt) / 1000
        val coins = (seconds / 60).toInt() * rates.getValue(call.type)
        val media = call.type.uppercase()
        record(call.caller.id, WalletState.Entry("call", -coins, call.endedAt, media, seconds, call.callee.id, call.callee.name))
        record(call.callee.id, WalletState.Entry("call", coins, call.endedAt, media, seconds, call.caller.id, call.caller.name))
    }

    internal fun activeCall(user: User) = calls.values.firstOrNull { it.active && (it.caller == user || it.callee == user) }

    internal fun notify(user: User, type: String, call: Call) = event(user, buildJsonObject { put("type", type); put("callId", call.id) })

    /** Sends event to the user's open realtime sockets. */
    internal fun event(user: User, event: JsonObject) {
        sockets[user.id]?.toList()?.forEach { it.send(event.toString()) }
    }

    /** Whether me and other are friends, or which way a request between them goes; null if neither. */
    internal fun relation(me: User, other: User): String? = when {
        (me.id to other.id) in friends -> "friends"
        (other.id to me.id) in requests -> "request_received"
        (me.id to other.id) in requests -> "request_sent"
        else -> null
    }

    internal fun user(request: RecordedRequest): User? =
        request.headers["Authorization"]?.removePrefix("Bearer ")?.let { tokens[it] }

    internal fun authed(request: RecordedRequest, handler: (User) -> MockResponse): MockResponse = synchronized(this) {
        user(request)?.let(handler) ?: error(401, "unauthorized")
    }

    internal fun party(request: RecordedRequest, handler: (User, Call) -> MockResponse): MockResponse = authed(request) { me ->
        val call = calls[segment(request, 2)]
        if (call == null || (call.caller != me && call.callee != me)) error(404, "not_found") else handler(me, call)
    }

    internal fun segment(request: RecordedRequest, index: Int) = request.url.pathSegments[index]

    internal fun body(request: RecordedRequest): JsonObject =
        Json.parseToJsonElement(request.body?.utf8()?.ifEmpty { null } ?: "{}").jsonObject

    internal fun userJson(user: User, withAccount: Boolean = false) = buildJsonObject {
        put("id", user.id)
        put("name", user.name)
        put("handle", "@" + user.id)
        put("sex", user.sex)
        put("avatar", user.avatar)
        put("online", user.checkedInAt != null)
        if (withAccount) {
            put("role", if (user.creator) "creator" else "user")
            put("coins", user.coins)
        }
    }

    /**
     * The call as the app's CallRequest reads it for one party: token carries the status, and
     * sessionId, callerName, title and durationMillis what its media engine joins with (token,
     * channel, info and the party's uid). The called party also gets the caller as contact.
     */
    internal fun callJson(call: Call, party: User) = buildJsonObject {
        val callee = party == call.callee
        put("id", call.id)
        put("mediaType", call.type)
        put("token", call.status)
        put("muted", false)
        put("sessionId", "media-${call.id}-${party.id}")
        put("callerName", "call-${call.id}")
        put("durationMillis", if (callee) 2 else 1)
        put("startedAt", call.startedAt)
        put("title", "")
        put("subtitle", "")
        put("peer", userJson(if (callee) call.caller else call.callee))
        put("contact", if (!callee) JsonNull else buildJsonObject {
            put("name", call.caller.id)
            put("number", call.caller.name)
            put("type", buildJsonObject { put("code", call.caller.avatar) })
        })
        put("width", 0)
        put("height", 0)
    }

    /** Friend requests (from, to) still open, and pairs that are friends, both ways. */
    internal val requests = HashSet<Pair<String, String>>()
    internal val friends = HashSet<Pair<String, String>>()
    private val notifyFlags = HashMap<Pair<String, String>, Boolean>()

    init {
        route("GET", "/v1/people") { authed(it) { me ->
            val category = it.url.queryParameter("category") ?: "all"
            ok(buildJsonArray {
                users.values.filter { u -> u.creator && u != me && when (category) {
                    "audio" -> u.available
                    "video" -> u.available && u.video
                    else -> true
                } }.sortedBy { u -> u.name }.forEach { u -> add(userJson(u)) }
            })
        } }
        route("GET", "/v1/friends") { authed(it) { me ->
            ok(buildJsonArray {
                users.values.filter { u -> u != me }.sortedBy { u -> u.name }.forEach { u ->
                    val relation = relation(me, u) ?: return@forEach
                    add(buildJsonObject {
                        userJson(u).forEach { (key, value) -> put(key, value) }
                        put("relation", relation)
                        put("notify", notifyFlags[me.id to u.id] ?: false)
                        put("lastCall", lastCallJson(me, u))
                    })
                }
            })
        } }
        route("POST", "/v1/friends/{id}/{action}") { authed(it) { me ->
            val other = users[segment(it, 2)]
            val pair = me.id to (other?.id ?: "")
            when {
                other == null || other == me -> error(404, "not_found")
                segment(it, 3) == "request" && pair !in friends -> {
                    // A request the other side already sent is accepted by sending one back.
                    if (requests.remove(other.id to me.id)) befriend(me, other) else requests.add(pair)
                    ok()
                }
                segment(it, 3) == "accept" && requests.remove(other.id to me.id) -> {
                    befriend(me, other)
                    ok()
                }
                segment(it, 3) == "cancel" && requests.remove(pair) -> ok()
                segment(it, 3) == "reject" && requests.remove(other.id to me.id) -> ok()
                segment(it, 3) == "notify" && pair in friends -> {
                    notifyFlags[pair] = body(it)["enabled"]!!.jsonPrimitive.boolean
                    ok()
                }
                else -> error(409, "not_allowed")
            }
        } }
    }

    private fun befriend(a: User, b: User) {
        friends.add(a.id to b.id)
        friends.add(b.id to a.id)
    }

    /** The last call between two users: idle when there was none, when it was if unanswered, since when while on, else how long it lasted. */
    private fun lastCallJson(me: User, other: User) = buildJsonObject {
        val last = calls.values.lastOrNull { c -> (c.caller == me && c.callee == other) || (c.caller == other && c.callee == me) }
        put("mediaType", (last?.type ?: "audio").uppercase())
        val time = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US)
        when {
            last == null -> put("status", "idle")
            !last.answered -> {
                put("status", "at")
                put("value", time.format(java.util.Date(last.startedAt)))
            }
            last.active -> {
                put("status", "since")
                put("value", time.format(java.util.Date(last.startedAt)))
            }
            else -> {
                val seconds = ((last.endedAt - last.startedAt) / 1000).toInt()
                put("status", "duration")
                put("minutes", seconds / 60)
                put("seconds", seconds % 60)
            }
        }
    }

    internal fun ok(json: JsonElement = JsonObject(emptyMap())) = MockResponse.Builder().code(200).body(json.toString()).build()

    internal fun error(code: Int, error: String) =
        MockResponse.Builder().code(code).body(buildJsonObject { put("error", error) }.toString()).build()
}
