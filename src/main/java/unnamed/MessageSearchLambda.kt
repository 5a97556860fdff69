package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * One class serves two lambdas selected by caseIndex. Case 0 maps a search query to a results
 * flow, and case 1 turns a caught throwable into an error state. invoke builds a fresh instance
 * per call, so scope and input are never shared.
 */
class MessageSearchLambda : suspend (FlowCollector<Any?>, Any?) -> Unit {
    var scope: FlowCollector<Any?>? = null
    var input: Any? = null
    val caseIndex: Byte
    val payload: Any

    constructor(repository: MessageRepository) {
        caseIndex = 0
        payload = repository
    }

    constructor(source: MessageSearchSource) {
        caseIndex = 1
        payload = source
    }

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) =
        when (caseIndex) {
            0.toByte() -> MessageSearchLambda(payload as MessageRepository).apply {
                this.scope = collector
                this.input = value
            }.invokeSuspend()

            else -> {
                val error = value as Throwable
                MessageSearchLambda(payload as MessageSearchSource).apply {
                    this.scope = collector
                    this.input = error
                }.invokeSuspend()
            }
        }

    suspend fun invokeSuspend(): Unit = when (caseIndex) {
        0.toByte() -> {
            val collector = scope
            // A null query emits a fixed empty-items flow. Otherwise results are observed on
            // the messages table and re-emitted when it changes.
            val query = input as String?
            val flow: Flow<Any?> = if (query == null) {
                flowOf(emptyList<Any?>())
            } else {
                RoomFlows.createFlow(
                    (payload as MessageRepository).dao.database,
                    arrayOf("messages"),
                    QueryCallable(query, 16.toByte())
                )
            }
            // References are dropped before suspending.
            scope = null
            input = null
            collector!!.emitAll(flow)
        }

        else -> {
            val collector = scope
            val error = input as Throwable
            // The throwable itself is not stored; the state is built from the factory with
            // null.
            val state = ErrorState((payload as MessageSearchSource).factory.create(null), null, null)
            error.message
            scope = null
            collector!!.emit(state)
        }
    }
}
