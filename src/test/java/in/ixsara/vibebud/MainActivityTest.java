package in.ixsara.vibebud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String OPEN_CHAT = "in.ixsara.vibebud.OPEN_CHAT";

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launch() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    @Test
    public void startsToTheHomeRoute() {
        MainActivity activity = start(launch());
        assertEquals("UserMain\n", AppStart.screen(activity.findViewById(android.R.id.content)));
        assertNull(activity.pendingChatId.getValue());
    }

    @Test
    public void openChatExtraSetsPendingChat() {
        MainActivity activity = start(launch().putExtra(OPEN_CHAT, "c1"));
        assertEquals("c1", activity.pendingChatId.getValue());
        activity.onNewIntent(launch().putExtra(OPEN_CHAT, "c2"));
        assertEquals("c2", activity.pendingChatId.getValue());
    }

    @Test
    public void launchFromHistoryKeepsNoPendingChat() {
        Intent fromHistory = launch().putExtra(OPEN_CHAT, "c1").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        MainActivity activity = start(fromHistory);
        activity.onNewIntent(fromHistory);
        assertNull(activity.pendingChatId.getValue());
    }
}
