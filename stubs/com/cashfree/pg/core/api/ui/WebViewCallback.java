// Stand-in for the payment SDK's WebView events (its interface is not in this tree): page loads,
// and an order's verify or failure reported by the page.
package com.cashfree.pg.core.api.ui;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface WebViewCallback {
    default void onLoad() {
    }

    default void onLoadFinished() {
    }

    default void onFailure(CFErrorResponse response, String orderId) {
    }

    default void onVerify(String orderId) {
    }
}
