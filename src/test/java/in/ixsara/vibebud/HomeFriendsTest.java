/*
 * Covers MainActivity's home and friends tabs against a local BackendServer: category filtering,
 * accepting a request, a friend's last-call line, empty states, the dialog shown when a new call
 * finds no one, and opening the call screen. Before each test "me" is registered and signed in
 * through the TokenStore. The token is also kept in a field, so tests can call the API as that
 * user. Other users, requests and calls are created by direct HTTP calls, partly through
 * ChatsTest.call.
 */
package in.ixsara.vibebud;

import static in.ixsara.vibebud.AppStart.click;
import static in.ixsara.vibebud.AppStart.screen;
import static in.ixsara.vibebud.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import in.ixsara.vibebud.ui.call.CallActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiConfig;
import unnamed.SingletonGraph;
import unnamed.TokenStore;
import unnamed.WaitsKt;

@RunWith(RobolectricTestRunner.class)
public class HomeFriendsTest {
    private BackendServer backend;
    private String me;

    @Before
    public void signIn() {
        backend = new BackendServer();
        backend.start();
        SingletonGraph graph = (SingletonGraph) ((VibeBudApplication) RuntimeEnvironment.getApplication()).component();
        me = backend.addUser("me", "Me", 100, false, "MALE", 1, false);
        ((TokenStore) graph.tokenStoreProvider.get()).setToken(me);
    }

    @After
    public void stop() {
        backend.close();
    }

    private static View start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
    }

    @Test
    public void homeShowsTheChosenCategorysPeople() throws Exception {
        backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true);
        // Bela differs from Asha in her last argument, false against true; under Video only Asha
        // remains.
        backend.addUser("c2", "Bela", 0, true, "FEMALE", 3, false);
        View root = start();
        waitFor(root, "Bela");
        click(root, "Video");
        assertFalse(waitFor(root, "Asha").contains("Bela"));
    }

    @Test
    public void acceptingARequestMakesAFriend() throws Exception {
        String asha = backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true);
        // A POST with an empty body sends Asha's request to "me"; the try block only closes the
        // response.
        Request request = new Request.Builder().url(ApiConfig.BASE_URL + "v1/friends/me/request")
                .header("Authorization", "Bearer " + asha).post(RequestBody.create(new byte[0])).build();
        try (Response ignored = new OkHttpClient().newCall(request).execute()) {
        }
        View root = start();
        click(root, "Friends");
        waitFor(root, "[Accept]");
        click(root, "Accept");
        // Accepting moves Asha under Friends with "No calls yet".
        waitFor(root, "Asha\nNo calls yet\n[Friends]");
        // The friend's row opens the chat with them.
        WaitsKt.tap(AppStart.last(root, "Friends"));
        waitFor(root, "[Send]");
    }

    @Test
    public void aFriendsRowShowsTheLastCallOnceItEnded() throws Exception {
        String asha = backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true);
        // The request and its acceptance are made through the API, so the two are friends before
        // the app starts; an empty string still makes call send a POST.
        ChatsTest.call(asha, "v1/friends/me/request", "");
        ChatsTest.call(me, "v1/friends/c1/accept", "");
        View root = start();
        click(root, "Friends");
        waitFor(root, "Asha\nNo calls yet\n");
        // The connection is awaited before the call, so the call starts and ends while the app is
        // connected.
        WaitsKt.until(10_000, () -> screen(root), () -> backend.connected("me"));
        // "me" starts an audio call to c1 and Asha hangs it up, after which her row shows "Last
        // call at" followed by a time.
        String call = new JSONObject(ChatsTest.call(me, "v1/calls/start", "{\"type\":\"audio\",\"creatorId\":\"c1\"}")).getString("id");
        ChatsTest.call(asha, "v1/calls/" + call + "/hangup", "");
        waitFor(root, "Asha\nLast call at ");
    }

    @Test
    public void emptyStatesShowWithNothingToList() throws Exception {
        View root = start();
        // With no other users, the home tab and Friends show their empty texts, and no Accept
        // button appears.
        waitFor(root, "No one is available");
        click(root, "Friends");
        waitFor(root, "No friends yet");
        assertFalse(screen(root).contains("[Accept]"));
    }

    @Test
    public void aNewCallWithNoOneToMatchSaysSoInADialogThatOkCloses() throws Exception {
        // Both permissions are granted beforehand, so New call goes straight to matching with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        View root = start();
        waitFor(root, "No one is available");
        click(root, "New call");
        // With no one to match, the dialog shows its title, its message, Cancel and OK.
        waitFor(root, "Something went wrong\nNo one is available\n[Cancel]\n[OK]");
        click(root, "OK");
        assertFalse(screen(root).contains("Something went wrong"));
    }

    @Test
    public void callingAPersonOpensTheCallScreen() throws Exception {
        backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitFor(root, "Asha");
        click(root, "Audio call");
        Intent started = null;
        // Polls up to 500 times, idling the main looper and sleeping 20 ms, until the activity has
        // started another one; if none starts, started stays null and the assert fails.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
    }
}
