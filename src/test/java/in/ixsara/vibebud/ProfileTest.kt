/*
 * These tests run the whole app against a local backend and cover a person's profile page, the
 * report dialog on it and a creator's own profile editor. Each test seeds users and profile data
 * on the backend, then stores a sign-in token in the app's graph, and only then builds
 * MainActivity, so the first screen loads already signed in. Tests navigate with AppStart helpers
 * that wait on the rendered screen text. Report results are read back from the backend's state.
 */
package `in`.ixsara.vibebud

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.BackendServer
import backend.ProfileState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SingletonGraph
import unnamed.TokenStore
import unnamed.tap

/** A person's page, opened from the home tab, and its report dialog. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own started server, closed
     * again in stop().
     */
    private val backend = BackendServer().also { it.start() }

    @After
    fun stop() = backend.close()

    /** The view that takes the click for the row showing text. */
    private fun clickable(view: View, text: String): View? = when {
        // The first view in depth-first order that has a click listener and whose subtree text
        // contains the string; the test taps that outer row rather than the inner text.
        view.hasOnClickListeners() && AppStart.screen(view).contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    private fun openAshasPage(): View {
        backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true)
        backend.profiles.profiles["c1"] = ProfileState.Profile("Folk songs and long talks", mutableListOf("music", "travel"))
        // The token must be set before the activity is built, so the home tab loads as the
        // signed-in user and lists the creator.
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("me", "Me")
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        AppStart.waitFor(root, "Asha")
        // The row's view is taken after waitFor, when the list has rendered; before that the
        // lookup would return null and the !! would throw.
        tap(clickable(root, "Asha")!!)
        AppStart.waitFor(root, "Folk songs")
        return root
    }

    @Test
    fun profilePageShowsWhatTheBackendHolds() {
        val shown = AppStart.waitFor(openAshasPage(), "music, travel")
        // The header shows name, the id after an @ and the call count, each on its own line.
        assertTrue(shown, shown.contains("Asha\n@c1\n0 calls\n"))
        assertTrue(shown, shown.contains("About\nFolk songs and long talks\nInterests\nmusic, travel\n"))
        assertTrue(shown, shown.contains("[Add friend]"))
    }

    @Test
    fun aReportFromTheDialogReachesTheBackend() {
        // A second creator is added before the page opens, so later the home list has a different
        // person to report.
        backend.addUser("c2", "Bela", 0, true, "FEMALE", 3, true)
        val root = openAshasPage()
        AppStart.click(root, "Report")
        AppStart.waitFor(root, "Report Asha")
        AppStart.click(root, "Spam")
        AppStart.click(root, "Also block")
        // The details field is the last EditText in the view tree.
        editTexts(root).last().setText("Sent me links")
        // The looper is drained so the typed details reach the dialog's state before Send is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        AppStart.click(root, "Send report")
        // The report arrives on the server's thread, so this loop polls for up to 250 × 20 ms,
        // about 5 s, and reads the list while holding the backend's lock.
        for (i in 0 until 250) {
            if (synchronized(backend) { backend.profiles.reports.isNotEmpty() }) break
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also checks that sending made exactly one report.
        val report = backend.profiles.reports.single()
        assertEquals(listOf("me", "c1", "SPAM", "Sent me links", true), listOf(report.from, report.about, report.reason, report.details, report.block))
        // Another person's report starts empty.
        AppStart.click(root, "Back")
        AppStart.waitFor(root, "Bela")
        tap(clickable(root, "Bela")!!)
        AppStart.waitFor(root, "[Report]")
        AppStart.click(root, "Report")
        val shown = AppStart.waitFor(root, "Report Bela")
        // The second dialog starts at its defaults: the reason "Something else" is selected, the
        // details field is empty and "Also block" is unchecked.
        assertTrue(shown, shown.contains("[✓ Something else]") && editTexts(root).last().text.isEmpty() && !(AppStart.last(root, "Also block") as android.widget.CompoundButton).isChecked)
    }

    @Test
    fun aCreatorEditsTheirProfileKeepingThreeInterests() {
        val graph = (RuntimeEnvironment.getApplication() as VibeBudApplication).component() as SingletonGraph
        (graph.tokenStoreProvider.get() as TokenStore).token = backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true)
        backend.profiles.profiles["c1"] = ProfileState.Profile("Folk songs", mutableListOf("music", "travel"))
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        AppStart.waitFor(root, "[My profile]")
        AppStart.click(root, "My profile")
        AppStart.waitFor(root, "[Edit profile]")
        AppStart.click(root, "Edit profile")
        // The editor ticks Avatar 2, the value given to addUser for this user.
        AppStart.waitFor(root, "[✓ Avatar 2]")
        AppStart.click(root, "Avatar 5")
        // With music and travel already chosen, tapping movies adds a third interest and tapping
        // fitness leaves it unticked, so at most three interests are kept.
        AppStart.click(root, "movies")
        AppStart.click(root, "fitness")
        val shown = AppStart.waitFor(root, "[✓ movies]")
        assertTrue(shown, shown.contains("[✓ Avatar 5]") && shown.contains("[fitness]"))
        editTexts(root).last().setText("Ghazals at night")
        AppStart.click(root, "Save")
        // The saved page lists the new about text and the three interests in the order they were
        // chosen.
        val page = AppStart.waitFor(root, "About\nGhazals at night\nInterests\nmusic, travel, movies\n")
        assertTrue(page, page.contains("[Edit profile]"))
        // The avatar saved comes back with the page.
        AppStart.click(root, "Edit profile")
        // Reopening the editor ticks Avatar 5, so the avatar choice was saved along with the text.
        AppStart.waitFor(root, "[✓ Avatar 5]")
    }

    /**
     * Collects EditTexts depth-first in child order, so last() is the bottom-most field.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
