package `in`.ixsara.vibebud.data.presence

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import okhttp3.OkHttpClient
import unnamed.ApiClient
import unnamed.ComponentOwner
import unnamed.SingletonGraph
import unnamed.TokenStore

/** Checks the available creator in at the backend; run every 15 minutes while the creator is available. */
class CheckInWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val graph = (applicationContext as ComponentOwner).component() as SingletonGraph
        val api = ApiClient(graph.httpClientProvider.get() as OkHttpClient, graph.tokenStoreProvider.get() as TokenStore)
        // A check-in that did not reach the backend is tried again.
        return runCatching { api.post("v1/presence/check-in") }.fold({ Result.success() }, { Result.retry() })
    }
}
