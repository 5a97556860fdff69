// Stand-in for the payment gateway (its servers can't be had): a small in-memory HTTPS server on
// 127.0.0.1 (the SDK's transport speaks only HTTPS). It keeps the orders and subscriptions a
// merchant creates, takes the SDK's subscription and native checkout payments, answers recon and
// order status and the checkout configuration, all from the requests it receives. An order stays
// unpaid until a test's own call pays it. start() trusts its certificate and points the SDK at it
// through vibebud.gateway.url; the SDK's sandbox host is served under sandbox/.
package gateway

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import mockwebserver3.SocketEffect
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.HttpsURLConnection

class GatewayServer {
    /** An order or subscription: its session, amount and state as the gateway records it. */
    class Order(val id: String, val sessionId: String, val amount: Double) {
        @Volatile var status = "PENDING"
        @Volatile var paymentMethod: JSONObject? = null
        val transactionId = "txn_" + UUID.randomUUID().toString().take(8)
    }

    private val server = MockWebServer()
    private val orders = ConcurrentHashMap<String, Order>()
    private val dropsLeft = AtomicInteger()

    /** The UPI apps the merchant's checkout offers first, as (package, name). */
    val quickUpiApps = CopyOnWriteArrayList<Pair<String, String>>()

    /** The payment requests received, as (path, body), in order. */
    val paymentRequests = CopyOnWriteArrayList<Pair<String, JSONObject>>()

    /** Creates an order (or subscription) as a merchant's backend does; returns its session id. */
    fun createOrder(id: String, amount: Double): String {
        val order = Order(id, "session_" + UUID.randomUUID().toString().replace("-", ""), amount)
        orders[id] = order
        return order.sessionId
    }

    /** Pays an order: only a test's own call does this. */
    fun pay(id: String) {
        orders.getValue(id).status = "SUCCESS"
    }

    /** Marks an order's payment failed, as a bank declining it would. */
    fun decline(id: String) {
        orders.getValue(id).status = "FAILED"
    }

    fun orderStatus(id: String): String? = orders[id]?.status

    val requestCount: Int get() = server.requestCount

    /** Closes the connection of the next [count] requests before answering, as a network drop. */
    fun dropConnections(count: Int) = dropsLeft.set(count)

