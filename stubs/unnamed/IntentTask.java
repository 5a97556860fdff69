// Stand-in for Firebase Messaging's EnhancedIntentService intent runnable (not served): the service
// handles the intent on its executor, then the task source completes, whatever the outcome. kind is
// the merged lambda's kind, unused.
package unnamed;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class IntentTask implements Runnable {
    private final FirebaseMessagingService service;
    private final Intent intent;
    private final TaskSource source;

    public IntentTask(FirebaseMessagingService service, Intent intent, TaskSource source, byte kind) {
        this.service = service;
        this.intent = intent;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            service.handleIntent(intent);
        } finally {
            source.setResult();
        }
    }
}
