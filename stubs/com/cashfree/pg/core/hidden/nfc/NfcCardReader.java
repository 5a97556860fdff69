// Stand-in for the payment SDK's EMV card reader (its class is not in this tree). Reading a
// card's EMV records is not rebuilt: a tag gives no card.
package com.cashfree.pg.core.hidden.nfc;

import android.nfc.Tag;

public final class NfcCardReader {
    public NfcCardResponse readCard(Tag tag) {
        return null;
    }
}
