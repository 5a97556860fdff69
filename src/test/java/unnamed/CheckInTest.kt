/*
 * Checks that a shutdown broadcast checks a creator out. Signing in as a creator and creating the
 * creator home view model makes the backend record a check-in, and the ACTION_SHUTDOWN intent
 * clears it. The backend starts as the test object is built and closes after each test.
 */
package unnamed

import android.content.Intent
import backend.BackendServer
import backend.lastCheckIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    private val backend = BackendServer().apply { start() }
    private val app = RuntimeEnvironment.getApplication()
    private val graph = (app as ComponentOwner).component() as SingletonGraph

    /** The creator home, whose availability keeps the creator checked in (CollectorDispatcher 6). */
    private fun creatorHome() = graph.viewModel(CreatorHomeViewModel::class.java) as CreatorHomeViewModel

    @After
    fun stop() = backend.close()

    @Test
    fun shutdownChecksTheCreatorOut() {
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c2", "Cleo", creator = true)
        // Creating the model is what matters here; its value is not kept.
        creatorHome()
        until { backend.lastCheckIn("c2") != null }
        app.sendBroadcast(Intent("android.intent.action.ACTION_SHUTDOWN"))
        until { backend.lastCheckIn("c2") == null }
    }
}
