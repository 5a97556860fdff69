package in.ixsara.vibebud.data.push;

import unnamed.ComponentOwner;
import unnamed.ForegroundCompat;
import unnamed.IncomingCallAlert;
import unnamed.IncomingCallServiceInjector;
import unnamed.ServiceComponentHolder;
import unnamed.ServiceGraph;
import kotlin.jvm.internal.Intrinsics;

/**
 * Foreground service for a ringing call: shows the incoming-call notification
 * and, when the app may draw over other apps, opens the call screen.
 */
public final class IncomingCallService extends android.app.Service implements ComponentOwner {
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
            // Injected once, before super.onCreate, so onStartCommand can rely on alert.
            alert = (IncomingCallAlert) ((ServiceGraph) ((IncomingCallServiceInjector) component()))
                    .singletonGraph.incomingCallProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final int onStartCommand(android.content.Intent intent, int flags, int startId) {
        IncomingCallAlert alert = this.alert;
        if (alert == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alert");
            throw null;
        }
        // A null intent or missing extras give an empty name and a voice call.
        String name = intent != null ? intent.getStringExtra("name") : null;
        if (name == null) name = "";
        boolean video = intent != null
                ? intent.getBooleanExtra("video", false)
                : false;
        android.app.Notification notification = alert.buildNotification(name, video);
        // From Q onward the service goes foreground through ForegroundCompat. Id 1001 must match
        // the id PushMessagingService cancels when a call ends.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ForegroundCompat.startRinging(this, notification);
        } else {
            startForeground(1001, notification);
        }
        // Open the call screen directly only when drawing over other apps is allowed.
        if (android.provider.Settings.canDrawOverlays(this)) {
            android.content.Intent ringingScreen = new android.content.Intent(
                    this,
                    in.ixsara.vibebud.ui.call.CallActivity.class
            );
            // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK.
            ringingScreen.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ringingScreen);
        }
        // Not restarted by the system after being killed; a new push is needed to ring again.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public final android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }

    public IncomingCallAlert alert;
}
