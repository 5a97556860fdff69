// Stand-in for androidx.activity's EdgeToEdge, the class of enableEdgeToEdge (not served): content
// is laid out behind the system bars, which take the scrim colour of the current day or night mode.
// LIGHT_SCRIM and DARK_SCRIM are the navigation bar's default scrims (DefaultLightScrim and
// DefaultDarkScrim there).
package androidx.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class EdgeToEdge {
    public static final int LIGHT_SCRIM = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    public static void enable(Activity activity, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(statusBarStyle.colorFor(activity.getResources()));
        window.setNavigationBarColor(navigationBarStyle.colorFor(activity.getResources()));
    }
}
