/*
 * Continuation node that, when resumed, stores the result, sets the top bit of flags
 * (Integer.MIN_VALUE) and re-enters the coordinator's launch with itself, returning what launch
 * returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCallbackNode extends CoroutineNode {
    public Object result;
    public int flags;
    public final SuspendCoordinator coordinator;

    public SuspendingCallbackNode(SuspendCoordinator suspendCoordinator, Continuation coroutineNode) {
        super(coroutineNode);
        this.coordinator = suspendCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.coordinator.launch(this);
    }
}
