/*
 * Robolectric tests of the verification and content-loading repositories against a local
 * BackendServer. Each test gets a fresh backend and a SingletonGraph; creator signs in as creator
 * c1, connects through the call repository and returns the verification repository. The tests
 * check which VerificationField a refused check reports, how a valid UPI id is stored, and how a
 * lost connection is reported while loading content.
 */
package unnamed

import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    /**
     * Started in the initializer; JUnit makes a new instance for each test, so each test gets its
     * own backend.
     */
    private val backend = BackendServer().also { it.start() }
    private val graph = SingletonGraph(RuntimeEnvironment.getApplication())
    private val calls = graph.callRepositoryProvider.get() as CallRepository

    @After
    fun stop() {
        (graph.appScopeProvider.get() as CoroutineScope).cancel()
        backend.close()
    }

    /**
     * Blocks the test thread for at most 10 seconds, unlike the looper-spinning await in Waits.
     */
    private fun <T> await(block: suspend CoroutineScope.() -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /** The app signed in as a new creator with coins; gives its verification repository. */
    private fun creator(name: String, coins: Int = 0): VerificationRepository {
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c1", name, coins, creator = true)
        // Sign-in must succeed; getOrThrow rethrows the failure so the test stops here.
        await { calls.connect().getOrThrow() }
        return graph.verificationRepositoryProvider.get() as VerificationRepository
    }

    /**
     * Fails unless the result failed with a VerificationException.
     */
    private fun field(result: Result<*>) = (result.exceptionOrNull() as VerificationException).field

    @Test
    fun upiIdIsCheckedAndShown() {
        val repository = creator("Cara")
        // A value without @ is refused at the UPI field.
        assertEquals(VerificationField.UPI, field(await { repository.verifyUpi("cara.okbank") }))
        // Surrounding spaces are accepted, and the stored value is "cara@okbank" without them.
        assertEquals(Unit, await { repository.verifyUpi(" cara@okbank ") }.getOrThrow())
        assertEquals("cara@okbank", await { repository.upi.first() })
    }

    @Test
    fun aNameMismatchIsRefusedAtItsFieldAndTheNextStartFindsTheCheckNotRejected() {
        // The backend's record names Dev Rao as the holder of this PAN, which differs from the
        // creator's name Cara.
        backend.verification.panHolders["ABCPD1234E"] = "Dev Rao"
        val repository = creator("Cara")
        assertEquals(VerificationField.NAME_MISMATCH, field(await { repository.verifyPanAndUpi("ABCPD1234E", "cara@okbank") }))
        assertEquals("unverified", await { repository.status.first() })
    }

    @Test
    fun screenReloadMapsALostConnectionToItsKind() {
        creator("Cara")
        val store = ContentStore()
        val owner = ContainerOwner(ContentRepository(calls, store), store, "c1")
        owner.cachedValue = "cached"
        // Closing the backend before the load makes it fail for want of a connection.
        backend.close()
        await { ContentLoadTask(owner, "users").invoke(this) }
        assertEquals(ErrorType.NO_CONNECTION, owner.state.value.error)
        assertNull(owner.state.value.content)
        // The cached value is cleared along with the content, not kept as a fallback.
        assertNull(owner.cachedValue)
    }
}
