// Stand-in for the payment SDK's per-request network details (its interface is not in this tree):
// the headers a request starts from, and whether the device is online.
package com.cashfree.pg.core.api.network.request;

import java.util.Map;

public interface INetworkDetails {
    Map<String, String> getDefaultHeaders();

    boolean isNetworkConnected();
}
