// Stand-in for the payment SDK's invalid-argument exception (its class is not in this tree): what
// a builder throws for a missing or wrong value.
package com.cashfree.pg.core.api.exception;

public class CFInvalidArgumentException extends CFException {
    public CFInvalidArgumentException(String message) {
        super(message);
    }
}
