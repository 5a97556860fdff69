/*
 * Checks how the app handles the runtime permission prompt that appears when a call button is
 * clicked on a person's card, using Robolectric with a local BackendServer. Before each test a
 * viewer and one other person, Asha, are registered on the backend. The viewer's token is put into
 * the application's TokenStore, so every MainActivity a test builds starts signed in, and the
 * backend is closed after each test. The call helper drives the prompt: it checks which
 * permissions were asked for, grants them or not, and hands the matching results back to the
 * activity. The tests then read the screen to see whether a message or a running call appears.
 */
package in.ixsara.vibebud;

import static in.ixsara.vibebud.AppStart.click;
import static in.ixsara.vibebud.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import backend.BackendServer;

import in.ixsara.vibebud.ui.call.CallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.SingletonGraph;
import unnamed.TokenStore;
import unnamed.WaitsKt;

@RunWith(RobolectricTestRunner.class)
public class CallPermissionTest {
    private BackendServer backend;

    /**
     * The token is stored before any test builds MainActivity, so the activity starts with it
     * already set.
     */
    @Before
    public void signIn() {
        backend = new BackendServer();
        backend.start();
        SingletonGraph graph = (SingletonGraph) ((VibeBudApplication) RuntimeEnvironment.getApplication()).component();
        ((TokenStore) graph.tokenStoreProvider.get()).setToken(backend.addUser("me", "Me", 100, false, "MALE", 1, false));
        // Asha is the only other user, so her name on screen marks that the home list has loaded
        // and her call buttons can be clicked.
        backend.addUser("c1", "Asha", 0, true, "FEMALE", 2, true);
    }

    @After
    public void stop() {
        backend.close();
    }

    /** Clicks the person's call button for media; the system asks for what isn't allowed yet, and the user allows it or not. */
    private static MainActivity call(String media, String[] asked, boolean allow) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitFor(root, "Asha");
        click(root, media);
        // Robolectric records the last permission request instead of showing a dialog, so the
        // exact array asked for can be compared, for example CAMERA alone when RECORD_AUDIO was
        // granted beforehand.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);
        if (allow) {
            // Granting on the shadow application keeps the permission state in line with the
            // GRANTED results passed below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // One result per requested permission, all the same; a single denied RECORD_AUDIO gives
        // {PERMISSION_DENIED}.
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The answer is delivered by hand, with the request's own code, because the request
        // recorded above gets no answer of its own.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return activity;
    }

    @Test
    public void deniedMicrophoneShowsItsMessageAndNoCallIsPlaced() throws Exception {
        MainActivity activity = call("Audio call", new String[]{Manifest.permission.RECORD_AUDIO}, false);
        String shown = waitFor(activity.findViewById(android.R.id.content), "Allow the microphone to make calls");
        // An "[End]" entry would belong to a running call's sheet, so its absence shows no call
        // was placed after the denial.
        assertFalse(shown.contains("[End]"));
    }

    @Test
    public void videoCallWithoutTheCameraShowsItsMessage() throws Exception {
        // The microphone is allowed beforehand, so the video call asks for the camera alone, which
        // the helper asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = call("Video call", new String[]{Manifest.permission.CAMERA}, false);
        waitFor(activity.findViewById(android.R.id.content), "Allow the camera to make video calls");
    }

    @Test
    public void allowedMicrophonePlacesTheCallAndOpensTheCallScreen() throws Exception {
        MainActivity activity = call("Audio call", new String[]{Manifest.permission.RECORD_AUDIO}, true);
        View root = activity.findViewById(android.R.id.content);
        waitFor(root, "Asha · Audio call");
        // The class of the next started activity's intent shows the call screen was launched.
        assertEquals(CallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The running call's sheet, at the bottom of the screen, ends it.
        click(root, "End");
        // Keeps re-reading the screen, within the 10_000 limit, until the call's title is gone
        // after End.
        WaitsKt.until(10_000, () -> AppStart.screen(root), () -> !AppStart.screen(root).contains("Asha · Audio call"));
    }
}
