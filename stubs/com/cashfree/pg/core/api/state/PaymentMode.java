// Stand-in for the payment SDK's payment modes (its enum is not in this tree).
package com.cashfree.pg.core.api.state;

public enum PaymentMode { UPI_COLLECT, UPI_INTENT, QR_CODE, NET_BANKING, CARD, WALLET, PAY_LATER }
