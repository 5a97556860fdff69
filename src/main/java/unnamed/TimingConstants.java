/*
 * Copies Config.baseValue into a constant when the class initializes.
 */
package unnamed;

public abstract class TimingConstants {
    public static final long baseValue;

    static {
        int version = Config.version;
        baseValue = Config.baseValue;
    }
}
