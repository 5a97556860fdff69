package in.ixsara.vibebud;

import android.app.Application;

import unnamed.AccountSync;
import unnamed.ApplicationComponentHolder;
import unnamed.ApplicationInjector;
import unnamed.CallController;
import unnamed.ComponentFactoryLambda;
import unnamed.ComponentOwner;
import unnamed.IncomingCallAlert;
import unnamed.LanguageController;
import unnamed.Node;
import unnamed.PushTokens;
import unnamed.Registrar;
import unnamed.SettingsStore;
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
            SingletonGraph graph = (SingletonGraph) ((ApplicationInjector) appComponent.applicationGraph());
            // Each get() only forces that singleton to be built now rather than on first use; the
            // locals are never read. This runs before super.onCreate.
            Node node = (Node) graph.nodeProvider.get();
            CallController callController = (CallController) graph.callControllerProvider.get();
            Registrar register = (Registrar) graph.registrarProvider.get();
            IncomingCallAlert incomingCall = (IncomingCallAlert) graph.incomingCallProvider.get();
            SettingsStore settings = (SettingsStore) graph.settingsProvider.get();
            LanguageController languageController = (LanguageController) graph.languageControllerProvider.get();
            AccountSync accountSync = (AccountSync) graph.accountSyncProvider.get();
            PushTokens pushTokens = (PushTokens) graph.pushTokensProvider.get();
        }
        super.onCreate();
    }
}
