// Stand-ins for the names the code gives Kotlin's function-reference runtime (kotlin-stdlib's
// AdaptedFunctionReference, FunctionReferenceImpl and FunctionAdapter) and for a method reference
// handed to a flow as its collector (FlowCollector).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

/** What a method reference stands for: its owner, name and receiver decide equality. */
interface FunctionHandle : kotlin.Function<Any?>

/** A reference to a method adapted to another shape (a suspend or Unit-returning one). */
class AdaptedReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), FunctionHandle

/** A reference to a method bound to its receiver. */
class BoundReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), FunctionHandle

/** A function object that stands for a method reference. */
interface DelegatingFunction {
    fun getFunctionDelegate(): FunctionHandle
}

/** A method reference collecting a flow: each value goes to invokeSuspend. */
interface SuspendFunction : FlowCollector<Any?> {
    fun invokeSuspend(value: Any?, continuation: Continuation<*>): Any?

    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { invokeSuspend(value, it) }
    }
}
