package unnamed;

/**
 * Resumption object for one suspended call of SourceFlow.a; it stores the resumed value and the
 * label flags.
 */
public final class DeferredValue extends CoroutineNode {
   public Object value;
   public int flags;
   public Object pendingValue;
   public ns1 collector;
   public final SourceFlow owner;

   public DeferredValue(SourceFlow owner, rt0 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object t(Object value) {
      this.value = value;
      // The high bit of the label marks the call as resumed.
      this.flags |= Integer.MIN_VALUE;
      // Re-enters owner.a with a null collector, so the state needed to continue travels in this
      // object.
      return this.owner.a(null, this);
   }
}
