package unnamed;

import android.os.Bundle;

public abstract class ClientRequest {
    public final int code;

    public final com.google.android.gms.common.internal.a clientRef;
    public final com.google.android.gms.common.internal.a apiClient;
    public final Bundle bundle;

    public Boolean result;

    public boolean consumed;

    public ClientRequest(com.google.android.gms.common.internal.a client, int code, Bundle bundle) {
        com.google.android.gms.common.internal.a apiClientRef = client;
        this.apiClient = apiClientRef;
        com.google.android.gms.common.internal.a apiClientRefOutgoing = apiClientRef;
        this.clientRef = apiClientRefOutgoing;
        this.result = Boolean.TRUE;
        this.consumed = false;
        this.code = code;
        this.bundle = bundle;
    }

    public abstract boolean isAvailable();

    public abstract void handleResponse(ConnectionStatus status);
}
