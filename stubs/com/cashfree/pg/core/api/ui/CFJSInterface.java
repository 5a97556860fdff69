// Stand-in for the payment SDK's native-checkout page bridge (its class is not in this tree, nor
// is the screen that uses it): keeps the last message the page sent.
package com.cashfree.pg.core.api.ui;

public final class CFJSInterface {
    public volatile String lastMessage;

    public static void deliver(CFJSInterface bridge, String message) {
        bridge.lastMessage = message;
    }
}
