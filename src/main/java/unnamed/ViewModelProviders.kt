package unnamed

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The graph the view models' dependencies come from: it makes each view model it names. */
interface ProviderOwner {
    fun viewModel(modelClass: Class<*>): ViewModel?

    fun viewModelKeys(): Set<*>
}

/** The view-model component's types (Hilt's ViewModelComponent and its entry points); they add no members. */
interface ComponentScope

interface ObserverScope

/** What Hilt hands a view-model component beside the graph (saved-state handle, lifecycle); the graph's view models take none of it. */
class FactoryArgs

/**
 * Hilt's switching provider: index id stands for the graph's view model of that place among their class names in order, so a view
 * model the graph adds joins by itself. It adds itself to the registry's view-model map and makes a new view model on each get.
 */
class ComponentProvider(private val owner: ProviderOwner, registry: ProviderRegistry, private val id: Int) : Provider<ViewModel> {
    private val key = owner.viewModelKeys().map { it as String }.sorted().getOrNull(id)

    init {
        if (key != null) registry.viewModelProviders[key] = this
    }

    override fun get(): ViewModel = owner.viewModel(Class.forName(key ?: throw AssertionError(id)))!!
}
