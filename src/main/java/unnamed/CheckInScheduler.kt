package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * What keeps an available creator checked in (CollectorDispatcher 6 starts and stops it): the periodic
 * "creator-check-in" work (CheckInWorker) and this receiver, which checks the creator out when the
 * device shuts down or reboots.
 */
class CheckInScheduler(@JvmField val context: Context) {
    @JvmField val shutdownReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val pending = goAsync()
            val graph = (context.applicationContext as ComponentOwner).component() as SingletonGraph
            val api = ApiClient(graph.httpClientProvider.get() as OkHttpClient, graph.tokenStoreProvider.get() as TokenStore)
            CoroutineScope(Dispatchers.IO).launch {
                runCatching { api.post("v1/presence/check-out") }
                pending.finish()
            }
        }
    }
}
