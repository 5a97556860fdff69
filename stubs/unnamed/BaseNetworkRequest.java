// Stand-in for the payment SDK's network request base (its class is not in this tree): runs one
// transport call on the request's executor with its network check and listener, and cancels it.
// The SDK's body encryption is not rebuilt: bodies go as JSON over TLS.
package unnamed;

import com.cashfree.pg.core.hidden.network.GatewayConfig;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public abstract class BaseNetworkRequest implements DescriptionProvider {
    private final String identifier;
    private final RequestData requestData;
    private final AbstractRequest request;
    private final ExecutorService executorService;
    private NetworkState networkChecks;
    private ResponseCallback responseListener;

    public BaseNetworkRequest(String identifier, RequestData requestData, AbstractRequest request, ExecutorService executorService) {
        this.identifier = identifier;
        this.requestData = requestData;
        this.request = request;
        this.executorService = executorService;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setNetworkChecks(NetworkState networkChecks) {
        this.networkChecks = networkChecks;
    }

    public void setResponseListener(ResponseCallback responseListener) {
        this.responseListener = responseListener;
    }

    public void execute(String url, RequestParams requestParams, Map<String, String> headers) {
        execute(url, requestParams, headers, false, new HashSet<>());
    }

    public void execute(String url, RequestParams requestParams, Map<String, String> headers, boolean isEncrypted, Set<String> pins) {
        request.pins = pins;
        String target = GatewayConfig.resolve(url);
        NetworkState checks = networkChecks;
        ResponseCallback listener = responseListener;
        executorService.execute(() -> request.execute(target, requestData, headers, requestParams, checks, listener));
    }

    public void cancel() {
        request.cancel();
    }
}
