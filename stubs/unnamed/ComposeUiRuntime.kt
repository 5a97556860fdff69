// Stand-ins for the Compose runtime, lifecycle and view-model pieces ComposeUiHelpers calls under its
// own names (not served): composable lambdas, state factories, transitions and animated
// values, the view-model store owner and its defaults, the activity and resources locals, effects
// (launched, on resume, on an activity), and the node updater's dirty mark. Each delegates to the
// Compose stand-in (Composer, Runtime.kt, Support.kt).
package unnamed

import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.reflect.KClass

/** A composable lambda: the block it runs, with any number of leading arguments. */
class ComposableContent(@JvmField val block: Any, @JvmField val tracked: Boolean, @JvmField val key: Int) :
    (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (block as (Any?, Any?) -> Any?)(composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = (block as (Any?, Any?, Any?) -> Any?)(p1, composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, composer: Any?, changed: Any?): Any? =
        (block as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, composer, changed)
}

object RuntimeSupport {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer) = ComposableContent(block, true, key)

    /** The stand-in keeps no thread-local context elements: nothing to swap in or out. */
    @JvmStatic fun updateThreadContext(context: TaskScope, countOrElement: Any?): Any? = null

    @JvmStatic fun restoreThreadContext(context: TaskScope, oldState: Any?) {}
}

/** A colour as a state holds it (equal colours are one value, so re-setting one changes nothing); also the call screen's colour helpers. */
data class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField val base = Color.of(android.graphics.Color.WHITE)

        @JvmStatic fun withAlpha(color: Long, alpha: Float) = Color.copyAlpha(color, alpha)
    }
}

object StateFactories {
    /** A remembered state that holds value, updated on every pass. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): WritableState {
        var state = composer.rememberedValue()
        if (state === Composer.EMPTY) state = States.mutableState(value).also { composer.updateRememberedValue(it) }
        return (state as WritableState).also { it.setValue(value) }
    }
}

object StateSupport {
    /** Transitions land on their target at once: current and target are both targetState. */
    @JvmStatic
    fun updateTransition(targetState: Any?, label: String?, composer: Composer, changed: Int, defaults: Int) = ToggleTransition(targetState)

    /** An animated float lands on its target. */
    @JvmStatic
    fun animateFloat(transition: ToggleTransition, initial: Float, target: Float, spec: AnimSpec, converter: ValueConverter, composer: Composer,
                     changed: Int) = AnimatedValue(target)
}

/** Stand-in for a Transition: it is always at its target. */
class ToggleTransition(target: Any?) {
    @JvmField val targetState = StateHolder(target)
    @JvmField val currentState = NodeBuilder.current(target)

    fun segment() = TransitionSegment(targetState.getValue(), targetState.getValue())
}

class StateHolder(private val value: Any?) {
    fun getValue() = value
}

class TransitionSegment(private val initial: Any?, private val target: Any?) {
    fun initial() = initial
    fun target() = target
}

/** An animated value at its end; update moves it there at once. */
class AnimatedValue(private var value: Any?) : ReadOnlyState {
    override fun getValue(): Any? = value

    fun current(): Any? = value

    fun update(target: Any?) {
        value = target
    }
}

/** An animation spec; the stand-in does not animate, so specs only say what they are. */
open class AnimSpec

class SnapSpec(@JvmField val delayMillis: Int) : AnimSpec()

/** Converts values to animation vectors; nothing is animated, so it holds no conversion. */
class ValueConverter

object ColorAnimations {
    /** The colour at once, as a state. */
    @JvmStatic fun animate(color: Long, spec: AnimSpec, composer: Composer): ReadOnlyState = StateFactories.rememberUpdated(ColorValue(color), composer)
}

/** The view-model store owner of the composition. */
class StoreOwner(@JvmField val owner: ViewModelStoreOwner)

class CreationExtrasMap(@JvmField val extras: CreationExtras)

object OwnerLocals {
    @JvmStatic fun currentOwner(composer: Composer): StoreOwner? = ViewModelStoreOwners.current(composer)?.let { StoreOwner(it) }
}

object ViewModelDefaults {
    @JvmStatic fun defaultFactory(owner: StoreOwner) = ViewModelOwnerUtils.defaultFactory(owner.owner)

