// Stand-in for the payment SDK's WebView base (its class is not in this tree): a WebView with
// JavaScript and DOM storage on, that runs script on the page.
package com.cashfree.pg.core.api.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseCFWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public BaseCFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public static void evaluate(BaseCFWebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
