/*
 * Holds a label and a function as an immutable value, with equality, hashing and text built from
 * both fields; either field may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityAction {
    public final String label;
    public final kotlin.Function action;

    public AccessibilityAction(String label, kotlin.Function actionTarget) {
        this.label = label;
        this.action = actionTarget;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction accessibilityAction = (AccessibilityAction) other;
        if (!Intrinsics.areEqual(this.label, accessibilityAction.label)) {
            return false;
        }
        if (Intrinsics.areEqual(this.action, accessibilityAction.action)) {
            return true;
        }
        return false;
    }

    /**
     * Combines as 31 * label hash + action hash, with a null field counting as 0; for example,
     * both fields null give 0, and equal pairs of fields give equal hashes, as equals requires.
     */
    public final int hashCode() {
        String label = this.label;
        int hashCode = (label == null ? 0 : label.hashCode()) * 31;
        kotlin.Function actionTarget = this.action;
        return hashCode + (actionTarget != null ? actionTarget.hashCode() : 0);
    }

    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
