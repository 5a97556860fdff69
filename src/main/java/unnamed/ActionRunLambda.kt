package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * caseIndex 0 wraps the action in an ActionEvent before sending. Cases 1 and 2 send the action as
 * is.
 */
class ActionRunLambda : suspend (CoroutineScope) -> Unit {
    val caseIndex: Byte
    val flow: Action
    val item: ActionChannel

    constructor(action: Action, channel: ActionChannel) {
        caseIndex = 0
        flow = action
        item = channel
    }

    /**
     * Keeps the caller's index, cases 1 and 2.
     */
    constructor(channel: ActionChannel, action: Action, index: Byte) {
        caseIndex = index
        item = channel
        flow = action
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val action = flow
        val channel = item
        when (caseIndex) {
            0.toByte() -> {
                val event = ActionEvent(action)
                channel.send(event)
            }

            else -> {
                channel.send(action)
            }
        }
    }
}
