package in.ixsara.vibebud.data.calls;

import android.app.Service;

import unnamed.CallManager;
import unnamed.CallNotifications;
import unnamed.ComponentOwner;
import unnamed.ForegroundCompat;
import unnamed.OngoingCallServiceInjector;
import unnamed.ServiceComponentHolder;
import unnamed.ServiceGraph;
import kotlin.jvm.internal.Intrinsics;

/**
 * Foreground service that runs for the length of a call. The HANG_UP action ends the call instead
 * of posting a notification.
 */
public final class OngoingCallService extends Service implements ComponentOwner {
    public static final int DEFAULT_FLAGS = 0;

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
            callManager = (CallManager) ((ServiceGraph) ((OngoingCallServiceInjector) component()))
                    .singletonGraph.callManagerProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final int onStartCommand(android.content.Intent intent, int flags, int startId) {
        // A null intent counts as having no action and no extras.
        String action = intent != null ? intent.getAction() : null;
        if (Intrinsics.areEqual(action, "in.ixsara.vibebud.HANG_UP")) {
            CallManager callManager = this.callManager;
            if (callManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callManager");
                throw null;
            }
            callManager.hangUp();
            // Returns before startForeground, so a hang-up never posts the ongoing-call
            // notification.
            return android.app.Service.START_NOT_STICKY;
        }
        String name = intent != null ? intent.getStringExtra("name") : null;
        // A missing name is shown as empty text.
        if (name == null) name = "";
        boolean video = intent != null
                ? intent.getBooleanExtra("video", false)
                : false;
        android.app.Notification notification = CallNotifications.ongoing(this, name, video);
        // From R onward the service goes foreground through ForegroundCompat. Id 1002 keeps it
        // apart from the ringing notification, which uses 1001.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            ForegroundCompat.startOngoing(this, notification);
        } else {
            startForeground(1002, notification);
        }
        // Not restarted by the system if it is killed.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(android.content.Intent rootIntent) {
        // Swiping the app's task away hangs up the call.
        CallManager callManager = this.callManager;
        if (callManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callManager");
            throw null;
        }
        callManager.hangUp();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

    public CallManager callManager;
}
