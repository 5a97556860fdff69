/*
 * Checks MessageSearchSource over a real MessageRepository. Results are collected into a channel,
 * and each test steps through them one emission at a time while it inserts rows, changes the
 * query, opens a version 1 database or drops the table.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageSearchTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the version 1 test can write chats.db before the graph and its database are first
     * built.
     */
    private val repository by lazy { SingletonGraph(app).messageRepositoryProvider.get() as MessageRepository }

    /** Runs body with a new search and a way to await its next result (at most 5 s). */
    private fun runSearch(body: suspend (MessageSearchSource, suspend () -> Any?) -> Unit) = runBlocking {
        val search = MessageSearchSource(repository, ErrorTextFactory(app.resources))
        // UNLIMITED, so the collector never suspends on send while the body is busy.
        val results = Channel<Any?>(Channel.UNLIMITED)
        val job = launch { search.results.collect { results.send(it) } }
        // next() throws a timeout after 5000 ms if no result arrives.
        body(search) { withTimeout(5000) { results.receive() } }
        job.cancel()
    }

    @Test
    fun findsStoredAndNewMessagesAndNothingForAnAbsentWord() = runSearch { search, next ->
        val noon = MessageEntity("m1", "p1", "See you at noon", 1000, true)
        repository.dao.insert(noon)
        // The first emission is empty even with a row stored, before any query is set.
        assertEquals(emptyList<Any>(), next())
        // Uppercase NOON must match noon.
        search.query.value = "NOON"
        assertEquals(listOf(noon), next())
        val later = MessageEntity("m2", "p2", "noon works", 2000, false)
        repository.dao.insert(later)
        // Newest first: sentAt 2000 comes before 1000.
        assertEquals(listOf(later, noon), next())
        search.query.value = "zebra"
        assertEquals(emptyList<Any>(), next())
    }

    @Test
    fun version1DatabaseOpensAtVersion2WithItsRows() {
        // A five-column table stored as version 1 under the file name the repository's database is
        // expected to open.
        app.openOrCreateDatabase("chats.db", 0, null).use { db ->
            db.execSQL("CREATE TABLE messages (id TEXT NOT NULL PRIMARY KEY, chatId TEXT NOT NULL, text TEXT NOT NULL, sentAt INTEGER NOT NULL, fromMe INTEGER NOT NULL)")
            db.execSQL("INSERT INTO messages VALUES ('m1', 'p1', 'kept from version 1', 5, 0)")
            db.version = 1
        }
        runSearch { search, next ->
            next()
            search.query.value = "kept"
            // The row comes back with a sixth field, false, that the version 1 table has no column
            // for.
            assertEquals(listOf(MessageEntity("m1", "p1", "kept from version 1", 5, false, false)), next())
        }
    }

    @Test
    fun aFailedSearchShowsTheErrorState() = runSearch { search, next ->
        next()
        // Dropping the table makes the next query fail inside the search.
        repository.dao.database.perform(false) { it.database.execSQL("DROP TABLE messages") }
        search.query.value = "noon"
        assertEquals(ErrorState("Something went wrong", null, null), next())
    }
}
