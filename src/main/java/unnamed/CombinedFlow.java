/*
 * Collects through one of two pipelines chosen by typeId when a collector arrives. With id 0 it
 * combines upstream with other, cast to a Flow, using transform as a three-argument function. With
 * any other id it collects upstream directly, wrapping the caller's collector in a
 * DistinctCollector. The fields are fixed at construction, so each collect call on one instance
 * takes the same branch.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class CombinedFlow implements Flow {
   /**
    * Branch selector: 0 picks the combine path, and every other value, negatives included, picks
    * the DistinctCollector path.
    */
   public final byte typeId;
   public final Flow upstream;
   public final Object other;
   public final Function transform;

   public CombinedFlow(Flow upstream, Object other, Function transform, byte typeId) {
      this.typeId = typeId;
      this.upstream = upstream;
      this.other = other;
      this.transform = transform;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation completion) {
      byte id = this.typeId;
      // Returns Unit when collection finishes without suspending, otherwise passes
      // COROUTINE_SUSPENDED through.
      Object result = Unit.INSTANCE;
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Function transform = this.transform;
      Object other = this.other;
      Flow upstream = this.upstream;
      switch(id) {
         case 0:
         {
            // kotlinx combine emits transform's result from the latest value of each flow once
            // both have emitted.
            Object outcome = FlowKt.combine(upstream, (Flow)other, (Function3)transform).collect(collector, completion);
            if (outcome == suspended) {
               result = outcome;
            }

            return result;
         }
         default:
         {
            // Here other must be the key equivalence and transform the key selector.
            Object outcome = upstream.collect(new DistinctCollector(collector, (Function2)other, (Function1)transform), completion);
            // The marker is compared by identity, so a suspended collection hands
            // COROUTINE_SUSPENDED back to the caller's continuation.
            if (outcome == suspended) {
               result = outcome;
            }

            return result;
         }
      }
   }
}
