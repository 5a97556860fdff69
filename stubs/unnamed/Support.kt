// Stand-ins for the rest of what Compose screens call (not served): effects and state collection,
// view-model lookup, animation specs that land on their end values, graphics-layer modifiers, and
// small helpers of the libraries the screens were built with (reflection types, datetime format
// structures, theme wrappers, clipboards, error throwers).
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass

/** Remembers a value in the composer's next slot, made by init the first time. */
private fun <T> Composer.remember(init: () -> T): T {
    var value = rememberedValue()
    if (value === Composer.EMPTY) value = init().also { updateRememberedValue(it) }
    @Suppress("UNCHECKED_CAST") return value as T
}

/** A launched effect: its keys and its job, restarted when the keys change. */
private class EffectSlot(val keys: List<Any?>, val job: Job) : Composer.RememberObserver {
    override fun onForgotten() = job.cancel()
}

object ModifierExt {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape?) = modifier.then(BackgroundElement(color, shape))

    @JvmStatic
    fun launchedEffect(block: Function2<CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?>, composer: Composer, key: Any?) =
        launch(listOf(key), block, composer)

    @JvmStatic
    fun launchedEffectWithKeys(key1: Any?, key2: Any?, block: Function2<CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?>,
                               composer: Composer) = launch(listOf(key1, key2), block, composer)

    private fun launch(keys: List<Any?>, block: Function2<CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?>, composer: Composer) {
        val old = composer.rememberedValue() as? EffectSlot
        if (old != null && old.keys == keys) return
        old?.job?.cancel()
        // The coroutine is launched at once, while composition runs, whereas Compose's
        // LaunchedEffect launches it only when the effect is remembered after the composition is
        // applied.
        composer.updateRememberedValue(EffectSlot(keys, composer.scope.launch { @Suppress("UNCHECKED_CAST") (block as suspend CoroutineScope.() -> Any?)(this) }))
    }
}

/** A composed flow's latest value; each new one re-runs the composition. */
private class CollectedState(val flow: Flow<Any?>, initial: Any?) : ReadOnlyState, Composer.RememberObserver {
    val state = States.mutableState(initial)
    var job: Job? = null

    override fun onForgotten() {
        job?.cancel()
    }

    override fun getValue(): Any? = state.value
}

object ComposeUtils {
    @JvmStatic
    fun collectAsState(flow: Flow<Any?>, composer: Composer): ReadOnlyState {
        val old = composer.rememberedValue() as? CollectedState
        if (old != null && old.flow === flow) return old
        old?.job?.cancel()
        // A flow that is not a StateFlow starts at null here, whereas Compose's collectAsState for
        // a plain Flow takes an explicit initial value. Collection also starts at once during
        // composition, not from an effect.
        val holder = CollectedState(flow, (flow as? StateFlow<Any?>)?.value)
        holder.job = composer.scope.launch { flow.collect { holder.state.value = it } }
        composer.updateRememberedValue(holder)
        return holder
    }

    /** Only the clip shape is kept; transforms are not drawn. */
    @JvmStatic
    fun graphicsLayer(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
                      transformOrigin: Long, shape: Shape?, clip: Boolean, ambientShadowColor: Long, spotShadowColor: Long, mask: Int) =
        modifier.then(ShapeElement(shape))

    @JvmStatic
    fun rememberInfiniteTransition(label: String, composer: Composer, changed: Int) = composer.remember { InfiniteTransition(label) }

    /** Animation is not rebuilt: the value lands on its end. */
    @JvmStatic
    fun animateFloat(transition: InfiniteTransition, initial: Float, target: Float, spec: InfiniteRepeatableSpec, label: String,
                     composer: Composer, changed: Int, defaults: Int) = AnimatedFloat(States.mutableState(target))
}

class InfiniteTransition(@JvmField val label: String)

class AnimatedFloat(@JvmField val state: ReadOnlyState)

interface Easing

object Easings {
    @JvmField val DEFAULT: Easing = object : Easing {}
    @JvmField val linear = EasingCurve()
}

enum class RepeatMode { Restart, Reverse }

interface DurationBasedSpec

class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delay: Int, @JvmField val easing: Easing?) : DurationBasedSpec

/** What a keyframes block declares: the duration, and the values at moments of it. */
class DotAnimationScope {
    @JvmField var durationMillis = 300
    @JvmField val keyframes = LinkedHashMap<Int, Float>()

    fun at(value: Float, timeMillis: Int) {
        keyframes[timeMillis] = value
    }
}

class KeyframesSpec(@JvmField val config: DotAnimationScope) : DurationBasedSpec

class InfiniteRepeatableSpec(@JvmField val animation: DurationBasedSpec, @JvmField val repeatMode: RepeatMode, @JvmField val offset: Long)

class SpringSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Any?)

/** A motion-scheme value made on first use by its builder. */
class SpecHolder(@JvmField val builder: Any?, @JvmField val tracked: Boolean, @JvmField val key: Int)

class SpringFactory(@JvmField val params: Any?)

/** The motion scheme's spec makers, each picked by kind. */
class SpringParams(@JvmField val kind: Byte)

class SpatialSpecBuilder(@JvmField val kind: Byte)

class EffectsSpecBuilder(@JvmField val kind: Byte)

class DefaultSpecBuilder(@JvmField val kind: Byte)

/** Stand-in for a REST client's parameter descriptions in its errors. */
object ParamNames {
    fun describeParameter(method: java.lang.reflect.Method, index: Int) = "parameter #" + (index + 1)
}

/** Stand-in for Compose runtime's MutableIntState. */
class IntState(@JvmField var intValue: Int)

/** Stand-in for androidx.collection's long-keyed map storage. */
class MapStorage(@JvmField val size: Int, @JvmField val keys: LongArray, @JvmField val values: Array<Any?>)

object ComposeFactories {
    private fun list(vertical: Boolean, modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, spacing: Float,
                     content: (LazyListScope) -> Any?, composer: Composer) {
        val context = composer.context()
        val scroller = if (vertical) ScrollView(context) else HorizontalScrollView(context)
        val items = NodeView(context)
        items.policy = MeasurePolicy(if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL, spacing, 0)
        val density = context.resources.displayMetrics.density
        if (padding != null) items.setPadding((padding.start * density).toInt(), (padding.top * density).toInt(),
            (padding.end * density).toInt(), (padding.bottom * density).toInt())
        composer.emit(scroller)
        ViewModifiers.apply(scroller, modifier)
        scroller.addView(items)
        val scope = LazyListScope()
        content(scope)
        composer.enterNode(items)
        scope.items.forEachIndexed { index, item ->
            composer.startReplaceGroup(index)
            item.invoke(composer, 0)
            composer.end(false)
        }
        composer.endNode()
    }

    /**
     * Every item is composed and added at once inside a plain scroll view, unlike Compose's
     * LazyColumn and LazyRow, which compose only the items in view. The list state, reverse
     * layout, alignment, fling, user-scroll and overscroll arguments are ignored.
     */
    @JvmStatic
    fun lazyColumn(modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, reverse: Boolean, arrangement: Arrangement?,
                   alignment: Any?, fling: Any?, userScroll: Boolean, overscroll: Any?, content: (LazyListScope) -> Any?,
                   composer: Composer, changed: Int, defaults: Int) =
        list(true, modifier, state, padding, arrangement?.spacing ?: 0f, content, composer)

    @JvmStatic
    fun lazyRow(modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, arrangement: Arrangement?, alignment: Any?,
                fling: Any?, userScroll: Boolean, overscroll: Any?, content: (LazyListScope) -> Any?, composer: Composer,
                changed: Int, defaults: Int) =
        list(false, modifier, state, padding, arrangement?.spacing ?: 0f, content, composer)

    /** The owner's view model of the class, made by factory the first time. */
    @JvmStatic
    fun viewModel(modelClass: KClass<*>, owner: ViewModelStoreOwner, factory: ViewModelFactory, extras: CreationExtras?, composer: Composer): ViewModel =
        owner.viewModelStore.models.getOrPut(modelClass.java.name) { factory.create(modelClass.java) }
}

/** Stand-in for androidx.lifecycle's ViewModelStoreOwner. */
interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
    fun getDefaultViewModelProviderFactory(): ViewModelFactory
}

/** Stand-in for androidx.lifecycle's CreationExtras: what a view model is made with. */
class CreationExtras(@JvmField val arguments: Bundle?)

object ViewModelStoreOwners {
    @JvmField val LocalViewModelStoreOwner = CompositionLocal { null }

    @JvmStatic fun current(composer: Composer) = composer.consume(LocalViewModelStoreOwner) as ViewModelStoreOwner?
}

object ViewModelOwnerUtils {
    @JvmStatic fun defaultFactory(owner: ViewModelStoreOwner) = owner.getDefaultViewModelProviderFactory()

    @JvmStatic fun defaultCreationExtras(owner: ViewModelStoreOwner) = CreationExtras((owner as? android.app.Activity)?.intent?.extras)
}

object AndroidCompositionLocals {
    @JvmField val LocalContext = CompositionLocal { null }
}

object ContentColorLocals {
    @JvmField val LocalContentColor = CompositionLocal { Color(Color.of(android.graphics.Color.BLACK)) }
}

