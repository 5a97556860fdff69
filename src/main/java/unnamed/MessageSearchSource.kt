package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transformLatest

/** The message search over the stored chat messages. */
@OptIn(ExperimentalCoroutinesApi::class)
class MessageSearchSource(repository: MessageRepository, val factory: ErrorTextFactory) {
    /** The text searched for; null while nothing is searched. */
    val query = MutableStateFlow<String?>(null)

    /**
     * The stored messages holding [query], newest first, again whenever the messages change; the
     * latest query replaces an earlier one. An [ErrorState] when the search fails.
     */
    val results: Flow<Any?> = query.transformLatest(MessageSearchLambda(repository)).catch(MessageSearchLambda(this))
}
