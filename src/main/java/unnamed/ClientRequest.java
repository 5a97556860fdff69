/*
 * Base for a request made through a BaseGmsClient. It carries a request code and an optional
 * Bundle, and subclasses decide whether it is available and how it handles a ConnectionStatus.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class ClientRequest {
    public final int code;

    public final BaseGmsClient clientRef;
    public final BaseGmsClient apiClient;
    public final Bundle bundle;

    public Boolean result;

    public boolean consumed;

    /**
     * The same client reference is stored in both apiClient and clientRef. A new request starts
     * with result set to TRUE and consumed set to false.
     */
    public ClientRequest(BaseGmsClient client, int code, Bundle bundle) {
        BaseGmsClient apiClientRef = client;
        this.apiClient = apiClientRef;
        BaseGmsClient apiClientRefOutgoing = apiClientRef;
        this.clientRef = apiClientRefOutgoing;
        this.result = Boolean.TRUE;
        this.consumed = false;
        this.code = code;
        this.bundle = bundle;
    }

    public abstract boolean isAvailable();

    public abstract void handleResponse(ConnectionStatus status);
}
