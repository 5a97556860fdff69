// Stand-in for the payment SDK's HTTP request base (its class is not in this tree): the cancel flag
// and certificate pins a transport reads, the network check before a call, reading a body, and
// request logging.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractRequest {
    public volatile boolean cancelled;
    public Set<String> pins = new HashSet<>();

    public abstract void execute(String url, RequestData requestData, Map<String, String> params, RequestParams requestParams, NetworkState networkState, ResponseCallback responseCallback);

    public abstract void cancel();

    /** Reports no network (and the end of the call) when the check says the device is offline. */
    protected boolean shouldAbort(NetworkState networkState, ResponseCallback responseCallback) {
        if (networkState != null && !networkState.isNetworkConnected()) {
            responseCallback.onNetworkNotConnected();
            responseCallback.onFinish();
            return true;
        }
        return false;
    }

    protected void logRequest(String url, RequestData requestData, RequestParams requestParams, HttpURLConnection connection, int method) {
        Logger.getInstance().d("request " + method + " " + url);
    }

    protected void logResponse(String url, byte[] body, int code, HttpURLConnection connection) {
        Logger.getInstance().d("response " + code + " " + url);
    }

    protected byte[] readBytes(InputStream stream) throws IOException {
        if (stream == null) return new byte[0];
        try (InputStream in = stream) {
            return in.readAllBytes();
        }
    }

    protected void recordEvent(int method, String url) {
        Logger.getInstance().d("cancelled " + method + " " + url);
    }
}
