/*
 * Lets code in the same app hand a push intent to the messaging service: the intent runs as a task
 * on the service's executor, and a PushFinishCallback for the intent is attached to that task's
 * completion.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class LocalBinder extends Binder {
    public final FirebaseService service;

    public LocalBinder(FirebaseService firebaseService) {
        this.service = firebaseService;
    }

    public final void dispatchIntent(PushIntent pushIntent) {
        // Callers from another uid get a SecurityException before any work is queued.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        Intent intent = pushIntent.intent;
        FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.service.messagingService;
        TaskSource taskSource = new TaskSource();
        firebaseMessagingService.executor.execute(new IntentTask(firebaseMessagingService, intent, taskSource, (byte) 10));
        TaskExecutor taskExecutor = new TaskExecutor((byte) 1);
        PushFinishCallback pushFinishCallback = new PushFinishCallback(pushIntent, (byte) 29);
        // The listener is attached after execute, so the work may already be done; a task that has
        // completed still calls a newly added listener.
        taskSource.task.addOnCompleteListener(taskExecutor, pushFinishCallback);
    }
}
