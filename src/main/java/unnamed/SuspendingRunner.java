/*
 * A continuation that keeps the locals and result of a suspended SuspendingTasks.run call so it
 * can be resumed later. The label records where run should continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SuspendingRunner extends CoroutineNode {
    public Object savedLocal0;
    public Object savedLocal1;
    public Object savedLocal2;
    public Function1 savedFunction;
    public Object savedLocal3;
    public Object savedLocal4;
    public Object savedLocal5;
    public Object savedLocal6;
    public Object savedLocal7;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping its lower bits. Then run is re-entered with null
        // arguments and this object, and it reads its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return SuspendingTasks.run(null, null, null, null, null, this);
    }

    public SuspendingRunner(Continuation continuation) {
        super(continuation);
    }
}
