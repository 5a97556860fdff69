package unnamed

import android.content.SharedPreferences
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The signed-in user's token for the backend, kept in prefs so that it outlasts the process; none until sign-in. */
class TokenStore(private val prefs: SharedPreferences) {
    @Volatile
    var token: String? = prefs.getString("token", null)
        set(value) {
            field = value
            prefs.edit().putString("token", value).apply()
        }
}

/** A backend answer other than success: code is the backend's error code ("busy", "not_enough_coins"...). */
class ApiException(val code: String, val status: Int) : Exception("$status $code")

/** The backend's HTTP API at ApiConfig.BASE_URL, as the signed-in user (Bearer token). */
class ApiClient(private val httpClient: OkHttpClient, private val tokenStore: TokenStore) {
    suspend fun get(path: String): JsonElement = call(Request.Builder().url(ApiConfig.BASE_URL + path))

    suspend fun post(path: String, body: String = "{}"): JsonElement =
        call(Request.Builder().url(ApiConfig.BASE_URL + path).post(body.toRequestBody(JSON)))

    private suspend fun call(builder: Request.Builder): JsonElement = withContext(Dispatchers.IO) {
        tokenStore.token?.let { builder.header("Authorization", "Bearer $it") }
        httpClient.newCall(builder.build()).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) {
                // The backend names the failure in {"error": code}; anything else keeps the status.
                val code = runCatching { Json.parseToJsonElement(text).jsonObject["error"]!!.jsonPrimitive.content }
                throw ApiException(code.getOrDefault("http_${response.code}"), response.code)
            }
            Json.parseToJsonElement(text.ifEmpty { "{}" })
        }
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}

/** The app's gateway to its backend: runs API actions as results and keeps the signed-in account. */
class CallRepository(private val client: ApiClient) {
    private val account = MutableStateFlow<Account?>(null)

    /** The signed-in account; null until connect succeeds. */
    val updates: StateFlow<Account?> = account.asStateFlow()

    fun current(): Account? = account.value

    private val orders = MutableStateFlow<PaymentInfo?>(null)

    /** The last order status fetched; null before any. */
    val events: StateFlow<PaymentInfo?> = orders.asStateFlow()

    /** Asks the backend for order id's status. */
    suspend fun fetch(id: String): Result<PaymentInfo> = execute { api ->
        val order = api.get("v1/wallet/orders/$id").jsonObject
        PaymentInfo(OrderStatus.valueOf(order["status"]!!.jsonPrimitive.content), order["details"]?.jsonPrimitive?.contentOrNull)
    }.onSuccess { orders.value = it }

    /** Loads the signed-in user's account (once a token is stored). */
    suspend fun connect(): Result<Account> = execute { api ->
        val me = api.get("v1/me").jsonObject
        Account(
            me["id"]!!.jsonPrimitive.content,
            me["name"]!!.jsonPrimitive.content,
            me["role"]!!.jsonPrimitive.content,
            me["coins"]!!.jsonPrimitive.int,
        )
    }.onSuccess { account.value = it }

    /** Runs action against the API; a failure (an ApiException from the backend) comes back as the result. */
    suspend fun <T> execute(action: suspend (ApiClient) -> T): Result<T> = try {
        Result.success(action(client))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/** Looks people up for call results. */
class PeerLookup(private val repository: CallRepository) {
    fun observePeer(id: String): Flow<PeerDetails?> = flow {
        emit(repository.execute(PeerAction(id)).getOrNull())
    }
}

/** Writes call events to the log. */
class CallEventLogger {
    fun log(event: String, callId: String, detail: String) {
        Log.i("Calls", "$event $callId $detail")
    }
}

/** The scope the app's singletons work in: it lives as long as the app and one failure doesn't end it. */
fun newAppScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
