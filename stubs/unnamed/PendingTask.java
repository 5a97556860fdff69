// Stands in for Play services' Task (not served): the result of work run on an executor.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PendingTask extends FutureTask<Object> {
    public PendingTask(Callable<Object> callable) {
        super(callable);
    }
}
