// Stand-ins for library internals ComposeUiHelpers walks under its own names (not served; no caller
// in the app): Compose runtime's slot table (writer and reader over 5-int groups: key, flags,
// parent, size, data index), its trace builders and invalidations; Compose ui's modifier nodes,
// layout nodes, coordinators, owners and autofill; pointer changes and packed offsets; text
// ranges; kotlinx.coroutines' context, jobs, start modes and dispatched continuation (over the
// real kotlinx.coroutines); and small Kotlin stdlib helpers (sorting, empty list, failures).
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.autofill.AutofillManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Slot table. Group flags: 0x40000000 node, 0x20000000 object key, 0x10000000 data key, 0x08000000 mark.

private const val NODE_FLAG = 0x40000000
private const val OBJECT_KEY_FLAG = 0x20000000
private const val DATA_KEY_FLAG = 0x10000000
private const val MARK_FLAG = 0x08000000

/** A group's slots, after its data index: the node, then the object key, then the data. */
private fun slotOf(groups: IntArray, slots: Array<Any?>, group: Int, which: Int): Any? {
    val flags = groups[group * 5 + 1]
    var index = groups[group * 5 + 4]
    if (which > 0 && flags and NODE_FLAG != 0) index++
    if (which > 1 && flags and OBJECT_KEY_FLAG != 0) index++
    return slots.getOrNull(index)
}

/** Stand-in for androidx.collection's IntObjectMap. */
class IntKeyMap : HashMap<Int, Any?>()

/** Extra slots recorded for a group. */
class GroupSlotInfo(@JvmField val count: Int)

/** An anchor: a group's location. */
class GroupAttr(@JvmField val location: Int)

/** Stand-in for the slot writer. */
class SlotWriter(@JvmField var groups: IntArray, @JvmField var slots: Array<Any?>) {
    @JvmField var closed = false
    @JvmField var parent = -1
    @JvmField var currentSlot = 0
    @JvmField var extras: IntKeyMap? = null

    fun getSize() = groups.size / 5
    fun groupIndex(group: Int) = group
    fun parentOf(groups: IntArray, group: Int) = groups[group * 5 + 2]
    fun dataIndex(groups: IntArray, index: Int) = groups[index * 5 + 4]
    fun keyOf(group: Int) = groups[group * 5]
    fun objectKeyOf(group: Int) = slotOf(groups, slots, group, 1)
    fun nodeOf(group: Int) = if (groups[group * 5 + 1] and NODE_FLAG != 0) slotOf(groups, slots, group, 0) else null
    fun anchorOf(group: Int) = GroupAttr(group)
    fun slotIndex(index: Int) = index
}

/** The table a reader reads: its nodes by group. */
class SlotTableRef(private val reader: SlotReader) {
    fun nodeAt(group: Int) = if (reader.isNode(group)) reader.node(group) else null
}

/** Stand-in for the slot reader. */
class SlotReader(@JvmField val groups: IntArray, @JvmField val slots: Array<Any?>) {
    @JvmField val table = SlotTableRef(this)

    fun isNode(group: Int) = groups[group * 5 + 1] and NODE_FLAG != 0
    fun node(group: Int) = slotOf(groups, slots, group, 0)
    fun hasDataKey(group: Int) = groups[group * 5 + 1] and DATA_KEY_FLAG != 0
    fun hasObjectKey(group: Int) = groups[group * 5 + 1] and OBJECT_KEY_FLAG != 0
    fun containsMark(group: Int) = groups[group * 5 + 1] and MARK_FLAG != 0
    fun groupKey(group: Int) = groups[group * 5]
    fun objectKey(groups: IntArray, group: Int) = if (groups[group * 5 + 1] and OBJECT_KEY_FLAG != 0) slotOf(groups, slots, group, 1) else null
    fun groupGet(group: Int, index: Int): Any? {
        val flags = groups[group * 5 + 1]
        var start = groups[group * 5 + 4]
        if (flags and NODE_FLAG != 0) start++
        if (flags and OBJECT_KEY_FLAG != 0) start++
        return slots.getOrNull(start + index)
    }
    fun parent(group: Int) = groups[group * 5 + 2]
    fun anchor(group: Int) = GroupAttr(group)
}