    fun start(): String {
        val held = HeldCertificate.Builder()
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory())
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(held.certificate)
                .addPlatformTrustedCertificates().build().sslSocketFactory()
        )
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (dropsLeft.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
                    return MockResponse.Builder().onResponseStart(SocketEffect.CloseSocket()).build()
                }
                return route(request)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = "https://127.0.0.1:${server.port}/"
        System.setProperty("vibebud.gateway.url", url)
        return url
    }

    fun close() = server.close()

    private fun route(request: RecordedRequest): MockResponse {
        val sandbox = request.url.encodedPath.startsWith("/sandbox/")
        val path = request.url.encodedPath.removePrefix("/sandbox")
        return when {
            request.method == "POST" && path == "/pg/sdk/subscriptions/payment/app" ->
                payment(request, sandbox, "subscriptions") { bySession(request.headers["x-sub-session-id"]) }
            request.method == "POST" && path == "/pg/orders/sessions" ->
                payment(request, sandbox, "orders") { bySession(it.optString("payment_session_id")) }
            request.method == "GET" && path.startsWith("/pg/sdk/subscriptions/payments/reconciliations/app/") ->
                recon(request, path.substringAfterLast('/'))
            request.method == "GET" && path == "/pg/checkouts/configurations" -> configuration(request)
            request.method == "GET" && path.startsWith("/pg/orders/") -> orderStatusPage(path.substringAfterLast('/'))
            request.method == "GET" && path.startsWith("/pg/view/") -> page(path)
            else -> error(404, "not_found", "No route for ${request.method} $path")
        }
    }

    private fun bySession(sessionId: String?): Order? = orders.values.firstOrNull { it.sessionId == sessionId }

    /**
     * A subscription's payment, or a native checkout's for the order of its session: answers where
     * it goes on, in production a UPI link for a UPI intent, else the hosted page that
     * authenticates it or waits for the collect.
     */
    private fun payment(request: RecordedRequest, sandbox: Boolean, kind: String, orderOf: (JSONObject) -> Order?): MockResponse {
        val body = runCatching { JSONObject(request.body?.utf8() ?: "") }.getOrNull()
            ?: return error(400, "request_invalid", "body is not JSON")
        val order = orderOf(body) ?: return error(401, "session_invalid", "the payment's session is not a live session")
        paymentRequests += request.url.encodedPath to body
        val method = body.optJSONObject("payment_method")
            ?: return error(400, "payment_method_missing", "payment_method is missing")
        order.paymentMethod = method
        val page = "https://127.0.0.1:${server.port}/${if (sandbox) "sandbox/" else ""}pg/view/$kind/"
        val channel = method.optJSONObject("upi")?.optString("channel")
        val url = when {
            channel == "link" && !sandbox ->
                "upi://${if (kind == "orders") "pay" else "mandate"}?pa=vibebud@gateway&pn=VibeBud&tr=${order.id}&am=${order.amount}&cu=INR"
            channel == "collect" -> {
                if (method.getJSONObject("upi").optString("upi_id").isEmpty()) {
                    return error(400, "upi_id_invalid", "upi_id is missing")
                }
                page + "collect/${order.id}"
            }
            method.has("card") -> {
                val card = method.getJSONObject("card")
                val missing = listOf("card_number", "card_holder_name", "card_expiry_mm", "card_expiry_yy", "card_cvv")
                    .firstOrNull { card.optString(it).isEmpty() }
                if (missing != null) return error(400, "${missing}_missing", "$missing is missing")
                page + "auth/${order.id}"
            }
            listOf("upi", "enach", "netbanking", "app", "paylater").any(method::has) -> page + "auth/${order.id}"
            else -> return error(400, "payment_method_invalid", "payment_method is not supported")
        }
        return json(200, JSONObject().put("action", "link").put("data", JSONObject().put("url", url)))
    }

    private fun recon(request: RecordedRequest, id: String): MockResponse {
        val order = orders[id] ?: return error(404, "subscription_not_found", "No subscription $id")
        if (request.headers["x-sub-session-id"] != order.sessionId) {
            return error(401, "session_invalid", "x-sub-session-id does not match $id")
        }
        val mode = order.paymentMethod?.keys()?.asSequence()?.firstOrNull()?.uppercase() ?: "UPI"
        return json(
            200, JSONObject().put("transactionToken", order.sessionId).put("transactionId", order.transactionId)
                .put("paymentMode", mode).put("transactionStatus", order.status)
        )
    }

    private fun configuration(request: RecordedRequest): MockResponse {
        val order = bySession(request.headers["x-chxs-id"])
            ?: return error(401, "session_invalid", "x-chxs-id is not a live session")
        val apps = JSONArray()
        quickUpiApps.forEach { (pkg, name) -> apps.put(JSONObject().put("appPackage", pkg).put("appName", name)) }
        return json(
            200, JSONObject()
                .put("orderDetails", JSONObject().put("orderId", order.id).put("orderAmount", order.amount.toString()).put("orderCurrency", "INR"))
                .put("merchantDetails", JSONObject().put("merchantName", "VibeBud"))
                .put("quickUPIApps", apps)
        )
    }

    private fun orderStatusPage(id: String): MockResponse {
        val order = orders[id] ?: return error(404, "order_not_found", "No order $id")
        val status = if (order.status == "SUCCESS") "PAID" else "ACTIVE"
        return json(200, JSONObject().put("order_id", id).put("order_amount", order.amount).put("order_status", status))
    }

    /** The hosted page of an order or session: what it asks to pay, for which order. */
    private fun page(path: String): MockResponse {
        val id = path.substringAfterLast('/')
        val order = orders[id] ?: bySession(id)
        return MockResponse.Builder().code(if (order != null) 200 else 404)
            .addHeader("Content-Type", "text/html").body("<html><body><p>Pay ${order?.amount} for ${order?.id}</p></body></html>").build()
    }

    private fun error(code: Int, errorCode: String, message: String) = json(
        code, JSONObject().put("status", "ERROR").put("code", errorCode).put("type", "invalid_request_error").put("message", message)
    )

    private fun json(code: Int, body: JSONObject) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body.toString()).build()
}
