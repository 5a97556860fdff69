// Stand-in for the payment SDK's logger (its class is not in this tree): one instance writing to
// the Android log.
package unnamed;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    /** Marks an error at the call site; the SDK passes no message. */
    public static void error() {
        Log.e("CFSDK", "error", new Throwable());
    }

    public void d(String message) {
        Log.d("CFSDK", message);
    }
}
