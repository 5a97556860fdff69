// Stand-in for androidx.navigation3's NavKey and NavBackStack (not served): the list of route
// keys, the last one shown; a change re-runs the compositions.
package unnamed

interface NavKey

class NavBackStack(vararg keys: NavKey) : ArrayList<NavKey>(keys.toList()) {
    override fun add(element: NavKey): Boolean = super.add(element).also { ComposeContent.invalidate() }

    override fun removeAt(index: Int): NavKey = super.removeAt(index).also { ComposeContent.invalidate() }
}