    @JvmStatic fun defaultExtras(owner: StoreOwner) = CreationExtrasMap(ViewModelOwnerUtils.defaultCreationExtras(owner.owner))

    @JvmStatic fun factorySource(owner: ViewModelOwner) = ViewModelOwnerUtils.defaultFactory(owner.owner)

    @JvmStatic fun defaultExtras(owner: ViewModelOwner) = ExtrasBundle(ViewModelOwnerUtils.defaultCreationExtras(owner.owner))
}

object ActivityLocals {
    @JvmField val ACTIVITY = CompositionLocal { null }
}

object AndroidLocals {
    @JvmField val CONTEXT = AndroidCompositionLocals.LocalContext
    @JvmField val RESOURCES = CompositionLocal { null }
    @JvmField val context = AndroidCompositionLocals.LocalContext
}

/** Runs block while the composition holds this slot; a new key restarts it. */
private class KeyedJob(val key: Any?, val job: Job)

object EffectSupport {
    @JvmStatic
    fun launchedEffect(block: Function2<CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?>, composer: Composer, key: Any?) =
        ModifierExt.launchedEffect(block, composer, key)

    /** An effect keyed on the model and the activity: block gets the activity's coroutine. */
    @JvmStatic
    fun activityEffect(model: ViewModel, activity: Activity?, block: Function2<CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?>,
                       composer: Composer) = ModifierExt.launchedEffectWithKeys(model, activity, block, composer)

    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape?) = ModifierExt.background(modifier, color, shape)

    /** Clicking toggles value: onValueChange gets the other value. */
    @JvmStatic
    fun toggleable(modifier: Modifier, value: Boolean, role: RoleValue, onValueChange: (Boolean) -> Any?): Modifier =
        modifier.then(ClickableElement(true) { onValueChange(!value) })

    @JvmStatic
    fun triStateToggleable(state: ToggleableState, indication: Any?, enabled: Boolean, role: RoleValue, onClick: () -> Any?): Modifier =
        ModifierCompanion.INSTANCE.then(ClickableElement(enabled, onClick))

    /** A labelled switch that calls onToggle when clicked. */
    @JvmStatic
    fun settingsToggle(checked: Boolean, onToggle: () -> Any?, composer: Composer, changed: Int) =
        Buttons.IconToggleButton(checked, { onToggle() }, null, true, null, null, { _, _ -> Unit }, composer, changed)

    /** Fails as a cancelled job would when context's job is no longer active. */
    @JvmStatic fun checkCompletion(context: TaskScope) = context.context[kotlinx.coroutines.Job]?.ensureActive()
}

object NodeUpdater {
    /** The stand-in applies setters at once, so there is nothing to mark. */
    @JvmStatic fun markDirty(composer: Composer) {}

    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = Updater.set(setter, composer, value)

    @JvmStatic fun commit(composer: Composer) = Updater.finishCompositeKey(composer)
}

object UiNodeCompanion {
    @JvmField val INSTANCE = UiNode.COMPANION
}

/** The scope a box's children align in, under ComposeUiHelpers' name. */
class BoxScopes private constructor() {
    fun align(modifier: Modifier, alignment: BoxAlign) = BoxScopeInstance.INSTANCE.align(modifier, alignment.alignment)

    companion object {
        @JvmField val INSTANCE = BoxScopes()
    }
}

/** Screen density as a composition local gives it. */
class ScreenDensity(@JvmField val density: Float) {
    fun toPx(dp: Float) = dp * density
}

object DensityLocals {
    @JvmField val CURRENT = CompositionLocal { ScreenDensity(android.content.res.Resources.getSystem().displayMetrics.density) }
}

/** A focus requester: requestFocus focuses the view it was attached to, once there is one. */
class FocusHandle {
    @JvmField var view: android.view.View? = null
    @JvmField var requested = false

    fun requestFocus() {
        requested = true
        view?.requestFocus()
    }
}

/** ScreenLayouts.viewModel is ComposeFactories.viewModel over the owner and extras wrappers. */
internal fun viewModelOf(modelClass: KClass<*>, owner: StoreOwner, factory: ViewModelFactory, extras: CreationExtrasMap?, composer: Composer) =
    ComposeFactories.viewModel(modelClass, owner.owner, factory, extras?.extras, composer)

