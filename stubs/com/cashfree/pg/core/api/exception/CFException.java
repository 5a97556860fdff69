// Stand-in for the payment SDK's CFException (its class is not in this tree): an SDK call's
// checked failure with its message.
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
