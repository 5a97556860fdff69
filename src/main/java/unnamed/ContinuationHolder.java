/*
 * A continuation that only records the value it is resumed with. It runs in the empty coroutine
 * context, and block and continuation are left for other code to set.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;

public final class ContinuationHolder implements Continuation {
    public Function3 block;
    public Continuation continuation;
    public Object result;

    @Override
    public final void resumeWith(Object result) {
        // Resuming clears the stored continuation so it cannot be resumed again through this
        // holder, and keeps the raw result, which may be a success value or a failure wrapper.
        this.continuation = null;
        this.result = result;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
