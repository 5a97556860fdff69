// Stand-in for Compose's ComponentActivity.setContent: composes into a FrameLayout that becomes
// the activity's content view, and re-runs each live composition, posted to the main looper, when
// a state changes. The activity is the composition's context and view-model store owner.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.functions.Function2;

public final class ComposeContent {
    private static final class Composition {
        final Activity activity;
        final FrameLayout root;
        final Function2 content;
        final Composer composer;

        Composition(Activity activity, FrameLayout root, Function2 content) {
            this.activity = activity;
            this.root = root;
            this.content = content;
            Map<CompositionLocal, Object> locals = new HashMap<>();
            locals.put(AndroidCompositionLocals.LocalContext, activity);
            locals.put(ViewModelStoreOwners.LocalViewModelStoreOwner, activity);
            locals.put(ActivityLocals.ACTIVITY, activity);
            locals.put(AndroidLocals.RESOURCES, activity.getResources());
            composer = new Composer(CoroutineScopeKt.MainScope(), new CompositionLocalMap(locals));
        }
    }

    private static final List<Composition> live = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Runnable RECOMPOSE = ComposeContent::recompose;

    public static void setContent(Activity activity, Function2 content) {
        // A second call adds another root and composition, unlike Compose, which reuses the
        // ComposeView already set; the earlier one keeps recomposing until the activity is
        // destroyed.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Composition composition = new Composition(activity, root, content);
        synchronized (live) {
            live.add(composition);
        }
        composition.composer.compose(root, content);
    }

    /** Schedules one pass of every live composition; finished activities are dropped. */
    public static void invalidate() {
        synchronized (live) {
            if (!main.hasCallbacks(RECOMPOSE)) main.post(RECOMPOSE);
        }
    }

    private static void recompose() {
        List<Composition> current;
        synchronized (live) {
            for (Composition c : live) {
                if (c.activity.isDestroyed()) CoroutineScopeKt.cancel(c.composer.scope, null);
            }
            live.removeIf(c -> c.activity.isDestroyed());
            current = new ArrayList<>(live);
        }
        // Reruns all the content, unlike Compose, which recomposes only scopes reading changed
        // state.
        for (Composition c : current) c.composer.compose(c.root, c.content);
    }
}
