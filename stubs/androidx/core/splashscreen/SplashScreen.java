// Stand-in for androidx.core's SplashScreen (not served): while the kept condition holds, the
// activity's content is not drawn. The code makes its Impl, or on Android 12 and later (where the
// platform draws the splash) its Impl31, itself.
package androidx.core.splashscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public final class SplashScreen {
    /** Stand-in for SplashScreen.KeepOnScreenCondition. */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    public static class Impl {
        public final Activity activity;
        public KeepOnScreenCondition splashScreenWaitPredicate = () -> false;

        public Impl(Activity activity) {
            this.activity = activity;
        }

        public void install() {
        }

        public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
            this.splashScreenWaitPredicate = condition;
            View content = activity.findViewById(android.R.id.content);
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (isShowing()) return false;
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }

        /** True while the splash hides the content. */
        public boolean isShowing() {
            return splashScreenWaitPredicate.shouldKeepOnScreen();
        }
    }

    public static final class Impl31 extends Impl {
        public Impl31(Activity activity) {
            super(activity);
        }
    }
}
