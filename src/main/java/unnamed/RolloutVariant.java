/*
 * Immutable pair of a rollout id and a variant id, with value equality on both strings and a hash
 * that mixes both.
 */
package unnamed;

public final class RolloutVariant extends VariantBase {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof VariantBase) {
                RolloutVariant rolloutVariant = (RolloutVariant) ((VariantBase) obj);
                // Both ids are dereferenced with equals, so neither may be null on this instance.
                if (this.rolloutId.equals(rolloutVariant.rolloutId) && this.variantId.equals(rolloutVariant.variantId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, so this computes ((rolloutId hash ^ 1000003) *
        // 1000003) ^ variantId hash.
        return (this.rolloutId.hashCode() ^ 1000003) * 1000003 ^ this.variantId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        return TextBuild.finish(sb, this.variantId, "}");
    }
}
