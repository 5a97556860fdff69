/*
 * JavaScript bridge methods that a WebView page calls to report subscription outcomes. Both bridge
 * methods parse the page's JSON into a CFSubscriptionResponse and forward it to the registered
 * callback: status updates go to onSubscriptionStatus, payment results go to onResponseReceived.
 * After removeCallback, both methods log and otherwise do nothing.
 */
package com.cashfree.pg.core.api.subscription;

import android.webkit.JavascriptInterface;

import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;
import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * Exposed js functions available to the website
 */
public class CFSubscriptionElementPaymentJSInterfaceImpl {

    private final Logger logger = Logger.getInstance();

    // Call back reference
    private CFSubscriptionInterface callback;

    public interface CFSubscriptionInterface {

        void onResponseReceived(CFSubscriptionResponse response);
        void onSubscriptionStatus(CFSubscriptionResponse response);
    }

    public CFSubscriptionElementPaymentJSInterfaceImpl(CFSubscriptionInterface callback) {
        this.callback = callback;
    }

    private CFSubscriptionResponse parseResponse(String json) {
        CFSubscriptionResponse response = null;
        try {
            JSONObject data = new JSONObject(json);
            // A missing subscription_id key is not an error: for example, {"status":"ok"} yields a
            // response whose ID is the empty string.
            String subscriptionId = data.optString("subscription_id", "");
            response = new CFSubscriptionResponse(subscriptionId);
        } catch (JSONException e) {
            // Malformed JSON is logged and recorded as an analytics event, and null is returned,
            // so the callers skip the callback.
            logger.d("Response parsing failed in js validation " + e.getMessage());
            HashMap<String, String> params = new HashMap<>();
            params.put("failure_reason", e.getMessage());
            AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_RESPONSE_PARSING_FAILED_JS, params);
        }

        return response;
    }

    @JavascriptInterface
    public void getSubscriptionStatus(String json) {
        logger.d("Js validation result received");

        if (callback != null) {
            try {
                CFSubscriptionResponse response = parseResponse(json);
                if (response != null) {
                    callback.onSubscriptionStatus(response);
                }
            } catch (Exception e) {
                logger.d("Error while handling subscription status: " + e.getMessage());
            }
        }
    }

    @JavascriptInterface
    public String paymentResult(String json) {
        logger.d("Payment result intent received");

        if (callback != null) {
            try {
                AnalyticsUtil.addEvent(UserEvents.SUBSCRIPTION_PAYMENT_RESULT_JS_TRIGGERED);
                CFSubscriptionResponse response = parseResponse(json);
                if (callback != null && response != null) {
                    callback.onResponseReceived(response);
                }
            } catch (Exception e) {
                logger.d("Error while handling paymentresult intent: " + e.getMessage());
            }
        }

        // The page always gets "true", even when parsing failed or no callback is set.
        return "true";
    }

    public void removeCallback() {
        this.callback = null;
    }
}
