// Stands in for androidx.core's UserManagerCompat.isUserUnlocked (not served): storage is readable
// once the user has unlocked the device.
package unnamed;

import android.content.Context;
import android.os.UserManager;

public final class ContextChecks {
    public static boolean isAvailable(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