/** Builds a trace of groups; as a transition's current state it gives that state. */
open class NodeBuilder {
    @JvmField val items = ArrayList<Any?>()
    private var value: Any? = null

    open fun add(key: Int, objectKey: Any?, node: Any?, data: Any?) {
        items.add(listOf(key, objectKey, node, data))
    }

    fun currentValue() = value

    companion object {
        @JvmStatic fun current(value: Any?) = NodeBuilder().also { it.value = value }
    }
}

class ListNodeBuilder(@JvmField val source: Any) : NodeBuilder()

/** A value a group's data holds. */
open class DataValue

class GroupData(@JvmField val value: DataValue?)

/** A composition context's holder, the data of a reference group. */
class ContextHolder(@JvmField val scope: ScopeRef) : DataValue()

class ScopeRef

object RuntimeKeys {
    @JvmField val REFERENCE_KEY = Any()

    @JvmStatic fun reportError(message: String): Nothing = throw IllegalStateException(message)
}

/** A pending invalidation of the group at location. */
class Invalidation(@JvmField val location: Int)

object GroupErrors {
    @JvmStatic fun unexpectedBranch(composer: Composer, key: Int, changed: Boolean) = Strings.noWhenBranch(composer, key, changed)
}

// Modifier nodes, layout nodes and owners.

interface NodeDelegate

/** A node that measures. */
interface LayoutModifierNode

/** A node that delegates to another. */
open class DelegatingNode : BaseValueNode() {
    @JvmField var delegate: BaseValueNode? = null
}

/** The chain of a layout node's modifier nodes. */
class NodeChain {
    @JvmField var head: BaseValueNode? = null
}

/** Stand-in for Compose's MutableVector. */
class MutableVector {
    @JvmField var content: Array<Any?> = arrayOfNulls(16)
    @JvmField var size = 0

    fun add(element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = element
    }

    fun removeAt(index: Int): Any? {
        val removed = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return removed
    }
}

interface NodeOwner

/** Stand-in for LayoutNode. */
class LayoutNode {
    @JvmField var deactivated = false
    @JvmField var semanticsId = 0
    @JvmField var layoutState = 0
    @JvmField var owner: NodeOwner? = null
    @JvmField val nodes = NodeChain()
    private val children = MutableVector()

    fun getChildren() = children
}

/** Stand-in for NodeCoordinator: the last node it holds, the coordinator it wraps, its layout node. */
class NodeCoordinator(@JvmField val layoutNode: LayoutNode, private val tail: BaseValueNode) {
    @JvmField var wrapped: NodeCoordinator? = null

    fun tail() = tail
}

object NodeKinds {
    /** A layout kind (bit 2) includes the node itself. */
    @JvmStatic fun includeSelfInTraversal(kind: Int) = kind and 2 != 0
}

object StateChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object OwnerLookup {
    @JvmStatic fun requireOwner(node: LayoutNode): NodeOwner = node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}

/** A handler modifier's parts. */
interface HandlerSource

interface HandlerConfig

fun interface HandlerCallback {
    fun handle(event: Any?): Boolean
}

class HandlerElement(@JvmField val source: HandlerSource, @JvmField val config: HandlerConfig, @JvmField val callback: HandlerCallback) :
    Modifier.Element

// Autofill.

/** The owner view, which autofill asks for its platform manager. */
open class AutofillOwner(context: Context) : View(context), NodeOwner {
    @JvmField var autofillManager: AutofillManagerHolder? = null

    fun getPlatformAutofillManager() = autofillManager

    companion object {
        @JvmStatic fun autofillSupported() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
    }
}

/** Bounds per node: two packed longs each. */
class AutofillNodeBounds(@JvmField val values: Any)

