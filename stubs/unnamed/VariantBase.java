// Stands in for Crashlytics' RolloutAssignment.RolloutVariant (not served), the AutoValue base of
// RolloutVariant.
package unnamed;

public abstract class VariantBase {
}
