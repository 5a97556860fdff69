// Stands in for Crashlytics' ProfilingManagerInfo.ProfilingTrigger (not served), the AutoValue base
// of ProfilingTrigger.
package unnamed;

public abstract class TriggerBase {
}
