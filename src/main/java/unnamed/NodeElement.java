/*
 * An element that creates and updates FocusabilityNode instances from a single FocusabilityMode.
 * Equality and hashing use only that mode, so two elements with equal modes count as the same
 * element.
 */
package unnamed;

final class NodeElement extends BaseElement {
    public final FocusabilityMode focusabilityMode;

    public NodeElement(FocusabilityMode focusabilityMode) {
        this.focusabilityMode = focusabilityMode;
    }

    @Override
    public final BaseNode create() {
        FocusabilityNode node = new FocusabilityNode();
        node.focusabilityMode = this.focusabilityMode;
        return node;
    }

    @Override
    public final void update(BaseNode baseNode) {
        FocusabilityNode node = (FocusabilityNode) baseNode;
        FocusabilityMode newMode = this.focusabilityMode;
        // Intrinsics.areEqual handles null on either side. The node's state is reset only when the
        // mode actually changes, so an update with an equal mode leaves the node untouched.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(node.focusabilityMode, newMode)) {
            node.resetState();
            node.focusabilityMode = newMode;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NodeElement))
            return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(((NodeElement) other).focusabilityMode, this.focusabilityMode);
    }

    @Override
    public final int hashCode() {
        // Depends only on the mode, matching equals, so equal elements always hash alike.
        return this.focusabilityMode.hashCode() * 31;
    }
}
