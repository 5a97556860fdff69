/*
 * Thread factory that makes threads through the platform default factory, wrapping each task in a
 * PolicyRunnable built with this factory, and names them with a prefix and a running count.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final byte priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = (byte) priority;
        this.threadPolicy = threadPolicy;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT_FACTORY.newThread(new PolicyRunnable(this, runnable, (byte) 2));
        Locale locale = Locale.ROOT;
        // getAndIncrement gives each thread a distinct number even under concurrent calls,
        // starting at 0: prefix "io" yields "io Thread #0", then "io Thread #1".
        thread.setName(this.namePrefix + " Thread #" + this.threadCount.getAndIncrement());
        return thread;
    }
}
