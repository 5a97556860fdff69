// Stand-in for the payment SDK's validation helper (its class is not in this tree): the
// subscription transaction states that end a payment.
package com.cashfree.pg.core.hidden.utils;

import com.cashfree.pg.core.api.state.TxnState;

public final class ValidationUtil {
    public static boolean isSubscriptionTransactionTerminal(TxnState state) {
        return state == TxnState.FAILED || state == TxnState.USER_DROPPED || state == TxnState.CANCELLED || state == TxnState.VOID;
    }
}
