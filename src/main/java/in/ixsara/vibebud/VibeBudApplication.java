package in.ixsara.vibebud;

import android.app.Application;

import unnamed.ApplicationComponentHolder;
import unnamed.ComponentFactoryLambda;
import unnamed.ComponentOwner;
import unnamed.SingletonGraph;

/**
 * Owns the application-wide graph that the activity and service graphs draw from.
 */
public final class VibeBudApplication extends Application implements ComponentOwner {
    public final ApplicationComponentHolder appComponent =
            new ApplicationComponentHolder(new ComponentFactoryLambda(this, (byte) 17));
    public boolean injected = false;

    @Override
    public final Object component() {
        return appComponent.applicationGraph();
    }

    @Override
    public final void onCreate() {
        // The guard makes the eager creation below run only once.
        if (!injected) {
            injected = true;
            // Create these singletons at startup.
            SingletonGraph graph = (SingletonGraph) appComponent.applicationGraph();
            // Each get() only forces that singleton to be built now rather than on first use; the
            // results are not kept. This runs before super.onCreate.
            graph.nodeProvider.get();
            graph.callControllerProvider.get();
            graph.registrarProvider.get();
            graph.incomingCallProvider.get();
            graph.settingsProvider.get();
            graph.languageControllerProvider.get();
            graph.accountSyncProvider.get();
            graph.pushTokensProvider.get();
        }
        super.onCreate();
    }
}
