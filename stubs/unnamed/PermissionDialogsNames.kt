// PermissionDialogs' names for what the Compose, Activity and ViewModel stand-ins hold under their
// fullest names (not served): composition locals and their providers, states, the view-model
// lookup, box layout, the sheet's enter and exit transitions (they land on their end: shown or
// gone), a clickable card, an alert dialog, and the permission launcher, which asks the activity
// and hands the result back as Android does.
package unnamed

import android.content.pm.PackageManager
import `in`.ixsara.vibebud.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/** A state a composition reads (also CallScreenKt's name). */
interface ReadableValue : ReadOnlyState

/** A state a composition reads and writes (also CallScreenKt's name). */
interface MutableValue : ReadableValue, WritableState

/** What restart groups would re-run: the stand-in's ScopeUpdate. */
open class RestartScope {
    @JvmField var block: Function2<Any?, Any?, Any?>? = null
}

/** A composition local made with its default's factory (also CallScreenKt's name); kind tells PermissionDialogs' locals apart. */
class LocalKey(defaultFactory: () -> Any?) : CompositionLocal(defaultFactory) {
    constructor(defaultFactory: () -> Any?, kind: Byte) : this(defaultFactory)
}

/** A local's default: none is given until a provider gives one. */
class DefaultFactory(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = null
}

/** A local with its provided value: the stand-in's ProvidedValue. */
interface ProvidedEntry

object LocalProviders {
    @JvmStatic
    fun provide(values: Array<ProvidedEntry>, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        composer.startProviders(*values.map { it as ProvidedValue }.toTypedArray())
        content(composer, changed)
        composer.endProviders()
    }
}

object Factories {
    @JvmStatic fun mutableState(initial: Any?): MutableValue = object : MutableValue, WritableState by States.mutableState(initial) {}
}

/** The RequestMultiplePermissions launcher: the activity asks; callback gets each permission mapped to whether it was granted. */
class Launcher(private val activity: BaseActivity?, private val callback: (Any?) -> Any?) {
    fun launch(permissions: Array<Any?>) {
        val activity = activity ?: return
        activity.requestPermissions(permissions.map { it as String }.toTypedArray(), activity.permissionRequest { names, results ->
            callback(names.indices.associate { names[it] to (results[it] == PackageManager.PERMISSION_GRANTED) })
        })
    }
    companion object {
        /** launch(scope, ...) as SharedCollector calls it: starts block in scope's context; context, start and flags are the defaults launch takes. */
        @JvmStatic
        fun launch(scope: TaskScope, context: Any?, start: Any?, block: suspend CoroutineScope.() -> Unit, flags: Int) =
            CoroutineScope(scope.context).launch(block = block)
    }
}

/** The view-model store owner of the composition. */
class ViewModelOwner(@JvmField val owner: ViewModelStoreOwner)

object ViewModelOwners {
    @JvmStatic fun current(composer: Composer) = ViewModelStoreOwners.current(composer)?.let { ViewModelOwner(it) }
}

class ExtrasBundle(@JvmField val extras: CreationExtras)

object ViewModelResolver {
    @JvmStatic
    fun get(modelClass: KClass<*>, owner: ViewModelOwner, factory: ViewModelFactory, extras: ExtrasBundle, composer: Composer) =
        ComposeFactories.viewModel(modelClass, owner.owner, factory, extras.extras, composer)
}