/** Stand-in for appcompat's ContextThemeWrapper that remembers its theme. */
class ThemeWrapper(base: Context, @JvmField val themeResId: Int) : ContextThemeWrapper(base, themeResId)

object BundleApi {
    @JvmStatic fun getParcelable(bundle: Bundle, key: String, clazz: Class<*>): Any? = bundle.getParcelable(key, clazz)
}

interface Clipboard

class PlatformClipboard(private val manager: ClipboardManager) {
    fun getClipboardManager() = manager
}

class AndroidClipboard(@JvmField val platformClipboard: PlatformClipboard) : Clipboard

enum class HorizontalSide { Start, End }

/** Stand-ins for kotlinx-datetime's format structures. */
interface ConnectionField

interface ConnectionItem : ConnectionField

class PropertyEntry(@JvmField val value: Any?) : ConnectionField

class ConnectionLeaf : ConnectionField

class ConnectionNode(@JvmField val items: ArrayList<ConnectionItem>) : ConnectionField

class ConnectionWrapper(@JvmField val inner: ConnectionField) : ConnectionField

class ConnectionGroup(@JvmField val head: ConnectionField, @JvmField val rest: ArrayList<ConnectionField>) : ConnectionField

class ConnectionHolder(@JvmField val target: ConnectionField) : ConnectionField

class LeafList : ArrayList<Any?>()

fun interface DependencyGraph {
    fun getDependents(id: String): List<String>
}

/** Stand-ins for a REST client's reflection types. */
class ParameterizedTypeImpl(private val owner: Type?, private val raw: Type, private val args: Array<Type>) : ParameterizedType {
    override fun getActualTypeArguments() = args.clone()
    override fun getRawType() = raw
    override fun getOwnerType() = owner
    override fun equals(other: Any?) = other is ParameterizedType && ComposeSupport.typesEqual(this, other)
    override fun hashCode() = args.contentHashCode() xor raw.hashCode() xor (owner?.hashCode() ?: 0)
    override fun toString() = ComposeSupport.typeName(raw) + args.joinToString(", ", "<", ">") { ComposeSupport.typeName(it) }
}

class GenericArrayTypeImpl(private val component: Type) : GenericArrayType {
    override fun getGenericComponentType() = component
    override fun equals(other: Any?) = other is GenericArrayType && ComposeSupport.typesEqual(this, other)
    override fun hashCode() = component.hashCode()
    override fun toString() = ComposeSupport.typeName(component) + "[]"
}

class WildcardTypeImpl(private val upper: Array<Type>, private val lower: Array<Type>) : WildcardType {
    override fun getUpperBounds() = upper.clone()
    override fun getLowerBounds() = lower.clone()
    override fun equals(other: Any?) = other is WildcardType && ComposeSupport.typesEqual(this, other)
    override fun hashCode() = lower.contentHashCode() xor upper.contentHashCode()
    override fun toString() = if (lower.isNotEmpty()) "? super " + ComposeSupport.typeName(lower[0])
        else if (upper[0] == Any::class.java) "?" else "? extends " + ComposeSupport.typeName(upper[0])
}

/** Thrower helpers of generated code. */
object Errors {
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun illegalState(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun invalidBranch(composer: Composer, key: Int, changed: Boolean) = Strings.noWhenBranch(composer, key, changed)
}

object Throwers {
    @JvmStatic fun illegalArgument(): Nothing = throw IllegalArgumentException()
    @JvmStatic fun noSuchElement(): Nothing = throw NoSuchElementException()
}

object TypeErrors {
    @JvmStatic fun unexpectedType(start: StringBuilder, middle: String, end: String): Nothing =
        throw IllegalArgumentException(start.append(middle).append(end).toString())
    @JvmStatic fun unexpectedTypeOf(start: String, type: Any?, middle: String, end: String): Nothing =
        throw IllegalArgumentException(start + type + middle + end)
}

object Strings {
    @JvmStatic fun isNotBlank(text: String) = text.isNotBlank()

    @JvmStatic fun get(id: Int, composer: Composer) = StringResources.stringResource(id, composer)

    @JvmStatic fun format(id: Int, args: Array<Any?>, composer: Composer) = StringResources.formattedStringResource(id, args, composer)

    @JvmStatic fun concat(a: String, b: String?) = a + b
    @JvmStatic fun concatIndex(index: Int, prefix: String) = prefix + index
    @JvmStatic fun noWhenBranch(composer: Composer, key: Int, changed: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceGroup(key)
        composer.end(false)
        return NoWhenBranchMatchedException()
    }
}

object StringBuilders {
    @JvmStatic fun build(value: Int, start: String, end: String) = StringBuilder(start).append(value).append(end)
}
