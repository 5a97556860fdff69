package unnamed

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** The activity's view model of [modelClass], from its store, made by the factory on first use. */
class LazyViewModel(
    val modelClass: KClass<out ViewModel>,
    val storeProducer: () -> Any?,
    val factoryProducer: () -> Any?,
    val extrasProducer: () -> Any?,
) : Lazy<ViewModel> {
    private var cached: ViewModel? = null

    override val value: ViewModel
        get() = cached ?: (storeProducer() as ViewModelStore).let { store ->
            store.models.getOrPut(modelClass.java.name) { (factoryProducer() as ViewModelFactory).create(modelClass.java) }
        }.also { cached = it }

    override fun isInitialized() = cached != null
}
