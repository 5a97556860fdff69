package in.ixsara.vibebud.data.push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AccountRefreshTask;
import unnamed.AccountSync;
import unnamed.CallManager;
import unnamed.CallUiState;
import unnamed.ComponentOwner;
import unnamed.IncomingCallAlert;
import unnamed.IncomingCallPushTask;
import unnamed.NotificationType;
import unnamed.Notifications;
import unnamed.PushMessage;
import unnamed.PushMessagingServiceInjector;
import unnamed.PushTokenTask;
import unnamed.PushTokens;
import unnamed.ServiceComponentHolder;
import unnamed.ServiceGraph;
import unnamed.SingletonGraph;
import kotlin.jvm.internal.Intrinsics;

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
            // All five fields are set once here, before super.onCreate; every handler below throws
            // if one is null.
            SingletonGraph graph = ((ServiceGraph) ((PushMessagingServiceInjector) component())).singletonGraph;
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
        // Launched in the PushTokens scope and not awaited, so onNewToken returns at once.
        BuildersKt.launch(pushTokens.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PushTokenTask((byte) 2, null, pushTokens, token));
    }

    public CallManager calls;

    public IncomingCallAlert incomingCall;

    public AccountSync accountSync;

    @Override
    public final void onMessageReceived(PushMessage message) {
        String type = (String) message.data().get("type");
        if (Intrinsics.areEqual(type, "incoming_call")) {
            String callId = (String) message.data().get("callId");
            // An incoming_call push without a callId is dropped.
            if (callId != null) {
                // Blocks this callback until the task completes.
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new IncomingCallPushTask(this, callId, message, null,
                        (byte) 4));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        if (Intrinsics.areEqual(type, "call_ended")) {
            // Only the current call is ended, and only when the push names it.
            String endedCallId = (String) message.data().get("callId");
            if (endedCallId != null) {
                CallManager calls = this.calls;
                if (calls == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calls");
                    throw null;
                }
                // The state is null when no call is active; nothing is ended then.
                CallUiState state = (CallUiState) calls.getCallStateFlow().getValue();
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
            Context context = incomingCall.context;
            context.stopService(new Intent(context, IncomingCallService.class));
            // 1001 is the foreground notification id IncomingCallService uses below Q.
            NotificationManagerCompat.from(context).cancel(1001);
            return;
        }
        // Reads the same "type" value again; only types other than incoming_call and call_ended
        // reach this point.
        String verifiedType = (String) message.data().get("type");
        // A null result is a type this build doesn't recognize; nothing is shown for it.
        NotificationType notificationType = NotificationType.parse(verifiedType);
        if (notificationType != null) {
            if (notificationType == NotificationType.VERIFICATION_APPROVED
                    || notificationType == NotificationType.VERIFICATION_REJECTED) {
                // Refetch the account after a verification decision.
                AccountSync accountSync = this.accountSync;
                if (accountSync == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountSync");
                    throw null;
                }
                // Runs in the AccountSync scope and is not awaited; the notification below is
                // shown without waiting for the refresh.
                BuildersKt.launch(accountSync.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new AccountRefreshTask(accountSync, null, (byte) 0));
            }
            String personId = (String) message.data().get("personId");
            // Without a personId nothing is shown, though a verification refresh above has already
            // started.
            if (personId != null) {
                Notifications notifications = this.notifications;
                if (notifications == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notifications");
                    throw null;
                }
                // A missing name falls back to blank; the notification is still shown.
                String name = (String) message.data().get("name");
                notifications.show(
                    notificationType,
                    personId,
                        name != null ? name : ""
                );
            }
        }
    }
}
