/*
 * Returns nanoseconds elapsed since this class was initialized, by subtracting the
 * System.nanoTime() reading captured once in the static initializer.
 */
package unnamed;

public abstract class ElapsedTimer implements kotlin.time.TimeSource {
    public static final int zeroValue;
    public static final long startNanos;

    static {
        zeroValue = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - ElapsedTimer.startNanos;
    }
}