object SupportFns {
    /** Launches block in scope (no other context or start: mask 3). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: Any?, start: Any?, block: (Any?, Any?) -> Any?, mask: Int) =
        scope.launch { (block as suspend CoroutineScope.() -> Any?)(this) }

    @JvmStatic
    fun alertDialog(onDismissRequest: () -> Any?, confirmButton: (Any?, Any?) -> Any?, modifier: UiModifier?, dismissButton: ((Any?, Any?) -> Any?)?,
                    icon: ((Any?, Any?) -> Any?)?, title: ((Any?, Any?) -> Any?)?, text: ((Any?, Any?) -> Any?)?, shape: Shape?,
                    containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: DialogOptions?,
                    composer: Composer, changed: Int, changed1: Int) =
        DialogLayouts.dialog(onDismissRequest, confirmButton, modifier as Modifier?, dismissButton, icon, title, text, shape,
            ColorPalette.SURFACE, iconColor, titleColor, textColor, properties, composer, changed, changed1)
}

object DialogParts {
    @JvmField val icon: (Any?, Any?) -> Any? = { _, _ -> null }

    @JvmField val title: (Any?, Any?) -> Any? = { c, _ -> PermissionTexts.text(StringResources.stringResource(R.string.error_generic, c as Composer), c) }
}

object TextFormat {
    @JvmStatic fun describe(value: Any?) = value.toString()
}

object PermissionTexts {
    @JvmStatic
    fun text(text: String, composer: Composer) =
        TextKt.Text(text, null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
}

object Kit {
    /** Shows content (with its scope) in a box of the modifier while visible; the transitions land on their end. */
    @JvmStatic
    fun animatedVisibility(visible: Boolean, modifier: UiModifier, enter: EnterAnim, exit: ExitAnim, label: String?,
                           content: (Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        composer.startReplaceGroup(if (visible) 1 else 0)
        if (visible) BoxKt.Box(modifier as Modifier, composer) { content(BoxScopeImpl.INSTANCE, composer, changed) }
        composer.end(false)
    }
}

object PlatformFns {
    /** The views keep clear of the system bars already. */
    @JvmStatic fun applyBarInsets(modifier: UiModifier): Modifier = modifier as Modifier
}

/** A box's content alignment. */
class AlignValue(@JvmField val alignment: BiasAlignment)

class BoxScopeImpl private constructor() {
    fun align(modifier: Modifier, alignment: AlignValue): UiModifier = BoxScopeInstance.INSTANCE.align(modifier, alignment.alignment)

    companion object {
        @JvmField val INSTANCE = BoxScopeImpl()
    }
}

class SpringConfig(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val threshold: PackedOffset)

class SlideSpec(@JvmField val offset: Any?, @JvmField val spec: SpringConfig)

class TransitionData(@JvmField val fade: Any?, @JvmField val slide: SlideSpec?, @JvmField val size: Any?, @JvmField val scale: Any?,
                     @JvmField val effects: Any?, @JvmField val mask: Int)

class EnterAnim(@JvmField val data: TransitionData?) {
    fun plus(other: EnterAnim) = this
}

class ExitAnim(@JvmField val data: TransitionData?) {
    fun plus(other: ExitAnim) = this
}

class SlideDefaults

object Transitions {
    @JvmField val defaultSpec = SlideDefaults()

    @JvmStatic fun fadeIn(spec: Any?, mask: Int) = EnterAnim(null)

    @JvmStatic fun fadeOut(spec: Any?, mask: Int) = ExitAnim(null)
}

object ThresholdTable {
    @JvmField val values: Map<Any, Any> = emptyMap()
}

/** A container colour and the colour of content on it. */
class ColorPalette(@JvmField val container: Long, @JvmField val content: Long) {
    companion object {
        @JvmField val SURFACE = Color.of(0xFFF3EDF7.toInt())
    }
}

object PaletteLocals {
    @JvmField val colors = LocalKey({ ColorPalette(ColorPalette.SURFACE, Color.of(android.graphics.Color.BLACK)) }, 0)
}

object Cards {
    @JvmStatic
    fun clickableCard(onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
                      tonalElevation: Float, shadowElevation: Float, border: Any?, interactionSource: InteractionTracker?,
                      content: (Any?, Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) =
        Surfaces.clickableSurface(onClick, modifier as Modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation,
            border, interactionSource, content, composer, changed, defaults)
}

/** kotlinx's MutableStateFlow as PermissionDialogs writes it: update(null, value) sets the value, else it is compareAndSet. */
class MutableFlowState(initial: Any?) {
    @JvmField val flow = MutableStateFlow(initial)

    fun update(expected: Any?, value: Any?) {
        if (expected == null) flow.value = value else flow.compareAndSet(expected, value)
    }
}
