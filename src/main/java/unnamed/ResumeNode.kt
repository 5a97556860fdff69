// SuspendLambda and the Result helpers are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ResumeNode(
    val session: ChatSession,
    val name: String,
    completion: Continuation<Any?>?,
    val opcode: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var invoked = false

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as ResumeNode).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ResumeNode(session, name, completion as Continuation<Any?>, opcode)

    /**
     * invoked is set only after the first run, so a resume skips straight to the failure check and
     * returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (invoked) {
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            // Any current item of the session is cancelled before start runs for name.
            session.current()?.cancel()
            // This is set before start, because a suspended start resumes through the first
            // branch.
            invoked = true
            if (ChatSession.start(session, name, null, this, 14) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
