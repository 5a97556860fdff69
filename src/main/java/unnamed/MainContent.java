package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.FrameLayout;

import in.ixsara.vibebud.MainActivity;
import in.ixsara.vibebud.navigation.UserMain;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app's root: the theme the state holds, then the route on top of the back stack. A route
 * whose screen is not joined yet shows its title.
 */
public final class MainContent implements Function2 {
    public final ReadOnlyState uiState;
    public final MainActivity activity;
    public final byte kind;

    public MainContent(ReadOnlyState uiState, MainActivity activity, byte kind) {
        this.uiState = uiState;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj, Object changed) {
        Composer composer = ((Composer) obj).startRestartGroup(1630184722);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.EMPTY) {
            remembered = new NavBackStack(UserMain.INSTANCE);
            composer.updateRememberedValue(remembered);
        }
        NavBackStack backStack = (NavBackStack) remembered;
        FrameLayout surface = new FrameLayout(activity);
        surface.setBackgroundColor(isDark((ThemeMode) uiState.getValue()) ? Color.BLACK : Color.WHITE);
        composer.startNode(surface);
        NavKey route = backStack.get(backStack.size() - 1);
        long textColor = (long) (isDark((ThemeMode) uiState.getValue()) ? Color.WHITE : Color.BLACK) << 32;
        TextKt.Text(route.getClass().getSimpleName(), null, textColor, 0L, null, 0L, null, 0L, 0, true, 1, 0, null,
                composer, 0, 0, 0);
        composer.endNode();
        composer.endRestartGroup();
        return Unit.INSTANCE;
    }

    private boolean isDark(ThemeMode mode) {
        if (mode == ThemeMode.DARK) return true;
        if (mode == ThemeMode.LIGHT) return false;
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
