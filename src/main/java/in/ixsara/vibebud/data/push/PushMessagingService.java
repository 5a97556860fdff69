/*
 * Dispatches each data push on its "type" field. For incoming_call it runs a task to completion on
 * the callback thread. For call_ended it ends the matching current call and stops the ringing. Any
 * other type that parses may refresh the account, then shows a notification for a person. Token
 * refreshes run asynchronously in the PushTokens scope. All five collaborators come from the
 * singleton graph in onCreate, so a callback that reads one before then throws.
 */
package in.ixsara.vibebud.data.push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AccountRefreshTask;
import unnamed.AccountSync;
import unnamed.CallManager;
import unnamed.CallUiState;
import unnamed.ComponentOwner;
import unnamed.ForegroundCompat;
import unnamed.IncomingCallAlert;
import unnamed.IncomingCallPushTask;
import unnamed.NotificationType;
import unnamed.Notifications;
import unnamed.PushTokenTask;
import unnamed.PushTokens;
import unnamed.ServiceComponentHolder;
import unnamed.ServiceGraph;
import unnamed.SingletonGraph;

/**
 * Receives FCM data pushes for incoming and ended calls and for notifications,
 * and hands new registration tokens to {@link PushTokens}.
 */
public final class PushMessagingService extends FirebaseMessagingService implements ComponentOwner {
    public final Object componentLock = new Object();
    public volatile ServiceComponentHolder serviceComponent;
    public boolean injected = false;

    @Override
    public final Object component() {
        // Double-checked locking, so a single holder is created per service instance.
        if (serviceComponent == null) {
            synchronized (componentLock) {
                if (serviceComponent == null) {
                    serviceComponent = new ServiceComponentHolder(this);
                }
            }
        }
        return serviceComponent.serviceGraph();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            // Each collaborator is fetched once here; the callbacks below only read these fields.
            SingletonGraph graph = ((ServiceGraph) component()).singletonGraph;
            notifications = (Notifications) graph.notificationsProvider.get();
            pushTokens = (PushTokens) graph.pushTokensProvider.get();
            calls = (CallManager) graph.callManagerProvider.get();
            incomingCall = (IncomingCallAlert) graph.incomingCallProvider.get();
            accountSync = (AccountSync) graph.accountSyncProvider.get();
        }
        super.onCreate();
    }

    public Notifications notifications;

    public PushTokens pushTokens;

    @Override
    public final void onNewToken(String token) {
        PushTokens pushTokens = this.pushTokens;
        if (pushTokens == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushTokens");
            throw null;
        }
        // launch returns at once, so onNewToken does not wait for the token to be handled.
        BuildersKt.launch(pushTokens.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PushTokenTask((byte) 2, null, pushTokens, token));
    }

    public CallManager calls;

    public IncomingCallAlert incomingCall;

    public AccountSync accountSync;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        String type = message.getData().get("type");
        if (Intrinsics.areEqual(type, "incoming_call")) {
            String callId = message.getData().get("callId");
            // A push without a callId is dropped: nothing rings and no notification is shown.
            if (callId != null) {
                try {
                    // runBlocking holds this callback thread until the task finishes, so the push
                    // is fully handled before onMessageReceived returns.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new IncomingCallPushTask(this, callId, message, null,
                        (byte) 4));
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the interrupt flag, so it is set again
                    // here for code further up the stack.
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        if (Intrinsics.areEqual(type, "call_ended")) {
            // Only the current call is ended, and only when the push names it.
            String endedCallId = message.getData().get("callId");
            if (endedCallId != null) {
                CallManager calls = this.calls;
                if (calls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calls");
                    throw null;
                }
                CallUiState state = calls.getCallStateFlow().getValue();
                // Example: with current call "c7", a push naming "c7" ends it; a push naming "c8",
                // or no current call, leaves things alone, and only the ringing below is stopped.
                if (state != null && Intrinsics.areEqual(state.id, endedCallId)) {
                    calls.endCall("", false);
                }
            }
            // Stop the ringing service and cancel its notification.
            IncomingCallAlert incomingCall = this.incomingCall;
            if (incomingCall == null) {
                Intrinsics.throwUninitializedPropertyAccessException("incomingCall");
                throw null;
            }
            // This also runs when the push has no callId, so any call_ended push stops the
            // ringing.
            Context context = incomingCall.context;
            context.stopService(new Intent(context, IncomingCallService.class));
            // The ringing notification, under the id IncomingCallService went foreground with.
            NotificationManagerCompat.from(context).cancel(ForegroundCompat.RINGING_ID);
            return;
        }
        // Only types other than incoming_call and call_ended reach this point.
        // A null result is a type this build doesn't recognize; nothing is shown for it.
        NotificationType notificationType = NotificationType.parse(type);
        if (notificationType != null) {
            // The refresh is launched without waiting, and these types still go on to the
            // notification below.
            if (notificationType == NotificationType.VERIFICATION_APPROVED
                    || notificationType == NotificationType.VERIFICATION_REJECTED) {
                // Refetch the account after a verification decision.
                AccountSync accountSync = this.accountSync;
                if (accountSync == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountSync");
                    throw null;
                }
                BuildersKt.launch(accountSync.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new AccountRefreshTask(accountSync, null, (byte) 0));
            }
            String personId = message.getData().get("personId");
            // Without a personId nothing is shown, though a verification refresh may already have
            // been launched.
            if (personId != null) {
                Notifications notifications = this.notifications;
                if (notifications == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notifications");
                    throw null;
                }
                // A missing name falls back to blank; the notification is still shown.
                String name = message.getData().get("name");
                notifications.show(
                    notificationType,
                    personId,
                        name != null ? name : ""
                );
            }
        }
    }
}
