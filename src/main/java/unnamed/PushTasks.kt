package unnamed

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import `in`.ixsara.vibebud.data.push.PushMessagingService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Registers this device's push token with the backend (CollectorDispatcher 18, after the token is fetched). */
interface TokenRegistrar {
    fun register(token: String)
}

// The push service's work. Each task keeps the constructor of the merged lambda it stands for:
// its kind and a continuation, both unused.

/** Uploads a push token for the signed-in user; a failure (offline, signed out) waits for the next registration. */
class PushTokenTask(kind: Byte, completion: Continuation<*>?, private val tokens: PushTokens, private val token: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { tokens.api.post("v1/push/token", buildJsonObject { put("token", token) }.toString()) }
            .onFailure { Log.w("VibeBudPush", "couldn't upload the push token", it) }
    }
}

/** Reloads the signed-in account, after a verification decision; a creator's identity check too (StatusLoadTask). */
class AccountRefreshTask(private val sync: AccountSync, completion: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = sync.repository.connect().getOrNull() ?: return
        if (UserRole.of(account) == UserRole.CREATOR) StatusLoadTask(sync.verificationStatus.get() as StatusRepository, 1).invoke(scope)
    }
}

/**
 * Joins the call an incoming_call push names and, when that call is the one now shown and still
 * ringing, rings for it: the caller's name from the push, else the call's.
 */
class IncomingCallPushTask(
    private val service: PushMessagingService,
    private val callId: String,
    private val message: RemoteMessage,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val call = service.calls.joinCall(callId) ?: return
        if (call.id == callId && call.status == CallStatus.RINGING) {
            service.incomingCall.show(message.data["name"] ?: call.participant?.name ?: "", call.mediaType == MediaType.VIDEO)
        }
    }
}
