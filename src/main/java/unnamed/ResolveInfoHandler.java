/*
 * Adapts a process-text launch to a one-argument callback. When invoked with a Scheduler, it
 * passes the stored context, resolve info, flag, label and a TextRange built from the stored long
 * to ProcessTextLauncher.launch, then closes the scheduler and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import androidx.compose.ui.text.TextRange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResolveInfoHandler implements Function1 {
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

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Scheduler or the cast throws; close runs only after launch
        // returns normally, so an exception from launch leaves the scheduler open.
        Scheduler scheduler = (Scheduler) o;
        ProcessTextLauncher.launch(context, resolveInfo, enabled, label, new TextRange(durationMillis));
        scheduler.close();
        return Unit.INSTANCE;
    }
}
