// Stand-in for the payment SDK's error helpers (its class is not in this tree): error JSON for
// the failures the SDK reports itself, and the error response read from such JSON.
package com.cashfree.pg.core.api.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CFUtil {
    public static CFErrorResponse getResponseFromError(JSONObject error) {
        return new CFErrorResponse(error.optString("status", "FAILED"), error.optString("code", "payment_failed"),
                error.optString("type", "request_failed"), error.optString("message", "Payment failed"));
    }

    public static Map<String, String> getMapFromCFErrorResponse(CFErrorResponse response) {
        Map<String, String> map = new HashMap<>();
        map.put("status", response.getStatus());
        map.put("code", response.getCode());
        map.put("type", response.getType());
        map.put("message", response.getMessage());
        return map;
    }

    public static JSONObject getNoInternetJSON() {
        return error("no_internet_connection", "Please check your internet connection and try again.");
    }

    public static JSONObject getResponseFromErrorAfterRetry(String message) {
        return error("request_failed", message == null || message.isEmpty() ? "Request failed after retries." : message);
    }

    public static JSONObject getCancelledResponse() {
        return error("action_cancelled", "payment has been cancelled");
    }

    public static JSONObject getFailedResponse(String message) {
        return error("payment_failed", message);
    }

    private static JSONObject error(String code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "FAILED").put("code", code).put("type", "request_failed").put("message", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
