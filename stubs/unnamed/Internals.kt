// Stand-ins for small Compose internals (not served): counters of nesting and of pending work,
// colour helpers (16 is the unspecified colour), context-menu item keys, animation vectors and
// easings, link annotations, focusability nodes, progress holders, and the accessibility node
// provider bridge.
package unnamed

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider

class NestingTracker {
    @JvmField var depth = 0
}

class CounterTarget {
    @JvmField var count = 0
}

object Config {
    const val DEFAULT = 16L
    const val MARKER = 0
    /** Read by TimingConstants for this class's initialisation only. */
    const val version = 0
    /** The colour values start out as: Unspecified. */
    const val baseValue = DEFAULT

    /** A colour as Compose prints it: its ARGB channels, or Unspecified. */
    @JvmStatic
    fun describe(color: Long): String = if (color == DEFAULT) "Color.Unspecified" else {
        val argb = (color ushr 32).toInt()
        "Color(${(argb shr 16 and 0xff) / 255f}, ${(argb shr 8 and 0xff) / 255f}, ${(argb and 0xff) / 255f}, ${(argb ushr 24) / 255f}, sRGB)"
    }
}

object ValueComparisons {
    @JvmStatic fun areEqual(a: Long, b: Long) = a == b
}

object SharedDefs {
    @JvmField val CUT = Any()
    @JvmField val COPY = Any()
    @JvmField val PASTE = Any()
    @JvmField val SELECT_ALL = Any()
    @JvmField val AUTOFILL = Any()

    /** A permissions launcher of the composition's activity, remembered in the composer's next slot. */
    @JvmStatic
    fun rememberLauncher(contract: ResultContract, callback: (Any?) -> Any?, composer: Composer, changed: Int): Launcher {
        var launcher = composer.rememberedValue()
        if (launcher === Composer.EMPTY) launcher = Launcher(composer.context() as? BaseActivity, callback).also { composer.updateRememberedValue(it) }
        return launcher as Launcher
    }
}

interface AnimVector

fun interface EasingFunction {
    fun transform(fraction: Float): Float
}

interface LinkStyles

fun interface LinkClickListener {
    fun onClick(link: LinkAnnotationBase)
}

abstract class LinkAnnotationBase {
    abstract fun getLinkInteractionListener(): LinkClickListener?
    abstract fun getStyles(): LinkStyles?
}

open class BaseNode

abstract class BaseElement {
    abstract fun create(): BaseNode
    abstract fun update(node: BaseNode)
}

enum class FocusabilityMode { Always, SystemDefined, Never }

class FocusabilityNode : BaseNode() {
    @JvmField var focusabilityMode: FocusabilityMode? = null
    @JvmField var focused = false

    /** Drops what the node knew under its old mode. */
    fun resetState() {
        focused = false
    }
}

fun interface FloatSource {
    fun getValue(): Float
}

class ProgressHolder(@JvmField val progress: Number)

class ProgressEntry(@JvmField val holder: ProgressHolder?)

class ProgressSource(@JvmField var entry: ProgressEntry?)

/** Extra data for a virtual view, the way the app's node provider fills it. */
interface DelegateOwner {
    fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: NodeInfoWrapper, extraDataKey: String, arguments: Bundle?)
}

class NodeInfoWrapper(@JvmField val info: AccessibilityNodeInfo)

abstract class BaseAccessibilityDelegate(@JvmField protected val owner: DelegateOwner) : AccessibilityNodeProvider()
