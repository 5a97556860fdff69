// Stand-in for the payment SDK's NFC page bridge (its class is not in this tree): the page asks
// whether NFC is there and on, and switches card reading on; NFC state changes reach the page.
package com.cashfree.pg.core.hidden.webcheckout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.webkit.JavascriptInterface;

public final class CFNFCJSInterface {
    public interface CFNFCFeatureInterface {
        void setNFCEnabled(boolean enabled);

        boolean isNFCAvailable();

        boolean isNFCEnabled();

        void setNFCBroadcastListener(BroadcastReceiver receiver, IntentFilter filter);

        void unregisterNFCBroadcast(BroadcastReceiver receiver);
    }

    private final CFNFCFeatureInterface feature;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            feature.setNFCEnabled(feature.isNFCEnabled());
        }
    };

    public CFNFCJSInterface(CFNFCFeatureInterface feature) {
        this.feature = feature;
    }

    @JavascriptInterface
    public boolean isNFCAvailable() {
        return feature.isNFCAvailable();
    }

    @JavascriptInterface
    public boolean isNFCEnabled() {
        return feature.isNFCEnabled();
    }

    @JavascriptInterface
    public void listenNFCState() {
        feature.setNFCBroadcastListener(receiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
    }

    public void unregisterNFCBroadcastListener() {
        feature.unregisterNFCBroadcast(receiver);
    }
}
