// Stand-in for the payment SDK's NFC dispatch control (its class is not in this tree): routes NFC
// tags to the activity while it is in front, when the device has NFC.
package com.cashfree.pg.core.hidden.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

public final class NfcCardManager {
    private final Activity activity;

    public NfcCardManager(Activity activity) {
        this.activity = activity;
    }

    public void enableDispatch() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) return;
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.enableForegroundDispatch(activity, PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE), null, null);
    }

    public void disableDispatch() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) adapter.disableForegroundDispatch(activity);
    }
}
