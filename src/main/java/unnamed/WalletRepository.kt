package unnamed

import `in`.ixsara.vibebud.data.wallet.CoinPack
import `in`.ixsara.vibebud.ui.creatorhome.StatsPeriod
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.time.Instant

/** The coin packs, orders, transactions and creator settings and stats the backend keeps, for the signed-in user. */
class WalletRepository(private val api: ApiClient) {
    private fun JsonObject.int(key: String) = this[key]!!.jsonPrimitive.int

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    suspend fun packs(): List<CoinPack> = api.get("v1/wallet/packs").jsonObject["packs"]!!.jsonArray.map {
        val o = it.jsonObject
        CoinPack(o.text("id"), o.int("coins"), o.int("price"))
    }

    /** Creates the order for pack; its payment session is what the checkout opens. */
    suspend fun createOrder(pack: CoinPack): PaymentSession {
        val o = api.post("v1/wallet/orders", """{"packId":"${pack.id}"}""").jsonObject
        return PaymentSession(o.text("orderId"), o.text("sessionId"), o.text("environment"))
    }

    suspend fun transactions(): List<TransactionState> = api.get("v1/wallet/transactions").jsonObject["transactions"]!!.jsonArray.map {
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
        val o = api.get("v1/creator/availability").jsonObject
        return CallToggles(o["audio"]!!.jsonPrimitive.boolean, o["video"]!!.jsonPrimitive.boolean)
    }

    /** Turns audio or video calls ("audio", "video") on or off; gives the availability the backend now holds. */
    suspend fun setAvailability(media: String, enabled: Boolean): CallToggles {
        val o = api.post("v1/creator/availability", """{"$media":$enabled}""").jsonObject
        return CallToggles(o["audio"]!!.jsonPrimitive.boolean, o["video"]!!.jsonPrimitive.boolean)
    }

    /** The audience counts, earnings and pending count of period. */
    suspend fun stats(period: StatsPeriod): Triple<AudienceCounts, CreatorStats, Int> {
        val o = api.get("v1/creator/stats?period=${period.name.lowercase()}").jsonObject
        return Triple(AudienceCounts(o.int("audioCount"), o.int("videoCount")),
            CreatorStats(o.int("audioMinutes"), o.int("videoMinutes"), o.int("coinsEarned")), o.int("pendingCount"))
    }
}
