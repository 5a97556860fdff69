// Stands in for the shared-preferences store of Firebase Installations' IidStore (not served): the
// named preferences file, and the lock its readers and writers share.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public static final Object lock = new Object();
    public final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
