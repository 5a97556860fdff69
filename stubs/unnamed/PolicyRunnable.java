// Stands in for the thread-start lambda of Firebase's CustomThreadFactory (not served; one kind of a
// merged lambda class): on the new thread it applies the factory's priority and StrictMode policy,
// then runs the task.
package unnamed;

import android.os.Process;
import android.os.StrictMode;

public final class PolicyRunnable implements Runnable {
    public final NamedThreadFactory factory;
    public final Runnable task;
    public final byte kind;

    public PolicyRunnable(NamedThreadFactory factory, Runnable task, byte kind) {
        this.factory = factory;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(factory.priority);
        if (factory.threadPolicy != null) {
            StrictMode.setThreadPolicy(factory.threadPolicy);
        }
        task.run();
    }
}
