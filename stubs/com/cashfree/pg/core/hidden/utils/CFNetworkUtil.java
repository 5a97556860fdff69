// Stand-in for the payment SDK's header helper (its class is not in this tree): the headers every
// SDK request carries, and for a session the request id, which is the session's order (or
// subscription) id.
package com.cashfree.pg.core.hidden.utils;

import com.cashfree.pg.core.api.CFSession;

import java.util.HashMap;
import java.util.Map;

public final class CFNetworkUtil {
    public static Map<String, String> getSDKHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-sdk-platform", "android");
        return headers;
    }

    public static Map<String, String> getHeaders(CFSession session) {
        Map<String, String> headers = getSDKHeaders();
        headers.put("x-request-id", session.getOrderId());
        return headers;
    }
}
