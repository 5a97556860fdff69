/*
 * A single Flow whose operator is chosen by kind, with first and second holding that operator's
 * inputs. Kind 0 sends an upstream failure to a handler, 1 collects again while a predicate
 * allows, and 2 forwards through a SharedCollector and ends quietly on its own abort. Kinds 3 to 5
 * combine an array of flows, each with one of three combiner types, and any other kind passes
 * values through a ValueTransform. The casts of first and second must match the kind, or
 * collection throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OperatorFlow(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> {
                // Hands an upstream failure to the handler
                val e = collectCatching(first as Flow<Any?>, collector) ?: return
                val handler = second as suspend (FlowCollector<Any?>, Throwable) -> Unit
                handler.invoke(collector, e)
            }

            1 -> {
                // Collects again for as long as the predicate allows another attempt
                val predicate = second as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
                var attempt = 0L
                var shallRetry = true
                while (shallRetry) {
                    // Resetting before each pass means a clean completion ends the loop; attempt
                    // starts at 0, so the predicate sees 0 on the first failure, then 1, and so
                    // on.
                    shallRetry = false
                    val cause = collectCatching(first as Flow<Any?>, collector)
                    if (cause != null) {
                        if (predicate.invoke(collector, cause, attempt)) {
                            attempt += 1L
                            shallRetry = true
                        } else {
                            throw cause
                        }
                    }
                }
            }

            2 -> {
                val forwarding = SharedCollector(second, collector, 8)
                try {
                    (first as Flow<Any?>).collect(forwarding)
                } catch (e: FlowAbortException) {
                    // Only an abort owned by this forwarding collector ends collection normally;
                    // an abort owned by any other collector is rethrown so that collector can
                    // catch it.
                    if (e.owner !== forwarding) {
                        throw e
                    }
                }
            }

            3 -> {
                val flows = first as Array<Flow<Any?>>
                combineFlows(collector, ArrayFactories.nullArray, CombineTransform(null, second as FlowCombiner, 1), flows)
            }

            4 -> {
                val flows = first as Array<Flow<Any?>>
                combineFlows(collector, ArrayFactories.nullArray, CombineTransform(null, second as ValuesCombiner, 2), flows)
            }

            5 -> {
                val flows = first as Array<Flow<Any?>>
                combineFlows(collector, ArrayFactories.nullArray, CombineTransform(null, second as ArrayCombiner, 3), flows)
            }

            else -> {
                (first as Flow<Any?>).collect(ForwardingCollector(collector, second as ValueTransform, 13))
            }
        }
    }
}
