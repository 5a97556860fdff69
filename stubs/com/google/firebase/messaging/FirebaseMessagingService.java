// Stand-in for Firebase Messaging's FirebaseMessagingService (not served): a plain Service. The
// platform's delivery is not rebuilt; whoever delivers a push or a new registration token calls
// onMessageReceived or onNewToken on the created service, as Firebase does on its own thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushMessage;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(PushMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
