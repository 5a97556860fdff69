/*
 * These tests walk through phone sign-in against the local backend. The number is submitted, the
 * code the backend issued for it is read back, and typing that code finishes sign-in without a
 * separate submit. A blank number and a wrong code each show their error first. Finally the test
 * checks that the stored token can be read by a newly built graph.
 */
package in.ixsara.vibebud;

import static in.ixsara.vibebud.AppStart.click;
import static in.ixsara.vibebud.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import backend.AuthRoutesKt;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SingletonGraph;
import unnamed.TokenStore;

/** Signing in with the code the backend texts: a full code submits itself (MethodRefCollector 4); the token outlasts the process. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A new server for each test, started in startBackend and closed in stopBackend.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = new BackendServer();
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    /**
     * The screen has one input field at a time. The looper is drained after setting its text so
     * the screen reacts to it, and a full code can submit itself here.
     */
    private static void type(View root, String text) {
        ChatsTest.field(root).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theIssuedCodeSignsInToStayAndABlankNumberOrAWrongCodeShowsTheError() throws Exception {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        waitFor(root, "Your phone number");
        // A number made only of spaces is sent and the backend issues no code for it.
        type(root, "  ");
        click(root, "Send code");
        waitFor(root, "No code could be sent to that number");
        type(root, "+91 98765 43210");
        click(root, "Send code");
        waitFor(root, "Enter the code sent to +91 98765 43210");
        // The code the backend issued for this number, read from the server rather than from the
        // screen.
        String code = AuthRoutesKt.issuedCode(backend, "+91 98765 43210");
        // Picks a wrong code that differs from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(root, code.equals("000000") ? "111111" : "000000");
        waitFor(root, "That code is wrong");

        // Typing the right code is enough; no submit click follows.
        type(root, code);
        assertFalse(waitFor(root, "[Home]").contains("That code is wrong"));
        SingletonGraph graph = (SingletonGraph) ((VibeBudApplication) RuntimeEnvironment.getApplication()).component();
        String token = ((TokenStore) graph.tokenStoreProvider.get()).getToken();
        assertNotNull(token);
        // A new process's graph reads it back from the app's preferences.
        assertEquals(token, ((TokenStore) new SingletonGraph(RuntimeEnvironment.getApplication()).tokenStoreProvider.get()).getToken());
    }
}
