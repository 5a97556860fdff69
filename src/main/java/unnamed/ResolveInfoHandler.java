package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

public final class ResolveInfoHandler implements oz1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean enabled;
    public final CharSequence label;
    public final long durationMillis;

    public ResolveInfoHandler(Context context, ResolveInfo resolveInfo, boolean enabled, CharSequence label, long durationMillis) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.enabled = enabled;
        this.label = label;
        this.durationMillis = durationMillis;
    }

    /**
     * o must be a Scheduler, otherwise the cast throws before anything is launched. The scheduler
     * is closed only after launch returns normally.
     */
    @Override
    public final Object h(Object o) {
        Scheduler scheduler = (Scheduler) o;
        AppContainer.resolveLauncher.launch(context, resolveInfo, enabled, label, new KeyMatcher(durationMillis));
        scheduler.close();
        return co5.a;
    }
}
