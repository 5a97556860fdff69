// Stand-in for Firebase Messaging's FirebaseMessagingService (not served): a plain Service. Whoever
// delivers a push or a new registration token calls onMessageReceived or onNewToken on the created
// service, as Firebase does on its own thread; or binds to it and sends the intent through its
// in-app binder (LocalBinder), which has it handled on the service's executor: a NEW_TOKEN intent
// gives its "token" extra to onNewToken, any other intent's string extras are a push's data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FirebaseService;
import unnamed.LocalBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private LocalBinder binder;

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) data.put(key, extras.getString(key));
            }
        }
        onMessageReceived(new RemoteMessage(data));
    }

    @Override
    public final synchronized IBinder onBind(Intent intent) {
        if (binder == null) binder = new LocalBinder(new FirebaseService(this));
        return binder;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