class AutofillTree(@JvmField val bounds: AutofillNodeBounds) {
    @JvmField val nodesById = HashMap<Int, LayoutNode>()
    private val order = ArrayList<LayoutNode>()

    fun add(node: LayoutNode) {
        nodesById[node.semanticsId] = node
        order.add(node)
    }

    /** The index of node's first bound: two per node. */
    fun indexOf(node: LayoutNode) = order.indexOf(node) * 2
}

class PlatformAutofill(private val manager: AutofillManager) {
    fun manager() = manager
}

class AutofillManagerHolder(@JvmField val platform: PlatformAutofill, @JvmField val view: AutofillOwner, @JvmField val tree: AutofillTree) {
    @JvmField val tempRect = Rect()
}

// Pointer input and text.

/** A pointer's change: positions pack x and y floats. */
class PointerInputChange(@JvmField val position: Long, @JvmField val previousPosition: Long, @JvmField val pressed: Boolean,
                    @JvmField val previousPressed: Boolean) {
    @JvmField var consumed = false
}

enum class Orientation { Horizontal, Vertical }

/** Which coordinate a gesture follows: 1 x, 2 y. */
class AxisMode(@JvmField val value: Int)

object Offsets {
    @JvmStatic
    fun subtract(a: Long, b: Long): Long {
        val x = Float.fromBits((a ushr 32).toInt()) - Float.fromBits((b ushr 32).toInt())
        val y = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

/** Text ranges pack the start in the high 32 bits and the end in the low 32. */
object TextRanges {
    @JvmStatic fun start(range: Long) = (range ushr 32).toInt()
    @JvmStatic fun end(range: Long) = range.toInt()
    @JvmStatic fun length(range: Long) = end(range) - start(range)
    @JvmStatic fun min(range: Long) = minOf(start(range), end(range))
    @JvmStatic fun max(range: Long) = maxOf(start(range), end(range))

    /** Whether outer holds all of inner. */
    @JvmStatic fun contains(outer: Long, inner: Long) = min(outer) <= min(inner) && max(inner) <= max(outer)

    @JvmStatic fun pack(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

object ErrorHandler {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

// Coroutines, over kotlinx.coroutines.

/** A coroutine context. */
open class TaskScope(@JvmField val context: CoroutineContext) {
    /** The element under key: only the interceptor key is asked for. */
    open fun get(key: SharedStatics): Any? = context[ContinuationInterceptor]

    fun plus(other: TaskScope) = TaskScope(context + other.context)

    /** Folds the elements with op, from initial. */
    @Suppress("UNCHECKED_CAST")
    fun fold(op: Function2<*, *, *>, initial: Any?): Any? = context.fold(initial) { acc, element -> (op as (Any?, Any?) -> Any?)(acc, element) }
}

object EmptyContext {
    @JvmField val INSTANCE = TaskScope(EmptyCoroutineContext)
}

class DispatcherHolder : TaskScope(Dispatchers.Default)

object DefaultDispatcher {
    @JvmField val DEFAULT = DispatcherHolder()
}

object ContextUtil {
    /** The two contexts combined, the added one's elements winning. */
    @JvmStatic fun combine(context: TaskScope, added: TaskScope, isNewCoroutine: Boolean) = context.plus(added)
}

/** Whether a context element must be copied into a child: none of the stand-in's are. */
class ContextFold(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(result: Any?, element: Any?): Any? = result == true || element is kotlinx.coroutines.CopyableThreadContextElement<*>
}

enum class StartMode { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }

/** A scope: its context. */
class TaskHost(private val scope: CoroutineScope) {
    fun getContext() = TaskScope(scope.coroutineContext)
}

/** A launched coroutine: started in its context with a mode, block running with the job as receiver. */
open class LaunchedJob(@JvmField val context: TaskScope, @JvmField val active: Boolean) {
    @JvmField var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    open fun start(mode: StartMode, receiver: Any?, block: Function2<*, *, *>) {
        job = CoroutineScope(context.context).launch(start = CoroutineStart.valueOf(mode.name)) { (block as suspend (Any?) -> Any?)(receiver) }
    }
}

/** A job that starts when asked, holding its block. */
class LazyJob(context: TaskScope, @JvmField val block: Function2<*, *, *>) : LaunchedJob(context, false)

/** A continuation: its context. */
interface ContinuationRef {
    fun getContext(): TaskScope
}

class ScopedContinuation(@JvmField val continuation: ContinuationRef, @JvmField val context: TaskScope) : ContinuationRef {
    override fun getContext() = context
}

class UndispatchedTask(@JvmField val continuation: ContinuationRef, @JvmField val context: TaskScope) : ContinuationRef {
    override fun getContext() = context
}

/** A block's failure, as a result. */
class FailureResult(@JvmField val exception: Throwable)

/** A job's failed state. */
class FailedState(@JvmField val cause: Throwable)

/** A dispatched block's continuation: decision 0 undecided, 1 suspended, 2 resumed; its state is the result. */
class DispatchedTask(@JvmField val continuation: ContinuationRef, @JvmField val context: TaskScope) : ContinuationRef {
    @Volatile @JvmField var decision = 0
    private var state: Any? = null

    override fun getContext() = context

    fun getState() = state

    fun resumeWith(result: Any?) {
        state = if (result is FailureResult) FailedState(result.exception) else result
        UnsafeAccess.UNSAFE.compareAndSwapInt(this, DECISION_OFFSET, 0, 2)
    }

    companion object {
        @JvmField val DECISION_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchedTask::class.java.getDeclaredField("decision"))
    }
}

object UnsafeAccess {
    @JvmField val UNSAFE: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as sun.misc.Unsafe
    }
}

object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object UnitValue {
    @JvmField val INSTANCE = Unit
}

object CoroutineStarts {
    /** Runs block at once on this thread with receiver, returning its result or the suspension marker. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun startUndispatched(continuation: ContinuationRef, receiver: Any?, block: Function2<*, *, *>): Any? =
        (block as (Any?, Any?) -> Any?)(receiver, null)
}

// Kotlin stdlib helpers.

object EmptyLists {
    @JvmField val EMPTY: List<Any?> = emptyList()
}

object CollectionUtils {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sortedWith(items: Iterable<*>, comparator: Comparator<*>): List<Any?> = items.sortedWith(comparator as Comparator<Any?>)
}

/** An entry's kind. */
enum class EntryKind { Primary, Secondary }

class KeyedEntry(@JvmField val kind: EntryKind, @JvmField val key: Any?, @JvmField val order: Int)

class MappedValue(@JvmField val value: Any?)

/** Orders keyed entries by their order. */
class EntryComparator(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = (a as KeyedEntry).order.compareTo((b as KeyedEntry).order)
}

/** A canvas path the arrow is drawn on. */
interface ArrowCanvas {
    fun arcTo(radius: Float, startAngle: Float, sweepAngle: Float)
    fun lineTo(x: Float, y: Float)
}

enum class LayoutOrientation { Horizontal, Vertical }

/** The helpers' instance methods. */
interface UiHelper {
    fun drawRotatedArrow(canvas: ArrowCanvas, scale: Float, radius: Float)
    fun calculateCenterOffset(overall: Int, barThickness: Int, layoutAxis: LayoutOrientation): Int
}

/** Spacing alignment of a spaced arrangement (kind 6: children at the start), and the failure helpers. */
class SharedCallbacks(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(size: Any?, layoutDirection: Any?): Any? = 0

    companion object {
        @JvmStatic fun failState(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic fun failArgument(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/** A block made into a coroutine: run, it resumes completion with its result or failure. */
class CreatedCoroutine(@JvmField val completion: DispatchedTask, @JvmField val receiver: Any?, @JvmField val block: Function2<*, *, *>)
