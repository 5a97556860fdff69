/*
 * Fills the activity's theme store and checkout from the singleton graph reached through its
 * component. The injected flag is set before the lookups, so only the first context callback does
 * this work.
 */
package unnamed;

import android.content.Context;

import in.ixsara.vibebud.MainActivity;

/** Injects MainActivity's fields from its graph before its onCreate runs. */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final MainActivity activity;
    public final byte kind;

    public ContextAvailableListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // A later callback returns here, so fields that are already set are not replaced.
        if (activity.injected) return;
        activity.injected = true;
        SingletonGraph graph = ((ActivityComponentImpl) activity.component()).singletonComponent;
        activity.themeRepository = (ThemeStore) graph.themeStoreProvider.get();
        activity.cashfreeCheckout = (CashfreeCheckout) graph.cashfreeCheckoutProvider.get();
    }
}
