package unnamed;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/** Keeps the splash on screen until the theme state holds a value. */
public final class SplashCondition implements SplashScreen.KeepOnScreenCondition {
    public final Activity activity;
    public final ReadOnlyState state;
    public final byte kind;

    public SplashCondition(Activity activity, ReadOnlyState state, byte kind) {
        this.activity = activity;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return state.getValue() == null;
    }
}
