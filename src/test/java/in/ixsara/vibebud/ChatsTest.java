/*
 * Exercises MainActivity's chat list, chat screen, message search, friend-request rows and
 * chat-opening intents against a local BackendServer under Robolectric. Before each test the app
 * is signed in as "me" through the TokenStore, and Asha's token is kept in a field. Test data is
 * seeded by calling the backend's HTTP API directly with OkHttp, through the call and chat
 * helpers, acting as the other users. Each test then builds MainActivity, moves around by clicking
 * texts, and asserts on the screen text. Two helpers find the first EditText and tap the clickable
 * view that holds a given text. The call helper is package-visible and HomeFriendsTest uses it
 * too.
 */
package in.ixsara.vibebud;

import static in.ixsara.vibebud.AppStart.click;
import static in.ixsara.vibebud.AppStart.screen;
import static in.ixsara.vibebud.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.firebase.messaging.RemoteMessage;

import in.ixsara.vibebud.data.push.PushMessagingService;

import java.util.Map;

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
import unnamed.ChatRoute;
import unnamed.DetailRoute;
import unnamed.SingletonGraph;
import unnamed.TokenStore;
import unnamed.WaitsKt;

@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    private BackendServer backend;
    /**
     * Asha's token, used to act as her toward "me": starting chats, sending messages and sending
     * requests.
     */
    private String asha;

    @Before
    public void signIn() {
        backend = new BackendServer();
        backend.start();
        SingletonGraph graph = (SingletonGraph) ((VibeBudApplication) RuntimeEnvironment.getApplication()).component();
        ((TokenStore) graph.tokenStoreProvider.get()).setToken(backend.addUser("me", "Me", 0, false, "MALE", 1, false));
        asha = backend.addUser("asha", "Asha", 0, true, "FEMALE", 2, true);
    }

    @After
    public void stop() {
        backend.close();
    }

    /** Calls the backend as the user of token; gives back the answer's body. */
    static String call(String token, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(ApiConfig.BASE_URL + path).header("Authorization", "Bearer " + token);
        // A non-null json makes the request a POST, and an empty string still posts an empty body;
        // null sends a GET, which is how a chat's messages are read back.
        if (json != null) request.post(RequestBody.create(json.getBytes()));
        // try-with-resources closes the response, and the body is returned whatever the status
        // code.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The chat between the user of token and person, with messages sent in it by that user. */
    private static String chat(String token, String person, String... messages) throws Exception {
        // Posting the peer's id to v1/chats returns the chat's JSON, and its id addresses each
        // message; messages are sent in order, one POST each, so the last is the chat's newest.
        String id = new JSONObject(call(token, "v1/chats", "{\"peerId\":\"" + person + "\"}")).getString("id");
        for (String text : messages) call(token, "v1/chats/" + id + "/messages", "{\"text\":\"" + text + "\"}");
        return id;
    }

    private static View start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(android.R.id.content);
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * tree has none.
     */
    static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the clickable view that holds the text. */
    private static boolean clickRow(View view, String text) {
        // Matches only a TextView whose whole text equals text, then walks up to the nearest view
        // with a click listener and returns what its tap returns; if no ancestor has one, the
        // search moves on to later views.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            for (View v = view; v != null; v = (View) v.getParent()) if (v.hasOnClickListeners()) return WaitsKt.tap(v);
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, so the first matching row in the tree gets the tap.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void chatsTabListsConversationsNewestFirst() throws Exception {
        // Bela writes first and Asha later, so Asha's chat is the newer one and is expected above
        // Bela's.
        String bela = backend.addUser("bela", "Bela", 0, true, "FEMALE", 3, true);
        chat(bela, "me", "Old news");
        chat(asha, "me", "Hello", "Are you there?");
        View root = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root, "Chats");
        String shown = waitFor(root, "Bela\nOld news\n");
        assertTrue(shown, shown.contains("Asha\nAre you there?\n"));
        // Newest first: Asha's name comes before Bela's in the screen text.
        assertTrue(shown, shown.indexOf("Asha") < shown.indexOf("Bela"));
        // (?s) lets .* cross newlines; after the last message comes one line of any text and then
        // the unread count, 2 for Asha's two messages and 1 for Bela's one.
        assertTrue(shown, shown.matches("(?s).*Are you there\\?\n[^\n]+\n2\n.*"));
        assertTrue(shown, shown.matches("(?s).*Old news\n[^\n]+\n1\n.*"));
    }

    @Test
    public void aMessageFromAnotherUserRaisesTheUnreadCountAndReadingTheChatClearsIt() throws Exception {
        String id = chat(asha, "me", "One");
        View root = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home screen shows the total of unread messages: 1 after Asha's first message.
        waitFor(root, "1 unread message\n");
        // Polls up to 250 times for the app's socket connection to the backend, sleeping 20 ms
        // only once the screen has text; the next message is sent only after that, so it arrives
        // while the app is connected.
        for (int i = 0; i < 250 && !backend.connected("me"); i++) Thread.sleep(waitFor(root, "").length() > 0 ? 20 : 0);
        assertTrue(backend.connected("me"));
        // Asha sends a second message while the app runs, so the total goes from 1 to 2 and the
        // wording becomes plural.
        call(asha, "v1/chats/" + id + "/messages", "{\"text\":\"Two\"}");
        waitFor(root, "2 unread messages\n");
        click(root, "Chats");
        waitFor(root, "Asha\nTwo\n");
        assertTrue(clickRow(root, "Asha"));
        waitFor(root, "Two\n");
        // Removing the top back-stack entry leaves the open chat and returns to the chats list.
        AppStart.backStack().remove(AppStart.backStack().size() - 1);
        // The count is cleared by the unread snapshot the backend sends over the socket once the chat is read.
        WaitsKt.until(10_000, () -> screen(root), () -> screen(root).contains("Asha\nTwo\n") && !screen(root).contains("unread"));
    }

    @Test
    public void readingAChatRefreshesTheListWithItsBadgeGoneAndWhatWasSent() throws Exception {
        String bela = backend.addUser("bela", "Bela", 0, true, "FEMALE", 3, true);
        chat(bela, "me", "Hi");
        chat(asha, "me", "One");
        View root = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root, "Chats");
        // Before any chat is read, Asha's row carries an unread count of 1.
        assertTrue(waitFor(root, "Bela\nHi\n").matches("(?s).*Asha\nOne\n[^\n]+\n1\n.*"));
        // The socket connection is awaited, because the list refreshes described below arrive
        // through it.
        WaitsKt.until(10_000, () -> screen(root), () -> backend.connected("me"));
        assertTrue(clickRow(root, "Bela"));
        waitFor(root, "[Send]");
        // Idling the main looper runs the work queued by the text change before Send is clicked.
        field(root).setText("Pong");
        shadowOf(Looper.getMainLooper()).idle();
        click(root, "Send");
        waitFor(root, "You: Pong");
        // The unread snapshot the backend sends after a send, and after a read, loads the list anew.
        AppStart.backStack().remove(AppStart.backStack().size() - 1);
        // After leaving Bela's chat, her row shows what "me" sent, prefixed "You: ".
        waitFor(root, "Bela\nYou: Pong\n");
        assertTrue(clickRow(root, "Asha"));
        waitFor(root, "[Send]");
        AppStart.backStack().remove(AppStart.backStack().size() - 1);
        // Opening Asha's chat counts as reading it: her row stays, but the count line of 1 under
        // it must go.
        WaitsKt.until(10_000, () -> screen(root), () -> screen(root).contains("Asha\nOne\n")
                && !screen(root).matches("(?s).*Asha\nOne\n[^\n]+\n1\n.*"));
    }

    @Test
    public void theChatsTabsSearchListsTheStoredMessagesHoldingTheQuery() throws Exception {
        // The first message contains 500 but not "50%", so a "50%" search that lists only the
        // second message shows % is matched as a plain character.
        String id = chat(asha, "me", "Each ticket is 500 rupees", "50% off today");
        View root = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root, "Chats");
        waitFor(root, "Asha\n50% off today");
        assertTrue(clickRow(root, "Asha"));
        waitFor(root, "Each ticket is 500 rupees\n");
        AppStart.backStack().remove(AppStart.backStack().size() - 1);
        waitFor(root, "[Chats]");
        // An upper-case query still finds the lower-case "ticket".
        field(root).setText("TICKET");
        waitFor(root, "[Each ticket is 500 rupees]");
        // A query that matches nothing clears the earlier result.
        field(root).setText("zebra");
        WaitsKt.until(10_000, () -> screen(root), () -> !screen(root).contains("[Each"));
        field(root).setText("50%");
        assertFalse(waitFor(root, "[50% off today]").contains("[Each"));
        // Tapping the result opens its chat, so the top of the back stack must be a ChatRoute with
        // that chat's id.
        WaitsKt.tap(AppStart.last(root, "50% off today"));
        waitFor(root, "[Send]");
        assertEquals(new ChatRoute(id), AppStart.backStack().get(AppStart.backStack().size() - 1));
    }

    @Test
    public void aRequestRowOpensThePersonsPage() throws Exception {
        // Asha sends "me" a friend request through the API, with an empty JSON body.
        call(asha, "v1/friends/me/request", "{}");
        View root = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root, "Chats");
        waitFor(root, "Asha\nSent you a request\n");
        assertTrue(clickRow(root, "Asha"));
        waitFor(root, "Profile");
        // The request row leads to the person's page, which is a DetailRoute for Asha's id on top
        // of the back stack.
        assertEquals(new DetailRoute("asha"), AppStart.backStack().get(AppStart.backStack().size() - 1));
    }

    @Test
    public void openChatLaunchShowsItsMessages() throws Exception {
        String id = chat(asha, "me", "Hello from Asha");
        // The OPEN_CHAT extra carries the chat id; the message shows and the tabs' "[Chats]" entry
        // does not, so the app starts inside the chat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("in.ixsara.vibebud.OPEN_CHAT", id);
        View root = start(intent);
        waitFor(root, "Hello from Asha");
        assertFalse(screen(root).contains("[Chats]"));
    }

    @Test
    public void aMessageNotificationsTapShowsTheSendersChat() throws Exception {
        chat(asha, "me", "Hello from Asha");
        // The service is built and handed a RemoteMessage directly, with the data keys a message
        // push carries.
        Robolectric.buildService(PushMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("type", "message", "personId", "asha", "name", "Asha")));
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The saved intent inside the notification's content PendingIntent starts a fresh
        // MainActivity, which must show Asha's chat.
        waitFor(start(shadowOf(shown.contentIntent).getSavedIntent()), "Hello from Asha");
    }

    @Test
    public void aMessageSentFromTheChatReachesTheBackend() throws Exception {
        // More messages than the window holds: they scroll above the field and Send.
        String[] messages = new String[40];
        java.util.Arrays.fill(messages, "Hi");
        // The last message differs from the others, so the list row and the bottom of the chat can
        // be waited on by its text.
        messages[39] = "Ping";
        String id = chat(asha, "me", messages);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        click(root, "Chats");
        waitFor(root, "Asha\nPing");
        clickRow(root, "Asha");
        waitFor(root, "Ping\n\n[Send]");
        field(root).setText("Pong");
        shadowOf(Looper.getMainLooper()).idle();
        click(root, "Send");
        waitFor(root, "You: Pong");
        // Reading the chat's messages as Asha, with a GET, confirms the sent text is stored on the
        // backend.
        assertTrue(call(asha, "v1/chats/" + id + "/messages", null).contains("\"text\":\"Pong\",\"sentAt\""));
        // Back leaves the chat for the tabs; at the tabs it leaves the app.
        activity.onBackPressed();
        waitFor(root, "[Chats]");
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingAReceivedRequestMakesAFriendToChatWith() throws Exception {
        call(asha, "v1/friends/me/request", "{}");
        View root = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root, "Chats");
        // A received request's row offers both Accept and Decline.
        waitFor(root, "Asha\nSent you a request\n[Accept]\n[Decline]");
        click(root, "Accept");
        // After Accept, the row becomes a friend with "Start chatting", and the request line is
        // gone.
        String shown = waitFor(root, "Asha\nStart chatting");
        assertFalse(shown, shown.contains("Sent you a request"));
    }
}
