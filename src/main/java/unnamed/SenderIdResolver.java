/*
 * Opens a preferences store for the app instance's context and picks a sender id. It uses the
 * configured sender id, or else derives one from the application id.
 */
package unnamed;

import android.content.Context;

public final class SenderIdResolver {

    public static final KeyPattern KEY_PREFIX = new KeyPattern("|S||P|");

    public static final KeyPattern KEY_ID = new KeyPattern("|S|id");

    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};

    public final PrefsStore store;

    public final String senderId;

    public SenderIdResolver(AppInstance appInstance) {
        appInstance.checkState();
        Context context = appInstance.context;
        this.store = new PrefsStore(context, "com.google.android.gms.appid");
        appInstance.checkState();
        AppOptions options = appInstance.options;
        String senderId = options.senderId;
        if (senderId == null) {
            appInstance.checkState();
            senderId = options.applicationId;
            // Only ids starting with 1: or 2: are split. For example, 1:123:android:abc yields
            // 123, a wrong part count or an empty second part yields null, and any other
            // application id is used whole.
            if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
                String[] parts = senderId.split(":");
                if (parts.length != 4) {
                    senderId = null;
                } else {
                    senderId = parts[1];
                    if (senderId.isEmpty()) {
                        senderId = null;
                    }
                }
            }
        }
        this.senderId = senderId;
    }
}
