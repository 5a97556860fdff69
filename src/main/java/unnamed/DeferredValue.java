package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Resumption object for one suspended call of SourceFlow.collect; it stores the resumed value and the
 * label flags.
 */
public final class DeferredValue extends CoroutineNode {
   public Object value;
   public int flags;
   public Object pendingValue;
   public FlowCollector collector;
   public final SourceFlow owner;

   public DeferredValue(SourceFlow owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // The high bit of the label marks the call as resumed.
      this.flags |= Integer.MIN_VALUE;
      // Re-enters owner.collect with a null collector, so the state needed to continue travels in this
      // object.
      return this.owner.collect(null, this);
   }
}
