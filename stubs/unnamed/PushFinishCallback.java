// Stand-in for Firebase Messaging's in-app binder completion listener (not served): finishes the
// bind request once its intent is handled. kind is the merged lambda's kind, unused.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PushFinishCallback implements OnCompleteListener<Void> {
    private final PushIntent request;

    public PushFinishCallback(PushIntent request, byte kind) {
        this.request = request;
    }

    @Override
    public void onComplete(Task<Void> task) {
        request.finish();
    }
}
