// Stand-ins for the Compose ui classes around WrappedComposition (not served): AndroidComposeView
// as the host view (ComposeHost) that hands its view-tree LifecycleOwner to whoever waits to
// compose, the original composition (ParentContext) that composes into the host's view through the
// Composer stand-in, the running composition and its Recomposer (CompositionHolder,
// RecomposerJob), the Composition interface (ViewDisposable), WrappedComposition.setContent's
// owners-available callback (CompositionReadyListener, lambda 16).
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface ViewDisposable {
    fun dispose()
}

/** The running composition; job stands in for its Recomposer, which cancel() stops. */
class CompositionHolder {
    @JvmField val job = RecomposerJob()
}

class RecomposerJob {
    var cancelled = false
        private set

    fun cancel() {
        cancelled = true
    }
}

/** The view-tree owners are known from the start, so a waiting callback runs at once. */
class ComposeHost(private val root: FrameLayout, private val lifecycleOwner: LifecycleOwner) {
    @JvmField var composition: CompositionHolder? = null

    fun getView(): View = root

    fun setOnReadyForComposition(listener: CompositionReadyListener) {
        listener.invoke(lifecycleOwner)
    }
}

class ParentContext(private val host: ComposeHost) {
    var released = false
        private set

    fun setContent(content: Function2<Any?, Any?, Any?>) {
        host.composition = CompositionHolder()
        val view = host.getView() as FrameLayout
        Composer(kotlinx.coroutines.MainScope(), CompositionLocalMap(mapOf(AndroidCompositionLocals.LocalContext to view.context)))
            .compose(view, content)
    }

    fun release() {
        released = true
        (host.getView() as FrameLayout).removeAllViews()
    }
}

class CompositionReadyListener(
    private val observer: ComposeViewObserver,
    private val content: Function2<Any?, Any?, Any?>,
    private val kind: Byte,
) : (LifecycleOwner) -> Unit {
    override fun invoke(owner: LifecycleOwner) {
        if (!observer.disposed) {
            val lifecycle = owner.lifecycle
            observer.content = content
            if (observer.registry == null) {
                observer.registry = lifecycle
                lifecycle.addObserver(observer)
            } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                observer.parent.setContent(content)
            }
        }
    }
}

