package unnamed

/**
 * caseIndex 0 wraps the action in an ActionEvent before sending. Cases 1 and 2 send the action as
 * is.
 */
class ActionRunLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    var started = false
    val caseIndex: Byte
    val flow: Action
    val item: ActionChannel

    constructor(action: Action, channel: ActionChannel, completion: Continuation<Unit>?) : super(2, completion) {
        caseIndex = 0
        flow = action
        item = channel
    }

    /**
     * Keeps the caller's index so that create can reproduce cases 1 and 2 exactly.
     */
    constructor(channel: ActionChannel, action: Action, completion: Continuation<Unit>?, index: Byte) : super(2, completion) {
        caseIndex = index
        item = channel
        flow = action
    }

    /**
     * Always goes through create, so each launch gets its own started flag.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>?): Any? =
        (create(completion, scope) as ActionRunLambda).invokeSuspend(Unit)

    override fun create(completion: Continuation<Unit>?, value: Any?): Continuation<Unit>? {
        val action = flow
        val channel = item
        return when (caseIndex) {
            0.toByte() -> ActionRunLambda(action, channel, completion)
            1.toByte() -> ActionRunLambda(channel, action, completion, 1.toByte())
            else -> ActionRunLambda(channel, action, completion, 2.toByte())
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val action = flow
        val channel = item
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex) {
            0.toByte() -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    val event = ActionEvent(action)
                    // started is set before send, so resuming after a suspended send only checks
                    // the result and never sends twice.
                    started = true
                    if (channel.send(event, this) == suspended) {
                        return suspended
                    }
                }
            }

            else -> {
                if (started) {
                    ResultSupport.throwOnFailure(result)
                } else {
                    ResultSupport.throwOnFailure(result)
                    started = true
                    if (channel.send(action, this) == suspended) {
                        return suspended
                    }
                }
            }
        }
        return Unit
    }
}
