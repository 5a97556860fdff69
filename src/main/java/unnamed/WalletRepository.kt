package unnamed

import `in`.ixsara.vibebud.data.wallet.CoinPack
import `in`.ixsara.vibebud.ui.creatorhome.StatsPeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Instant

/** The coin packs, orders, transactions and creator settings and stats the backend keeps. */
class WalletRepository @JvmOverloads constructor(private val http: OkHttpClient = OkHttpClient(), private val baseUrl: String = ApiConfig.BASE_URL) {
    private suspend fun call(method: String, path: String, body: String? = null): JsonObject? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(baseUrl + path).method(method, body?.toRequestBody()).build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$method $path: ${response.code}" }
            Json.parseToJsonElement(response.body.string()) as? JsonObject
        }
    }

    private fun JsonObject.int(key: String) = this[key]!!.jsonPrimitive.int

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    suspend fun packs(): List<CoinPack> = call("GET", "v1/wallet/packs")!!["packs"]!!.jsonArray.map {
        val o = it.jsonObject
        CoinPack(o.text("id"), o.int("coins"), o.int("price"))
    }

    /** Creates the order for pack; its payment session is what the checkout opens. */
    suspend fun createOrder(pack: CoinPack): PaymentSession {
        val o = call("POST", "v1/wallet/orders", """{"packId":"${pack.id}"}""")!!
        return PaymentSession(o.text("orderId"), o.text("sessionId"), o.text("environment"))
    }

    suspend fun transactions(): List<TransactionState> = call("GET", "v1/wallet/transactions")!!["transactions"]!!.jsonArray.map {
        val o = it.jsonObject
        val kind = when (o.text("kind")) {
            "purchase" -> PurchaseKind.INSTANCE
            "reward" -> RewardKind.INSTANCE
            else -> CallKind(MediaType.valueOf(o.text("mediaType")), o["duration"]!!.jsonPrimitive.long)
        }
        val peer = (o["peer"] as? JsonObject)?.let { p -> PeerInfo(p.text("id"), p["name"]?.jsonPrimitive?.content) }
        TransactionState(TransactionData(kind, o.int("amount"), Instant.ofEpochMilli(o["time"]!!.jsonPrimitive.long)), peer)
    }

    suspend fun availability(): CallToggles {
        val o = call("GET", "v1/creator/availability")!!
        return CallToggles(o["audio"]!!.jsonPrimitive.boolean, o["video"]!!.jsonPrimitive.boolean)
    }

    /** Turns audio or video calls ("audio", "video") on or off; gives the availability the backend now holds. */
    suspend fun setAvailability(media: String, enabled: Boolean): CallToggles {
        val o = call("PUT", "v1/creator/availability", """{"$media":$enabled}""")!!
        return CallToggles(o["audio"]!!.jsonPrimitive.boolean, o["video"]!!.jsonPrimitive.boolean)
    }

    /** The audience counts, earnings and pending count of period. */
    suspend fun stats(period: StatsPeriod): Triple<AudienceCounts, CreatorStats, Int> {
        val o = call("GET", "v1/creator/stats?period=${period.name.lowercase()}")!!
        return Triple(AudienceCounts(o.int("audioCount"), o.int("videoCount")),
            CreatorStats(o.int("audioMinutes"), o.int("videoMinutes"), o.int("coinsEarned")), o.int("pendingCount"))
    }
}
