// Stand-in for the payment SDK's checkout WebView (its class is not in this tree): loads the
// gateway's hosted workflow or web checkout page or the stored authentication URL, reports page loads, and takes
// the page's verify or failure through its "CFPaymentResult" bridge.
package com.cashfree.pg.core.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.network.GatewayConfig;

import org.json.JSONObject;

public class CFWebView extends BaseCFWebView {
    private WebViewCallback callback = new WebViewCallback() {
    };

    public CFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onLoad();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onLoadFinished();
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void paymentVerified(String orderId) {
                ThreadUtil.runOnUIThread(() -> callback.onVerify(orderId));
            }

            @JavascriptInterface
            public void paymentFailed(String orderId, String error) {
                ThreadUtil.runOnUIThread(() -> {
                    try {
                        callback.onFailure(CFUtil.getResponseFromError(new JSONObject(error)), orderId);
                    } catch (Exception e) {
                        callback.onFailure(CFUtil.getResponseFromError(CFUtil.getFailedResponse(error)), orderId);
                    }
                });
            }
        }, "CFPaymentResult");
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void startWorkflow(String sessionId, CFSession.Environment environment) {
        String host = environment == CFSession.Environment.SANDBOX ? "https://sandbox.cashfree.com/" : "https://api.cashfree.com/";
        loadUrl(GatewayConfig.resolve(host + "pg/view/workflows/" + sessionId));
    }

    public void startWebCheckout(String sessionId, CFSession.Environment environment) {
        String host = environment == CFSession.Environment.SANDBOX ? "https://sandbox.cashfree.com/" : "https://api.cashfree.com/";
        loadUrl(GatewayConfig.resolve(host + "pg/view/sessions/checkout/web/" + sessionId));
    }

    public void authenticatePayment() {
        String url = CFPersistence.getInstance().getURL();
        if (url != null) loadUrl(url);
    }
}
