// Stand-in for androidx.core's SplashScreen (not served): while the kept condition holds, the
// activity's content is not drawn.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class SplashController {
    /** Stand-in for SplashScreen.KeepOnScreenCondition. */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    public final Activity activity;
    public KeepOnScreenCondition condition = () -> false;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    public void install() {
    }

    public void keepOnScreenWhile(KeepOnScreenCondition condition) {
        this.condition = condition;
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
        return condition.shouldKeepOnScreen();
    }
}
