/*
 * Checks MainActivity's start-up. It covers the home route's screen text, the absence of an action
 * bar, the colours of a stored dark theme, and how the OPEN_CHAT extra fills and clears
 * pendingChatId on launch and on a new intent. Each test starts a local BackendServer and signs in
 * as "me". start builds the activity and idles the main looper, so queued work has run before
 * anything is asserted.
 */
package in.ixsara.vibebud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.SettingsStore;
import unnamed.SingletonGraph;
import unnamed.ThemeStore;
import unnamed.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The extra's key naming the chat to open; ChatsTest uses the same string.
     */
    private static final String OPEN_CHAT = "in.ixsara.vibebud.OPEN_CHAT";

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = new BackendServer();
        backend.start();
        SingletonGraph graph = (SingletonGraph) ((VibeBudApplication) RuntimeEnvironment.getApplication()).component();
        ((TokenStore) graph.tokenStoreProvider.get()).setToken(backend.addUser("me", "Me", 0, false, "MALE", 1, false));
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs pending main-thread tasks, such as the clearing of pendingChatId that the
        // OPEN_CHAT tests check.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launch() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    @Test
    public void startsToTheHomeRoute() {
        MainActivity activity = start(launch());
        // The screen text begins with the tab buttons and the title, then the All, Audio and Video
        // filters.
        assertTrue(AppStart.screen(activity.findViewById(android.R.id.content)).startsWith("[Menu]\n[Home]\n[Friends]\n[Chats]\nVibeBud\n[All]\n[Audio]\n[Video]\n"));
        assertNull(activity.pendingChatId.getValue());
        // The content is laid out edge to edge, so no action bar covers its top.
        assertNull(activity.getActionBar());
    }

    @Test
    public void storedDarkThemeDarkensTheScreen() {
        // The theme is stored before the activity starts, so it applies from the first screen.
        SingletonGraph graph = (SingletonGraph) ((VibeBudApplication) RuntimeEnvironment.getApplication()).component();
        ((SettingsStore) graph.settingsProvider.get()).set(ThemeStore.THEME_KEY, "DARK");
        ViewGroup content = start(launch()).findViewById(android.R.id.content);
        // The first child of the content's first child carries the surface background, which is
        // black under DARK.
        ColorDrawable surface = (ColorDrawable) ((ViewGroup) content.getChildAt(0)).getChildAt(0).getBackground();
        assertEquals(Color.BLACK, surface.getColor());
        // Text of no colour of its own is in the content colour, white on the dark surface.
        ArrayList<View> title = new ArrayList<>();
        content.findViewsWithText(title, "VibeBud", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(Color.WHITE, ((TextView) title.get(0)).getCurrentTextColor());
    }

    @Test
    public void openChatExtraSetsPendingChat() {
        // MainContent opens the chat the extra names and clears it.
        MainActivity activity = start(launch().putExtra(OPEN_CHAT, "c1"));
        // The launch extra was already taken and cleared during start's idle, so nothing is
        // pending.
        assertNull(activity.pendingChatId.getValue());
        activity.onNewIntent(launch().putExtra(OPEN_CHAT, "c2"));
        // onNewIntent sets pendingChatId at once; it is cleared only when the looper runs.
        assertEquals("c2", activity.pendingChatId.getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.pendingChatId.getValue());
    }

    @Test
    public void launchFromHistoryKeepsNoPendingChat() {
        // With FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, neither the launch nor a new intent carrying
        // the same flag sets a pending chat.
        Intent fromHistory = launch().putExtra(OPEN_CHAT, "c1").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        MainActivity activity = start(fromHistory);
        activity.onNewIntent(fromHistory);
        assertNull(activity.pendingChatId.getValue());
    }
}
