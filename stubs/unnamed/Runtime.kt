// Stand-ins for Compose runtime's small types (not served): the empty slot marker, the restart
// scope, composition locals and their maps, node factories and setters.
package unnamed

import android.content.Context
import android.view.ViewGroup

class EmptyMarker

/** What a restart group would re-run; the stand-in re-runs the root instead. */
class ScopeUpdate {
    @JvmField var block: Function2<Any?, Any?, Any?>? = null
}

open class CompositionLocal(private val defaultFactory: () -> Any?) {
    val default: Any? by lazy { defaultFactory() }

    infix fun provides(value: Any?) = ProvidedValue(this, value)
}

class ProvidedValue(@JvmField val local: CompositionLocal, @JvmField val value: Any?)

class CompositionLocalMap(private val values: Map<CompositionLocal, Any?>) {
    operator fun get(local: CompositionLocal): Any? = if (local in values) values[local] else local.default

    fun plus(provided: Array<out ProvidedValue>) = CompositionLocalMap(values + provided.map { it.local to it.value })
}

fun interface NodeFactory {
    fun create(context: Context): ViewGroup
}

fun interface NodeSetter {
    fun apply(node: ViewGroup, value: Any?)
}

object Updater {
    @JvmStatic
    fun set(setter: NodeSetter, composer: Composer, value: Any?) = setter.apply(composer.currentNode(), value)

    @JvmStatic
    fun finishCompositeKey(composer: Composer) {}
}
