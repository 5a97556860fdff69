// Stands in for Play services' Tasks (not served): a task already done, or work run on an executor.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskUtil {
    public static PendingTask completed(Object value) {
        PendingTask task = new PendingTask(() -> value);
        task.run();
        return task;
    }

    public static PendingTask call(Executor executor, Callable<Object> callable) {
        PendingTask task = new PendingTask(callable);
        executor.execute(task);
        return task;
    }
}
