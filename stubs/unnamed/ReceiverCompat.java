// Stand-in for androidx core's ContextCompat.registerReceiver (not served).
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverCompat {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler scheduler, int flags) {
        // Passes flags straight to the framework call with no permission, whereas ContextCompat
        // also adapts them for older Android versions.
        context.registerReceiver(receiver, filter, null, scheduler, flags);
    }
}
