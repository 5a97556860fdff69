package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkingContinuation extends BaseTask {
    public final Thread waitingThread;
    public final CompletionHandler completion;

    public UnparkingContinuation(TaskScope taskScope, Thread thread, CompletionHandler completionHandler) {
        super(taskScope, true);
        this.waitingThread = thread;
        this.completion = completionHandler;
    }

    @Override // unnamed.BaseTask
    public final void resumeWaiter(Object obj) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.waitingThread;
        // A resume on the waiting thread itself needs no unpark, since that thread is already
        // running.
        if (!ObjectsUtil.equal(currentThread, thread)) {
            LockSupport.unpark(thread);
        }
    }
}
