/*
 * Runs config fetches as ConfigFetchTask jobs on the given executor, and returns already-completed
 * tasks when the context check fails. fetchConfig uses task mode 0 and yields an empty string when
 * skipped. prefetch uses mode 1 and also skips when there are no consumers.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class NetworkConfigLoader implements ConfigSource, ConfigPrefetcher {

    public final Context context;

    public final Set consumers;

    public final Executor executor;

    public final InstanceProvider provider;

    public final LazyRef store;

    public NetworkConfigLoader(Context context, String name, Set consumers, InstanceProvider instanceProvider, Executor executor) {
        // The store is built lazily from the context and name through StoreFactory.
        this.store = new LazyRef(new StoreFactory(context, name, (byte) 1));
        this.consumers = consumers;
        this.executor = executor;
        this.provider = instanceProvider;
        this.context = context;
    }

    public final PendingTask fetchConfig() {
        if (!ContextChecks.isAvailable(this.context)) {
            return TaskUtil.completed("");
        }
        return TaskUtil.call(this.executor, new ConfigFetchTask(this, (byte) 0));
    }

    public final void prefetch() {
        if (this.consumers.size() <= 0) {
            // The completed task is discarded, so prefetch reports nothing to its caller.
            TaskUtil.completed(null);
            return;
        }
        if (!ContextChecks.isAvailable(this.context)) {
            TaskUtil.completed(null);
        } else {
            TaskUtil.call(this.executor, new ConfigFetchTask(this, (byte) 1));
        }
    }
}
