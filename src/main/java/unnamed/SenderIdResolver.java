package unnamed;

import android.content.Context;

public final class SenderIdResolver {

    public static final KeyPattern KEY_PREFIX = new KeyPattern("|S||P|");

    public static final KeyPattern KEY_ID = new KeyPattern("|S|id");

    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};

    public final PrefsStore store;

    public final String senderId;

    public SenderIdResolver(AppInstance appInstance) {
        Object obj = PrefsStore.lock;
        appInstance.checkState();
        Context context = appInstance.context;
        this.store = new PrefsStore(context, "com.google.android.gms.appid");
        appInstance.checkState();
        AppOptions options = appInstance.options;
        // An explicit sender id takes priority. Otherwise an application id such as
        // "1:1234:android:abcd" yields "1234". A wrong part count or an empty second part gives
        // null, and ids not starting with 1: or 2: are kept whole.
        String str = options.senderId;
        if (str == null) {
            appInstance.checkState();
            str = options.applicationId;
            if (str.startsWith("1:") || str.startsWith("2:")) {
                String[] strArrSplit = str.split(":");
                if (strArrSplit.length != 4) {
                    str = null;
                } else {
                    str = strArrSplit[1];
                    if (str.isEmpty()) {
                        str = null;
                    }
                }
            }
        }
        this.senderId = str;
    }
}
