// Stands in for the two callables of Firebase's DefaultHeartBeatController (not served; kinds of a
// merged lambda class). Kind 0 builds the heartbeat header from the stored heartbeats (JSON, gzipped,
// base64) and clears them; kind 1 records today's heartbeat for the user agent.
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

public final class ConfigFetchTask implements Callable<Object> {
    public final NetworkConfigLoader loader;
    public final byte kind;

    public ConfigFetchTask(NetworkConfigLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        synchronized (loader) {
            SharedPreferences prefs = (SharedPreferences) loader.store.get();
            if (kind == 1) {
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date());
                prefs.edit().putString(today, loader.provider.getUserAgent()).apply();
                return null;
            }
            JSONArray heartbeats = new JSONArray();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                heartbeats.put(new JSONObject().put("agent", entry.getValue()).put("dates", new JSONArray().put(entry.getKey())));
            }
            prefs.edit().clear().apply();
            String json = new JSONObject().put("heartbeats", heartbeats).put("version", "2").toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(json.getBytes("UTF-8"));
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
    }
}
