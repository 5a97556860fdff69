// Stand-in for Firebase's direct executor (not served): runs each command at once on the caller's
// thread. kind is the merged lambda's kind, unused.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public TaskExecutor(byte kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
