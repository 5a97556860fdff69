package unnamed

/**
 * One class serves two lambdas selected by caseIndex. Case 0 maps a search query to a results
 * flow, and case 1 turns a caught throwable into an error state. invoke builds a fresh instance
 * per call, so scope, input and started are never shared.
 */
class MessageSearchLambda : SuspendLambda, Function3<FlowCollector<Any?>, Any?, Continuation<Unit>?, Any?> {
    var started = false
    var scope: FlowCollector<Any?>? = null
    var input: Any? = null
    val caseIndex: Byte
    val payload: Any

    constructor(completion: Continuation<Unit>?, repository: MessageRepository) : super(3, completion) {
        caseIndex = 0
        payload = repository
    }

    constructor(source: ErrorStateSource, completion: Continuation<Unit>?) : super(3, completion) {
        caseIndex = 1
        payload = source
    }

    override fun invoke(collector: FlowCollector<Any?>, value: Any?, completion: Continuation<Unit>?): Any? =
        when (caseIndex) {
            0.toByte() -> MessageSearchLambda(completion, payload as MessageRepository).apply {
                this.scope = collector
                this.input = value
            }.invokeSuspend(Unit)

            else -> {
                val error = value as Throwable
                MessageSearchLambda(payload as ErrorStateSource, completion).apply {
                    this.scope = collector
                    this.input = error
                }.invokeSuspend(Unit)
            }
        }

    override fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0.toByte() -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (started) {
                ResultSupport.throwOnFailure(result)
                Unit
            } else {
                ResultSupport.throwOnFailure(result)
                val collector = scope
                // A null query emits a fixed empty-items flow. Otherwise results are observed on
                // the messages table and re-emitted when it changes.
                val query = input as String?
                val flow: ErrorHandler = if (query == null) {
                    ValueFlow(EmptyItems.INSTANCE, 3.toByte())
                } else {
                    val results = RoomFlows.createFlow(
                        (payload as MessageRepository).dao.database,
                        arrayOf("messages"),
                        QueryCallable(query, 16.toByte())
                    )
                    MappedFlow(results, 0.toByte())
                }
                // References are dropped before suspending, and started is set, so a resumed call
                // only checks the result and does not emit again.
                scope = null
                input = null
                started = true
                if (FlowUtils.emitAll(collector, flow, this) == suspended) suspended else Unit
            }
        }

        else -> {
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (started) {
                ResultSupport.throwOnFailure(result)
                Unit
            } else {
                ResultSupport.throwOnFailure(result)
                val collector = scope
                val error = input as Throwable
                // The throwable itself is not stored; the state is built from the factory with
                // null.
                val state = ErrorState((payload as ErrorStateSource).factory.create(null), null, null)
                error.message
                scope = null
                started = true
                if (collector!!.emit(state, this) == suspended) suspended else Unit
            }
        }
    }
}
