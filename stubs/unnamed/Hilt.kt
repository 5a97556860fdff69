// Stand-ins for Hilt's runtime (not served): entry points into a component owner's graph, and the
// view-model factory that makes the graph's view models through a view-model component and hands the
// rest to a default factory.
package unnamed

import androidx.lifecycle.ViewModel

object EntryPoints {
    @JvmStatic
    fun get(owner: ComponentOwner, entryPoint: Class<*>): Any = entryPoint.cast(owner.component())
}

class HiltViewModelFactory(private val keys: Set<*>, private val delegate: ViewModelFactory, private val builder: ViewModelComponentBuilder) :
    ViewModelFactory {
    override fun create(modelClass: Class<*>): ViewModel =
        if (modelClass.name in keys) builder.build().viewModelProviders.getValue(modelClass.name).get() as ViewModel else delegate.create(modelClass)
}
