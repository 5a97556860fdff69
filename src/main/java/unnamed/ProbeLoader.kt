// SuspendLambda and the Result helpers are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ProbeLoader(
    val owner: ProbeOwner,
    completion: Continuation<Any?>?,
    val opcode: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var invoked = false

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as ProbeLoader).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ProbeLoader(owner, completion as Continuation<Any?>, opcode)

    /**
     * Opcode 0 collects repository updates until the flow ends. Any other opcode performs a single
     * fetch.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (opcode != 0.toByte()) {
            val fetched: Any?
            if (invoked) {
                result.throwOnFailure()
                // On resume the incoming value is itself a Result, and its value is unwrapped
                // here.
                fetched = (result.value as Result<*>).value
            } else {
                result.throwOnFailure()
                val action = WaitAction(2, null, 3.toByte())
                // This is set before fetch, so resuming after a suspension does not fetch again.
                invoked = true
                fetched = owner.repository.fetch(action, this)
                if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Both the immediate and the resumed path wrap the fetched value in a new Result.
            return Result<Any?>(fetched)
        } else {
            if (invoked) {
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val updates = owner.repository.updates
                val flow = oc.s(ProbeFlow(updates, 0.toByte()))
                val collector = ProbeCollector(owner, 6.toByte())
                invoked = true
                if (flow.a(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            return Unit
        }
    }
}
