/*
 * Fixed spacing scale with seven steps of 4, 8, 12, 16, 24, 32 and 48 dp, held as constants rather
 * than instance fields.
 */
package unnamed;

public final class VibeBudSpacing {

    @Override
    public final boolean equals(Object obj) {
        // Each Dp.same call compares a constant with itself, so equality comes down to the type
        // check.
        return this == obj || obj instanceof VibeBudSpacing && Dp.same(4.0f, 4.0f) && Dp.same(8.0f, 8.0f)
                && Dp.same(12.0f, 12.0f) && Dp.same(16.0f, 16.0f) && Dp.same(24.0f, 24.0f)
                && Dp.same(32.0f, 32.0f) && Dp.same(48.0f, 48.0f);
    }

    @Override
    public final int hashCode() {
        // The hash folds the seven constants with the multiplier 31, so every instance hashes the
        // same.
        return Float.hashCode(48.0f) + ObjectSupport.hashFloat(32.0f, ObjectSupport.hashFloat(24.0f, ObjectSupport.hashFloat(16.0f, ObjectSupport.hashFloat(12.0f, ObjectSupport.hashFloat(8.0f, Float.hashCode(4.0f) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String xs = Dp.asText(4.0f);
        String sm = Dp.asText(8.0f);
        String md = Dp.asText(12.0f);
        String lg = Dp.asText(16.0f);
        String xl = Dp.asText(24.0f);
        String xxl = Dp.asText(32.0f);
        String xxxl = Dp.asText(48.0f);
        // The labels xs through xxxl are paired in order with the seven formatted values.
        StringBuilder builder = TextBuild.start("VibeBudSpacing(xs=", xs, ", sm=", sm, ", md=");
        TextBuild.appendPairs(builder, md, ", lg=", lg, ", xl=");
        TextBuild.appendPairs(builder, xl, ", xxl=", xxl, ", xxxl=");
        return TextBuild.finish(builder, xxxl, ")");
    }
}
