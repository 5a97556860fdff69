/*
 * Ties a compose host to a lifecycle: a create event starts composing the stored content once the
 * host is ready, and a destroy event disposes. Disposal clears the view tag, detaches from the
 * lifecycle registry, cancels the composition's job and releases the parent context.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import in.ixsara.vibebud.R;
import kotlin.jvm.functions.Function2;

public final class ComposeViewObserver implements LifecycleEventObserver, ViewDisposable {
    public final ComposeHost composeView;
    public Function2 content;
    public boolean disposed;
    public final ParentContext parent;
    public Lifecycle registry;

    public ComposeViewObserver(ComposeHost composeHost, ParentContext parentContext) {
        this.composeView = composeHost;
        this.parent = parentContext;
        // Default content until something assigns a different function; it is what each ON_CREATE
        // composes.
        this.content = ComposableSingletons.DEFAULT_CONTENT;
    }

    public final void dispose() {
        // The teardown inside runs once, but parent.release() below runs on every call, including
        // repeated ones.
        if (!this.disposed) {
            this.disposed = true;
            this.composeView.getView().setTag(R.id.eh, null);
            Lifecycle registry = this.registry;
            if (registry != null) {
                // Detached before the field is nulled so no further lifecycle events reach this
                // observer.
                registry.removeObserver(this);
            }
            this.registry = null;
            CompositionHolder compositionHolder = this.composeView.composition;
            if (compositionHolder != null) {
                compositionHolder.job.cancel();
            }
            this.composeView.composition = null;
        }
        this.parent.release();
    }

    public final void composeWhenReady(Function2 composeContent) {
        this.composeView.setOnReadyForComposition(new CompositionReadyListener(this, composeContent, (byte) 16));
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose();
        } else if (event == Lifecycle.Event.ON_CREATE && !this.disposed) {
            // Skipped after disposal so a disposed host is not composed again.
            composeWhenReady(this.content);
        }
    }
}
