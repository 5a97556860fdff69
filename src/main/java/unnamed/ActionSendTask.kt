/*
 * Sends one action over an ActionChannel as a suspending task that ignores its CoroutineScope. The
 * (action, channel) constructor fixes the case at 0, which wraps the action in an ActionEvent, and
 * any other index sends the bare action.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ActionSendTask : suspend (CoroutineScope) -> Unit {
    val caseIndex: Byte
    val action: Action
    val channel: ActionChannel

    constructor(action: Action, channel: ActionChannel) {
        caseIndex = 0
        this.action = action
        this.channel = channel
    }

    /**
     * Keeps the caller's index, cases 1 and 2.
     */
    constructor(channel: ActionChannel, action: Action, index: Byte) {
        caseIndex = index
        this.channel = channel
        this.action = action
    }

    override suspend fun invoke(scope: CoroutineScope) {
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
