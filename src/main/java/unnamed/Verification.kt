package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The field of the creator's identity check that the backend (or the app's own check) turned down. */
enum class VerificationField { UPI, PAN, NAME_MISMATCH, PAN_IN_USE, TOO_MANY_ATTEMPTS, UNAVAILABLE }

class VerificationException(val field: VerificationField) : Exception(field.name)

/** What the signed-in account is: a user who calls, or a creator who takes calls. */
enum class UserRole {
    USER, CREATOR;

    companion object {
        fun of(account: Account): UserRole = if (account.role == "creator") CREATOR else USER
    }
}

/**
 * The creator's identity check as the backend has it: status is "unverified", "pending", "verified"
 * or "rejected" (reason says why); pan and upi are the checked ids; balance is the coins to withdraw.
 */
data class UpiState(val status: String, val pan: String?, val upi: String?, val balance: Int, val reason: String?) {
    companion object {
        fun from(json: JsonElement): UpiState = json.jsonObject.let { o ->
            fun text(key: String) = o[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
            UpiState(text("status")!!, text("pan"), text("upi"), o["balance"]!!.jsonPrimitive.int, text("reason"))
        }
    }
}

/** A payout as the creator's screens show it; status is "completed" or "failed". */
data class Withdrawal(val id: Int, val amount: Int, val status: String)

/** An entry of the creator's payout history: type "withdrawal", or "refund" for a failed one's coins. */
class PayoutItem(val id: Int, val type: String, val amount: Int, val status: String) {
    companion object {
        fun from(json: JsonElement): PayoutItem = json.jsonObject.let { o ->
            PayoutItem(o["id"]!!.jsonPrimitive.int, o["type"]!!.jsonPrimitive.content, o["amount"]!!.jsonPrimitive.int,
                o["status"]!!.jsonPrimitive.content)
        }
    }
}

class PayoutPage(val items: List<PayoutItem>)

object WithdrawalMapper {
    fun toWithdrawal(item: PayoutItem): Withdrawal = Withdrawal(item.id, item.amount, item.status)
}

// The backend's verification and payout endpoints, as actions for CallRepository.execute.

/** The creator's identity check as it stands. */
class VerificationStatusRequest : suspend (ApiClient) -> UpiState {
    override suspend fun invoke(api: ApiClient): UpiState = UpiState.from(api.get("v1/creator/verification"))
}

/** Checks a UPI id alone. */
class UpiRequest(private val upi: String) : suspend (ApiClient) -> UpiState {
    override suspend fun invoke(api: ApiClient): UpiState =
        UpiState.from(api.post("v1/creator/verification/upi", buildJsonObject { put("upi", upi) }.toString()))
}

/** Checks a PAN (its holder's name against the account's) and a UPI id together. */
class PanUpiRequest(private val pan: String, private val upi: String) : suspend (ApiClient) -> UpiState {
    override suspend fun invoke(api: ApiClient): UpiState = UpiState.from(
        api.post("v1/creator/verification", buildJsonObject { put("pan", pan); put("upi", upi) }.toString())
    )
}

/** Sends a failed withdrawal again; the backend answers with its detail. */
class WithdrawalRequest(private val withdrawalId: Int) : suspend (ApiClient) -> PayoutItem {
    override suspend fun invoke(api: ApiClient): PayoutItem = PayoutItem.from(api.post("v1/creator/withdrawals/$withdrawalId/retry"))
}

/** The creator's payout history: kind 9 all of it, kind 3 the failed withdrawals only. */
class PayoutHistoryRequest(private val kind: Byte) : suspend (ApiClient) -> PayoutPage {
    override suspend fun invoke(api: ApiClient): PayoutPage {
        val path = if (kind == 3.toByte()) "v1/creator/payouts?status=failed" else "v1/creator/payouts"
        return PayoutPage(api.get(path).jsonObject["items"]!!.jsonArray.map { PayoutItem.from(it) })
    }
}

/**
 * What a view of VerificationRepository does when first collected: kind 0 loads the identity check
 * and kind 1 the withdrawals, each only while none is held.
 */
class InitialLoadTask(private val repository: VerificationRepository, private val kind: Byte) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        if (kind == 0.toByte()) {
            if (repository._upiStatus.value == null) {
                repository.api.execute(VerificationStatusRequest()).onSuccess { repository._upiStatus.compareAndSet(null, it) }
            }
        } else if (repository._withdrawals.value == null) {
            repository.fetchWithdrawals()
        }
    }
}
