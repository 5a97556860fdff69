// The backend stand-in's sign-in: a code is issued for a phone number (the real backend texts it;
// here it is kept, and issuedCode reads it), and that code, and no other, signs in as the number's
// user, made on first sign-in, handing out a token.
package backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.SecureRandom
import java.util.UUID

private val random = SecureRandom()

internal fun BackendServer.authRoutes() {
    route("POST", "/v1/auth/code") { request ->
        val phone = body(request)["phone"]?.jsonPrimitive?.content
        if (phone.isNullOrBlank()) error(400, "no_phone") else synchronized(this) {
            issuedCodes[phone] = "%06d".format(random.nextInt(1_000_000))
            ok()
        }
    }
    route("POST", "/v1/auth/verify") { request ->
        val json = body(request)
        val phone = json["phone"]?.jsonPrimitive?.content
        val code = json["code"]?.jsonPrimitive?.content
        synchronized(this) {
            if (phone == null || code == null || issuedCodes[phone] != code) error(401, "wrong_code") else {
                issuedCodes.remove(phone)
                val token = users[phone]?.let { user -> UUID.randomUUID().toString().also { tokens[it] = user } } ?: addUser(phone, phone)
                ok(buildJsonObject { put("token", token) })
            }
        }
    }
}

/** The code issued for phone and not used yet; null if none. */
fun BackendServer.issuedCode(phone: String): String? = synchronized(this) { issuedCodes[phone] }
