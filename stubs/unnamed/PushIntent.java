// Stand-in for Firebase Messaging's WithinAppServiceConnection.BindRequest (not served): an intent
// sent to the messaging service over its in-app binder; finished once the service has handled it.
package unnamed;

import android.content.Intent;

public final class PushIntent {
    public final Intent intent;
    public volatile boolean finished;

    public PushIntent(Intent intent) {
        this.intent = intent;
    }

    public void finish() {
        finished = true;
    }
}
