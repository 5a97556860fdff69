// Stand-in for Play services' TaskCompletionSource (not served): a task that completes when its
// result is set.
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskSource {
    public final Task<Void> task = new Task<>();

    public void setResult() {
        task.setResult(null);
    }
}
