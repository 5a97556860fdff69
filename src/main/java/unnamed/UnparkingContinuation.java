/*
 * Coroutine that, once complete, wakes the thread recorded at construction through
 * LockSupport.unpark.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;
import kotlin.jvm.internal.Intrinsics;

public final class UnparkingContinuation extends AbstractCoroutine {
    public final Thread waitingThread;
    public final EventLoop completion;

    public UnparkingContinuation(CoroutineContext taskScope, Thread thread, EventLoop completionHandler) {
        super(taskScope, true, true);
        this.waitingThread = thread;
        this.completion = completionHandler;
    }

    @Override // kotlinx.coroutines.JobSupport
    public final void afterCompletion(Object state) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.waitingThread;
        // When the coroutine completes on the waiting thread itself, that thread is not parked, so
        // no unpark is needed; on any other thread it is unparked.
        if (!Intrinsics.areEqual(currentThread, thread)) {
            LockSupport.unpark(thread);
        }
    }
}
