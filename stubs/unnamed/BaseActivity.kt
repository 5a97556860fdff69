// Stand-in for androidx.activity's ComponentActivity (not served): context-available listeners run
// before onCreate, a ViewModel store kept across configuration changes, a default ViewModel
// factory, a back dispatcher whose enabled callbacks take the back press before the activity does,
// and a coroutine scope cancelled when the activity is destroyed.
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

fun interface OnContextAvailableListener {
    fun onContextAvailable(context: Context)
}

/** Builds a ViewModel of the asked class. */
fun interface ViewModelFactory {
    fun create(modelClass: Class<*>): ViewModel
}

class ViewModelStore {
    internal val models = HashMap<String, ViewModel>()

    fun clear() {
        models.values.forEach { it.clear() }
        models.clear()
    }
}

open class BaseActivity : Activity(), ViewModelStoreOwner {
    private val contextListeners = ArrayList<OnContextAvailableListener>()
    val lifecycleScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    override val viewModelStore: ViewModelStore by lazy {
        (lastNonConfigurationInstance as ViewModelStore?) ?: ViewModelStore()
    }

    val onBackPressedDispatcher = BackDispatcher()

    private val permissionCallbacks = HashMap<Int, (Array<String>, IntArray) -> Unit>()
    private var nextPermissionRequest = 0x7E00

    /** The request code under which the results of a permission request reach callback. */
    fun permissionRequest(callback: (Array<String>, IntArray) -> Unit): Int = nextPermissionRequest++.also { permissionCallbacks[it] = callback }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionCallbacks.remove(requestCode)?.invoke(permissions, grantResults)
    }

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.add(listener)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
        ViewModelFactory { it.getDeclaredConstructor().newInstance() as ViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        contextListeners.forEach { it.onContextAvailable(this) }
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!onBackPressedDispatcher.dispatch()) @Suppress("DEPRECATION") super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainNonConfigurationInstance(): Any = viewModelStore

    override fun onDestroy() {
        super.onDestroy()
        lifecycleScope.cancel()
        if (!isChangingConfigurations) viewModelStore.clear()
    }
}

/** The activity's back callbacks, the last added first. */
class BackDispatcher {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(owner: Any?, callback: OnBackPressedCallback) {
        callbacks.add(callback)
    }

    internal fun dispatch(): Boolean = callbacks.lastOrNull { it.isEnabled }?.also { it.handleOnBackPressed() } != null
}
