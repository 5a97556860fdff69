// Stand-in for the payment SDK's transaction states (its enum is not in this tree), named as the
// gateway reports them.
package com.cashfree.pg.core.api.state;

public enum TxnState { SUCCESS, PENDING, FAILED, USER_DROPPED, CANCELLED, VOID, INCOMPLETE }
