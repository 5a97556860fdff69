// Stand-in for androidx.core's NotificationManagerCompat (not served): the platform's
// NotificationManager for a context.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Unlike the androidx class, this one offers only cancel and cannot post notifications.
 */
public final class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void cancel(int id) {
        manager.cancel(null, id);
    }
}
