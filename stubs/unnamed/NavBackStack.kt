// Stand-in for androidx.navigation3's NavKey and NavBackStack (not served): the list of route
// keys, the last one shown; a change re-runs the compositions.
package unnamed

interface NavKey

class NavBackStack(vararg keys: NavKey) : ArrayList<NavKey>(keys.toList()) {
    override fun add(element: NavKey): Boolean = super.add(element).also { ComposeContent.invalidate() }

    override fun removeAt(index: Int): NavKey = super.removeAt(index).also { ComposeContent.invalidate() }
}

/**
 * Stand-in for navigation3's view-model-store entry decorator: each entry on the stack has a store of its own, whose view
 * models are cleared once the entry has left the stack. The stores live in a view model of the activity's own store.
 */
class EntryViewModelStores : androidx.lifecycle.ViewModel() {
    private val owners = java.util.IdentityHashMap<NavKey, ViewModelStoreOwner>()

    /** The owner of entry's store; the stores of entries no longer on stack are cleared first. */
    fun ownerOf(stack: NavBackStack, entry: NavKey, parent: ViewModelStoreOwner): ViewModelStoreOwner {
        owners.entries.removeIf { (key, owner) -> stack.none { it === key }.also { if (it) owner.viewModelStore.clear() } }
        return owners.getOrPut(entry) {
            object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore()
                override fun getDefaultViewModelProviderFactory() = parent.getDefaultViewModelProviderFactory()
            }
        }
    }

    override fun onCleared() = owners.values.forEach { it.viewModelStore.clear() }

    companion object {
        @JvmStatic
        fun of(activity: BaseActivity) =
            activity.viewModelStore.models.getOrPut(EntryViewModelStores::class.java.name) { EntryViewModelStores() } as EntryViewModelStores
    }
}
