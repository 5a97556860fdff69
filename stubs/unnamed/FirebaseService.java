// Stand-in for Firebase Messaging's EnhancedIntentService intent handler (not served): what the
// in-app binder hands intents to, the messaging service.
package unnamed;

import android.app.Service;

public final class FirebaseService {
    public final Service messagingService;

    public FirebaseService(Service messagingService) {
        this.messagingService = messagingService;
    }
}
