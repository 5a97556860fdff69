// CallScreenKt's names for what the Compose stand-in does not hold as it is called: colours,
// width and height, padding and background modifiers, shapes, row, column and box policies,
// alignments, composable lambdas, state, theme, surfaces, images, animation, platform insets and
// permission checks. Each delegates to the stand-in's own member where it has one (Layouts.kt,
// Modifier.kt, Material.kt, Support.kt, LayoutPolicies.kt).
package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NodeUtils {
    /** The nearest ancestor of node that filter picks: a scroll controller's scrolling parent. */
    @JvmStatic fun findNearest(node: ScrollController, filter: ScrollItemFilter): ScrollItem? = node.parent
}

object ColorUtil {
    /** A colour given as a 32-bit ARGB in a long. */
    @JvmStatic fun fromLong(argb: Long) = Color.of(argb.toInt())
}

object ModifierOps {
    @JvmStatic fun sizeOf(modifier: Modifier, width: Float, height: Float) = modifier.then(SizeElement(width, height))

    @JvmStatic fun width(modifier: Modifier, width: Float) = modifier.then(SizeElement(width, Float.NaN))

    @JvmStatic fun height(modifier: Modifier, height: Float) = modifier.then(SizeElement(Float.NaN, height))
}

/** The rectangle shape: a background on it has square corners. */
class RectShape : Shape

/** A shape under CallScreenKt's name: the stand-in's shape it stands for. */
class ShapeValue(@JvmField val shape: Shape) : Shape

object Shapes {
    @JvmField val circle = ShapeValue(RoundedCornerShapes.CIRCLE)

    /** Corners of radius dp; shapes are not drawn, so any rounded shape is the same. */
    @JvmStatic fun rounded(radius: Float) = ShapeValue(RoundedCornerShapes.ROUNDED)
}

object PaddingOps {
    @JvmField val rectangle = RectShape()

    /** Padding on the sides whose bits are clear in mask (1 start, 2 top, 4 end, 8 bottom: those left at 0). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        modifier.then(PaddingElement(start, top, end, bottom))

    @JvmStatic
    fun paddingHorizontal(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.then(PaddingElement(horizontal, vertical, horizontal, vertical))
}

object ComposeExt {
    /** A background in color on shape (a ShapeValue stands for its stand-in shape). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape?): Modifier =
        modifier.then(BackgroundElement(color, (shape as? ShapeValue)?.shape ?: shape))

    private fun icon(key: Int, resId: Int) = ComposableBlock({ c: Any?, _: Any? ->
        Icons.Icon(Painter(resId), null, null, Color.DefaultColor, c as Composer, 0, 0)
    }, false, key)

    private fun text(key: Int, textId: Int) = ComposableBlock({ c: Any?, _: Any? ->
        TextKt.Text((c as Composer).context().getString(textId), null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null,
            c, 0, 0, 0)
    }, false, key)

    /** The call screen's banner: the video icon. */
    @JvmField val bannerContent = icon(-1, 2131231005)
    /** The minimise button's content: its word. */
    @JvmField val closeIcon = text(-2, `in`.ixsara.vibebud.R.string.call_close)
    @JvmField val dialogIconContent = icon(-3, 2131231005)
    @JvmField val dialogTitleContent = text(-4, 2131755120)
}

/** An arrangement's alignment lambda: the offset of the children in the room they leave; 5 centres them, 6 keeps them at the start. */
class AlignLambda(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(size: Any?, direction: Any?): Any? = if (kind.toInt() == 5) size as Int / 2 else 0
}

// The call screen's other names: composable lambdas, state, locals, theme, surfaces, dialogs,
// images, animation (it lands on its end value), platform insets and permission checks.

/** mutableIntStateOf: a counter a composition reads. */
class CounterState(initial: Int) {
    private val state = States.mutableState(initial)

    fun current() = state.value as Int

    fun increment() {
        state.value = current() + 1
    }
}

/** The call screen's colour roles. */
class ColorSchemeLocal(@JvmField val containerColor: Long, @JvmField val contentColor: Long, @JvmField val placeholderBackground: Long,
                       @JvmField val placeholderTint: Long)

object ThemeColors {
    @JvmField val current = LocalKey {
        ColorSchemeLocal(Color.of(0xffe7e0ec.toInt()), Color.of(0xff1c1b1f.toInt()), Color.of(0xff49454f.toInt()), Color.of(0xffcac4d0.toInt()))
    }
}

class TextStyleValue(fontSize: Float, bold: Boolean) : TextStyle(fontSize, bold)

class TextAlignValue(value: Int) : TextAlign(value)

