package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import `in`.ixsara.vibebud.data.presence.CheckInWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Keeps an available creator checked in: while available, a periodic "creator-check-in" work
 * (CheckInWorker, every 15 minutes on a connected network) and a receiver that checks the creator
 * out when the device shuts down or reboots; both go when availability goes off.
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

    fun setAvailable(enabled: Boolean) {
        if (enabled) {
            // Fifteen minutes is the shortest periodic interval WorkManager accepts.
            val request = PeriodicWorkRequest.Builder(CheckInWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("creator-check-in", ExistingPeriodicWorkPolicy.KEEP, request)
            val filter = IntentFilter("android.intent.action.ACTION_SHUTDOWN")
            filter.addAction("android.intent.action.REBOOT")
            ReceiverCompat.registerReceiver(context, shutdownReceiver, filter, null, 4)
        } else {
            WorkManager.getInstance(context).cancelUniqueWork("creator-check-in")
            // unregisterReceiver throws when the receiver is not registered.
            try {
                context.unregisterReceiver(shutdownReceiver)
            } catch (e: Throwable) {
            }
        }
    }
}
