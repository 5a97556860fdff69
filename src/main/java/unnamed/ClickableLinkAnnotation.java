/*
 * Immutable link annotation carrying a tag, optional styles and an optional click listener,
 * exposed through the LinkAnnotationBase getters. Equality and hashing cover all three fields,
 * while toString shows only the tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkAnnotation extends LinkAnnotationBase {
    public final String tag;
    public final LinkStyles styles;
    public final LinkClickListener linkInteractionListener;

    public ClickableLinkAnnotation(String tag, LinkStyles styles, LinkClickListener linkInteractionListener) {
        this.tag = tag;
        this.styles = styles;
        this.linkInteractionListener = linkInteractionListener;
    }

    @Override
    public final LinkClickListener getLinkInteractionListener() {
        return this.linkInteractionListener;
    }

    @Override
    public final LinkStyles getStyles() {
        return this.styles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickableLinkAnnotation)) {
            return false;
        }
        ClickableLinkAnnotation clickableLinkAnnotation = (ClickableLinkAnnotation) other;
        // Intrinsics.areEqual accepts nulls, so two annotations with null styles or null listeners
        // compare equal on those fields.
        return Intrinsics.areEqual(this.tag, clickableLinkAnnotation.tag) && Intrinsics.areEqual(this.styles, clickableLinkAnnotation.styles) && Intrinsics.areEqual(this.linkInteractionListener, clickableLinkAnnotation.linkInteractionListener);
    }

    @Override
    public final int hashCode() {
        // The hash is ((tag * 31) + styles) * 31 + listener, with a null styles or listener
        // contributing 0. The tag is dereferenced directly, so hashCode needs a non-null tag.
        int hashCode = this.tag.hashCode() * 31;
        LinkStyles linkStyles = this.styles;
        int hashCode2 = (hashCode + (linkStyles != null ? linkStyles.hashCode() : 0)) * 31;
        LinkClickListener listener = this.linkInteractionListener;
        return hashCode2 + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Annotations that differ only in styles or listener print identically.
        return ObjectSupport.surround("LinkAnnotation.Clickable(tag=", this.tag, ")");
    }

}