object ShapeSurface {
    @JvmStatic
    fun surface(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
                content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
        Surfaces.surface(modifier, (shape as? ShapeValue)?.shape ?: shape, color, contentColor, tonalElevation, shadowElevation, border, content,
            composer, changed, defaults)

    @JvmStatic
    fun clickableSurface(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
                         tonalElevation: Float, shadowElevation: Float, border: Any?, interactionSource: InteractionTracker?,
                         content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
        Surfaces.clickableSurface(onClick, modifier, enabled, (shape as? ShapeValue)?.shape ?: shape, color, contentColor, tonalElevation,
            shadowElevation, border, interactionSource, content, composer, changed, defaults)
}

class BorderValue(@JvmField val color: Long, @JvmField val width: Float)

object UiHelpers {
    @JvmStatic fun border(color: Long, width: Float) = BorderValue(color, width)

    /** Milliseconds as m:ss. */
    @JvmStatic fun formatElapsed(millis: Long) = ObjectsUtil.formatDuration((millis / 1000).toInt())
}

object PainterHelper {
    /** Spacer(modifier). */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        val view = android.view.View(composer.context())
        composer.emit(view)
        ViewModifiers.apply(view, modifier)
    }
}

object ContentScales {
    @JvmField val crop = Any()
}

class EasingCurve : Easing

class RepeatSpec(@JvmField val durationMillis: Int, @JvmField val delay: Int, @JvmField val easing: Easing) : DurationBasedSpec

class PulseTransition(@JvmField val label: String)

/** A blur: its radius is not drawn. */
class ClipSpec(@JvmField val kind: Int, @JvmField val clip: Boolean)

object TransitionHelper {
    @JvmStatic
    fun rememberTransition(label: String, composer: Composer, changed: Int): PulseTransition {
        val old = composer.rememberedValue() as? PulseTransition
        return old ?: PulseTransition(label).also { composer.updateRememberedValue(it) }
    }

    /** Animation is not rebuilt: the value lands on its end. */
    @JvmStatic
    fun animateValue(transition: PulseTransition, initial: Float, target: Float, spec: InfiniteRepeatableSpec, label: String, composer: Composer,
                     changed: Int, defaults: Int) = AnimatedFloat(States.mutableState(target))

    @JvmStatic fun clip(modifier: Modifier, spec: ClipSpec) = modifier
}

class BoxScopeValue private constructor() {
    fun align(modifier: Modifier, alignment: BoxAlign) = BoxScopeInstance.INSTANCE.align(modifier, alignment.alignment)

    companion object {
        @JvmField val INSTANCE = BoxScopeValue()
    }
}

object PlatformHelper {
    @JvmStatic fun checkPermission(context: android.content.Context, permission: String) = context.checkSelfPermission(permission)

    /** The stand-in's window has no bars: no inset padding. */
    @JvmStatic fun systemBarsPadding(modifier: Modifier) = modifier

    @JvmStatic fun navigationBarsPadding(modifier: Modifier) = modifier
}

/** pointerInput(key, handler): a click on the view is a tap, fed to the handler as a down and an up. */
class PointerInputElement(@JvmField val key: Any?, @JvmField val handler: androidx.compose.ui.input.pointer.PointerInputEventHandler) :
    Modifier.Element {
    fun tap() {
        val scope = PointerScope()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { handler.invoke(scope) }
        scope.send(PointerScope.Action.DOWN, 0f, 0f)
        scope.send(PointerScope.Action.UP, 0f, 0f)
        job.cancel()
    }
}

object PointerInputOps {
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: androidx.compose.ui.input.pointer.PointerInputEventHandler) =
        modifier.then(PointerInputElement(key, handler))
}

object ViewHost {
    /** AndroidView: the factory makes a view, placed with modifier. */
    @JvmStatic
    fun hostView(factory: (Any?) -> Any?, modifier: Modifier?, update: Any?, composer: Composer, changed: Int) {
        val view = factory(composer.context()) as android.view.View
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        composer.emit(view)
        ViewModifiers.apply(view, modifier)
    }
}

object VisibilityAnim {
    /** AnimatedVisibility: content shows in a box of the modifier while visible; the fades land on their end. */
    @JvmStatic
    fun animatedVisibility(visible: Boolean, modifier: Modifier?, enter: EnterAnim?, exit: ExitAnim?, label: String?,
                           content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) {
        if (visible) BoxKt.Box(modifier, composer) { content.invoke(composer, 0) }
    }
}

/** An activity-result contract by kind (1 RequestPermission), as rememberLauncherForActivityResult takes it. */
class ContractHolder(@JvmField val kind: Byte)

object LauncherFactory {
    /** rememberLauncherForActivityResult: registered once with the activity; its callback gets true when granted. */
    @JvmStatic
    fun rememberLauncher(contract: ContractHolder, callback: (Any?) -> Any?, composer: Composer, changed: Int): ActivityResultLauncher? {
        val old = composer.rememberedValue()
        if (old is ActivityResultLauncher) return old
        val activity = composer.context() as? AppCompatActivity ?: return null
        return activity.registerForActivityResult(ResultContract(contract.kind)) { callback(it.resultCode == android.app.Activity.RESULT_OK) }
            .also { composer.updateRememberedValue(it) }
    }
}
