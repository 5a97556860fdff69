/*
 * These tests check that call history groups calls under day headers, newest first, and that the
 * missed filter works. Calls are made through real API clients against the local backend: one
 * caller and two creators, each with its own token store. After each call, its start time is moved
 * back on the server. The view model is then read once loading has finished, and again after its
 * filter state is changed.
 */
package unnamed

import backend.BackendServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class CallHistoryTest {
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    /** caller calls creatorId; the creator answers or not; the call ends daysAgo days back. */
    private fun call(caller: ApiClient, creator: ApiClient, creatorId: String, answer: Boolean, daysAgo: Int) = runBlocking {
        // Sleeping 2 ms gives each call a distinct start time, so the newest-first order is fixed.
        Thread.sleep(2)
        val id = caller.post("v1/calls/start", """{"creatorId":"$creatorId","type":"audio"}""").jsonObject["id"]!!.jsonPrimitive.content
        // An unanswered call still hangs up, and the history counts it as missed.
        if (answer) creator.post("v1/calls/$id/answer")
        caller.post("v1/calls/$id/hangup")
        // Moves the call's start back by whole days of 86,400,000 ms each; 2 days moves it back by
        // 172,800,000 ms.
        backend.calls[id]!!.startedAt -= daysAgo * 86_400_000L
    }

    @Test
    fun historyGroupsCallsByDayNewestFirstAndFiltersMissed() {
        val graph = SingletonGraph(RuntimeEnvironment.getApplication())
        val tokens = graph.tokenStoreProvider.get() as TokenStore
        tokens.token = backend.addUser("u1", "Uma", coins = 1000)
        val me = ApiClient(OkHttpClient(), tokens)
        fun creator(id: String) = ApiClient(OkHttpClient(),
            TokenStore(RuntimeEnvironment.getApplication().getSharedPreferences(id, 0)).also { it.token = backend.addUser(id, id.uppercase(), creator = true) })
        val cara = creator("cara")
        val cleo = creator("cleo")
        call(me, cara, "cara", answer = true, daysAgo = 2)
        call(me, cleo, "cleo", answer = false, daysAgo = 0)
        call(me, cara, "cara", answer = true, daysAgo = 0)

        val model = graph.viewModel(CallHistoryViewModel::class.java) as CallHistoryViewModel
        until(5000) { !model.uiState.value.loading }
        val twoDaysAgo = java.time.LocalDate.now(ZoneId.systemDefault()).minusDays(2)
        // Today's group lists the later call to the first creator before the missed call to the
        // second, and the call from two days back gets a header with its date.
        assertEquals(listOf("Today", "cara", "cleo", "OnDay(date=$twoDaysAgo)", "cara"), rows(model))

        // Changing the state's filter drives a new uiState, which is awaited before the rows are
        // read.
        model.state.value = model.state.value.copy(filter = CallFilter.MISSED)
        until(5000) { model.uiState.value.filter == CallFilter.MISSED }
        // Only the unanswered call from today remains, under its header.
        assertEquals(listOf("Today", "cleo"), rows(model))
    }

    /**
     * Headers become their label text and call rows become the other participant's id, so the
     * expected lists read in display order.
     */
    private fun rows(model: CallHistoryViewModel) = model.uiState.value.items.map {
        when (it) {
            is DateHeaderItem -> it.label.toString()
            else -> (it as CallItem).participant.id
        }
    }
}
