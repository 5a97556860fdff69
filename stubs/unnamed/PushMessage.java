// Stand-in for Firebase Messaging's RemoteMessage (not served), under the name the app's code gives
// it: a push's data payload.
package unnamed;

import java.util.Map;

public final class PushMessage {
    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> data() {
        return data;
    }
}
