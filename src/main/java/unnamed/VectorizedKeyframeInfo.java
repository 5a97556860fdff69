/*
 * Immutable pairing of an animation vector with its easing function, compared and hashed on both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VectorizedKeyframeInfo {
    public final AnimVector vectorValue;
    public final EasingFunction easing;
    public VectorizedKeyframeInfo(AnimVector vectorValue, EasingFunction easing) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VectorizedKeyframeInfo)) return false;
        VectorizedKeyframeInfo vectorizedKeyframeInfo = (VectorizedKeyframeInfo) obj;
        if (!Intrinsics.areEqual(this.vectorValue, vectorizedKeyframeInfo.vectorValue) || !Intrinsics.areEqual(this.easing, vectorizedKeyframeInfo.easing)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Adding Integer.hashCode(0) and the zero start leaves (vectorValue hash * 31 + easing
        // hash) * 31. Both fields must be non-null here, although equals accepts nulls.
        return Integer.hashCode(0) + ((this.easing.hashCode() + ((this.vectorValue.hashCode() + 0) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The arc mode shown in the text is fixed at 0 and is not stored in any field.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))";
    }
}
