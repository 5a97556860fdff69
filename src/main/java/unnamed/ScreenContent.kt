package unnamed

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** How a screen's failed load is shown. */
enum class ErrorType { NO_CONNECTION, SOMETHING_WENT_WRONG }

/** The backend could not be reached. */
class NoConnectionException(cause: Throwable) : IOException(cause)

/** The backend could not answer now (busy or down for a moment); the same load may go through later. */
class RetryableException(cause: Throwable) : Exception(cause)

/** An item as the backend gave it last, field by field. */
class ContentSnapshot(val fields: JsonObject)

/** An item as a screen shows it: each field's text. */
data class ContentModel(val fields: Map<String, String>)

fun toContentModel(snapshot: ContentSnapshot): ContentModel =
    ContentModel(snapshot.fields.mapValues { (_, value) -> if (value is JsonPrimitive) value.content else value.toString() })

/** The items screens show, as last loaded. */
class ContentStore {
    val latest = MutableStateFlow<ContentSnapshot?>(null)
    val updates: Flow<ContentSnapshot> = latest.filterNotNull()
}

/** Loads a screen's item (the backend's resource name and id) into the store; a failure tells whether it was the connection or worth retrying. */
class ContentRepository(private val api: CallRepository, private val store: ContentStore) {
    suspend fun load(id: String, name: String): Result<Unit> =
        api.execute { it.get("v1/$name/$id") }
            .map { store.latest.value = ContentSnapshot(it.jsonObject) }
            .recoverCatching {
                throw when {
                    it is IOException -> NoConnectionException(it)
                    it is ApiException && (it.status >= 500 || it.status == 429) -> RetryableException(it)
                    else -> it
                }
            }
}

/** A screen's state: the item it shows, whether it is loading, and how the last load failed. */
data class ContainerState(
    val id: String,
    val isLoading: Boolean = true,
    val isRetryable: Boolean = false,
    val error: ErrorType? = null,
    val content: ContentModel? = null,
)

/** What a screen that reloads through ContentLoadTask holds. */
class ContainerOwner(val repository: ContentRepository, val source: ContentStore, id: String) {
    val state = MutableStateFlow(ContainerState(id))
    var cachedValue: Any? = null
}
