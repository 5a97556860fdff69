// Stand-in for androidx.core's SplashScreen on Android 12 and later, where the platform draws it.
package unnamed;

import android.app.Activity;

public final class SplashControllerV31 extends SplashController {
    public SplashControllerV31(Activity activity) {
        super(activity);
    }
}
