/*
 * Keeps string settings in private shared preferences and mirrors them in a state flow; set saves
 * asynchronously and replaces the flow's map so collectors see changes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's settings, kept in the app's preferences across restarts. */
class SettingsStore(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(prefs.all.mapValues { it.value.toString() })
    val data: StateFlow<Map<String, String>> = state

    fun set(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
        // A new map is assigned, since a StateFlow emits only on a changed value.
        state.value = state.value + (key to value)
    }
}
