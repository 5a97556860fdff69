// Stand-in for lifecycle-viewmodel's ViewModelLazy (not served): the activity's view model of
// [viewModelClass], from its store, made by the factory on first use.
package androidx.lifecycle

import kotlin.reflect.KClass
import unnamed.ViewModelFactory
import unnamed.ViewModelStore

class ViewModelLazy(
    val viewModelClass: KClass<out ViewModel>,
    val storeProducer: () -> Any?,
    val factoryProducer: () -> Any?,
    val extrasProducer: () -> Any?,
) : Lazy<ViewModel> {
    private var cached: ViewModel? = null

    override val value: ViewModel
        get() = cached ?: (storeProducer() as ViewModelStore).let { store ->
            store.models.getOrPut(viewModelClass.java.name) { (factoryProducer() as ViewModelFactory).create(viewModelClass.java) }
        }.also { cached = it }

    override fun isInitialized() = cached != null
}
