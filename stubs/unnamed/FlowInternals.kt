// Stand-ins for kotlinx.coroutines flow internals that the library keeps internal (catchImpl,
// AbortFlowException, takeWhile's predicate, the map collector, combineInternal and its transforms), written
// over the public flow API.
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform

/** Collects [flow] into [collector]; returns the upstream failure, or null when it completed. */
suspend fun collectCatching(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
    var downstreamFailure: Throwable? = null
    try {
        flow.collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                downstreamFailure = e
                throw e
            }
        }
    } catch (e: Throwable) {
        if (e === downstreamFailure || e is CancellationException) throw e
        return e
    }
    return null
}

fun interface SuspendTest {
    suspend fun test(value: Any?): Boolean
}

fun interface ValueTransform {
    suspend fun transform(value: Any?): Any?
}

/** Ends a collection early; [owner] is the collector that asked for it. */
class FlowAbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** Kind 13: passes each value on transformed. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val transform: ValueTransform, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(transform.transform(value))
}

/** combine's transform: the latest values to one value. */
fun interface FlowCombiner {
    suspend fun combine(values: Array<Any?>): Any?
}

/** combineTransform's transform: the latest values, emitted as it likes. */
fun interface ValuesCombiner {
    suspend fun combine(collector: FlowCollector<Any?>, values: Array<Any?>)
}

/** combine over an iterable of flows: the latest values to one value. */
fun interface ArrayCombiner {
    suspend fun combine(values: Array<Any?>): Any?
}

object ArrayFactories {
    /** No array of the caller's own: each round gets a fresh one. */
    @JvmField
    val nullArray: () -> Array<Any?>? = { null }
}

/** What a combine does with each round of latest values (kinds 1 and 3 emit one value, kind 2 hands the collector on). */
class CombineTransform(val completion: Any?, private val combiner: Any, private val kind: Int) {
    suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (kind) {
            1 -> collector.emit((combiner as FlowCombiner).combine(values))
            2 -> (combiner as ValuesCombiner).combine(collector, values)
            else -> collector.emit((combiner as ArrayCombiner).combine(values))
        }
    }
}

/** Once every flow has emitted, hands the latest values of all of them to [transform] on each new value. */
suspend fun combineFlows(
    collector: FlowCollector<Any?>,
    arrayFactory: () -> Array<Any?>?,
    transform: CombineTransform,
    flows: Array<Flow<Any?>>,
) {
    combineTransform(flows.asList()) { values ->
        val round = arrayFactory() ?: arrayOfNulls(values.size)
        values.copyInto(round)
        transform.invoke(this, round)
    }.collect(collector)
}
