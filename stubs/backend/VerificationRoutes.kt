// The backend stand-in's creator identity checks and withdrawals: a PAN must be 5 letters, 4 digits
// and a letter, known to the PAN registry kept here, and held under the account's name, or sent to a
// reviewer, whose decision comes later; a UPI id is name@handle. Withdrawals take from 500 coins up
// to the balance, which drops by the amount; a failed one gives its coins back and can be sent
// again. State is kept in memory.
package backend

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

class VerificationState internal constructor(private val server: BackendServer) {
    /** A creator's check: status is unverified, pending (with a reviewer), verified or rejected (reason says why). */
    class Check {
        var status = "unverified"
        var pan: String? = null
        var upi: String? = null
        var reason: String? = null
    }

    /** A withdrawal (status completed or failed) or the refund of a failed one. */
    class Payout(val id: Int, val userId: String, val type: String, val amount: Int, var status: String, val upi: String?) {
        val createdAt = System.currentTimeMillis()
    }

    /** The PAN registry the checks look names up in: PAN to its holder's name. */
    val panHolders = HashMap<String, String>()

    /** PANs the registry can't match by itself: their checks wait pending for a reviewer. */
    val reviewed = HashSet<String>()
    internal val checks = HashMap<String, Check>()
    internal val payouts = ArrayList<Payout>()

    /** The reviewer decides userId's pending check: verified without a reason, else rejected for it. */
    fun decide(userId: String, reason: String?) = synchronized(server) {
        val check = checks.getValue(userId)
        check.status = if (reason == null) "verified" else "rejected"
        check.reason = reason
    }

    /** The bank sent withdrawal id back: it fails and its coins return to the creator. */
    fun fail(id: Int) = synchronized(server) {
        val payout = payouts.first { it.id == id && it.type == "withdrawal" && it.status == "completed" }
        payout.status = "failed"
        server.users.getValue(payout.userId).coins += payout.amount
        payouts += Payout(payouts.size + 1, payout.userId, "refund", payout.amount, "completed", payout.upi)
    }
}

private val PAN = Regex("[A-Z]{5}[0-9]{4}[A-Z]")
private val UPI = Regex("[A-Za-z0-9._-]{2,256}@[A-Za-z]{2,64}")

/** Registers the verification and withdrawal routes; gives back their state. */
internal fun BackendServer.verificationRoutes(): VerificationState {
    val state = VerificationState(this)

    fun creator(request: RecordedRequest, handler: (BackendServer.User) -> MockResponse) = authed(request) { me ->
        if (me.creator) handler(me) else error(403, "not_creator")
    }

    fun checkJson(me: BackendServer.User) = state.checks.getOrPut(me.id) { VerificationState.Check() }.let { c ->
        buildJsonObject { put("status", c.status); put("pan", c.pan); put("upi", c.upi); put("balance", me.coins); put("reason", c.reason) }
    }

    fun payoutJson(p: VerificationState.Payout) = buildJsonObject {
        put("id", p.id); put("type", p.type); put("amount", p.amount); put("status", p.status); put("upi", p.upi); put("createdAt", p.createdAt)
    }

    route("GET", "/v1/creator/verification") { creator(it) { me -> ok(checkJson(me)) } }
    route("POST", "/v1/creator/verification/upi") { creator(it) { me ->
        val upi = body(it)["upi"]?.jsonPrimitive?.content?.trim() ?: ""
        if (!UPI.matches(upi)) return@creator error(400, "invalid_upi")
        state.checks.getOrPut(me.id) { VerificationState.Check() }.upi = upi
        ok(checkJson(me))
    } }
    route("POST", "/v1/creator/verification") { creator(it) { me ->
        val body = body(it)
        val pan = body["pan"]?.jsonPrimitive?.content?.trim()?.uppercase() ?: ""
        val upi = body["upi"]?.jsonPrimitive?.content?.trim() ?: ""
        val check = state.checks.getOrPut(me.id) { VerificationState.Check() }
        val holder = state.panHolders[pan]
        val failure = when {
            !PAN.matches(pan) -> "invalid_pan"
            !UPI.matches(upi) -> "invalid_upi"
            pan in state.reviewed -> null
            holder == null -> "pan_not_verified"
            !holder.trim().equals(me.name.trim(), ignoreCase = true) -> "name_mismatch"
            else -> null
        }
        if (failure != null) return@creator error(422, failure)
        check.status = if (pan in state.reviewed) "pending" else "verified"
        check.pan = pan
        check.upi = upi
        check.reason = null
        ok(checkJson(me))
    } }
    route("GET", "/v1/creator/payouts") { creator(it) { me ->
        val status = it.url.queryParameter("status")
        ok(buildJsonObject {
            put("items", buildJsonArray {
                state.payouts.filter { p -> p.userId == me.id && (status == null || p.status == status) }.asReversed()
                    .forEach { p -> add(payoutJson(p)) }
            })
        })
    } }
    route("POST", "/v1/creator/withdrawals") { creator(it) { me ->
        val amount = body(it)["amount"]?.jsonPrimitive?.int ?: 0
        val check = state.checks[me.id]
        when {
            check?.status != "verified" -> error(403, "not_verified")
            amount < 500 -> error(400, "amount_too_low")
            amount > me.coins -> error(400, "amount_too_high")
            else -> {
                me.coins -= amount
                val payout = VerificationState.Payout(state.payouts.size + 1, me.id, "withdrawal", amount, "completed", check.upi)
                state.payouts += payout
                ok(payoutJson(payout))
            }
        }
    } }
    route("POST", "/v1/creator/withdrawals/{id}/retry") { creator(it) { me ->
        val payout = state.payouts.firstOrNull { p -> p.id.toString() == segment(it, 3) && p.userId == me.id && p.type == "withdrawal" }
        when {
            payout == null -> error(404, "not_found")
            payout.status != "failed" -> error(409, "not_failed")
            payout.amount > me.coins -> error(400, "amount_too_high")
            else -> {
                me.coins -= payout.amount
                payout.status = "completed"
                ok(payoutJson(payout))
            }
        }
    } }
    return state
}
